/*
 * Declares a final class that cannot be instantiated and holds no members.
 */
package utils;

public final class Utils {
  private Utils() {
  }
}
