package functions;

/** Receives a value to act on. */
public interface Transformer<T> {

    void transform(T t);
}
