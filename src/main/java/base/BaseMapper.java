package base;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns stored entities (E) into models (M). Subclasses say how one entity maps.
 */
public abstract class BaseMapper<M, E> {

    public abstract M transform(E entity);

    /** Maps each entity in order; entities that map to null are left out. */
    public List<M> transformList(List<E> entities) {
        List<M> list = new ArrayList<>();
        if (entities == null) return list;
        for (E entity : entities) {
            M model = transform(entity);
            if (model != null) {
                list.add(model);
            }
        }
        return list;
    }
}
