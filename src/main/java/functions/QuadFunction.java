package functions;

/** A function of four arguments. */
public interface QuadFunction<A, B, C, D, R> {
    R invoke(A a, B b, C c, D d);
}
