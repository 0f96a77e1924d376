package config;

/**
 * Final with a private constructor, so neither subclassed nor instantiated.
 */
final public class Utils {
    // This is non-instantiatable
    private Utils() {}
}
