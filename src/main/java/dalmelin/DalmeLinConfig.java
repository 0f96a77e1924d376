/*
 * Build settings held as compile-time constants, so the compiler can drop code inside an if on
 * DEBUG or LOG_ENABLED.
 */
package dalmelin;

public final class DalmeLinConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravanex.qnheightdecoder";
  public static final boolean LOG_ENABLED = false;
  public static final String BUILD_TYPE = "release";
}
