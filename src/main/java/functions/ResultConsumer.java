package functions;

import io.reactivex.functions.Consumer;

/**
 * An RxJava consumer: accept(T) throws Exception. Passed to subscribe and doOnNext.
 */
public interface ResultConsumer<T> extends Consumer<T> {
}
