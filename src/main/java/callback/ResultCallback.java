package callback;

/** Hands back one result (a value T) and answers with R (Unit from Kotlin callers' view). */
public interface ResultCallback<T, R> {

    R onResult(T result);
}
