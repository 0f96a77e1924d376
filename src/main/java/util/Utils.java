/*
 * Final class whose only constructor is private, so it can't be instantiated.
 */
package util;

public final class Utils {

    private Utils() {
    }
}
