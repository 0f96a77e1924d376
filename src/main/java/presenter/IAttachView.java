package presenter;

/** A presenter that is given its view by attachView. */
public interface IAttachView<V> {

    void attachView(V view);
}
