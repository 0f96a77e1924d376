/*
 * Build settings and fixed codes held as compile-time constants; since DEBUG and LOG_ENABLED are
 * false, the compiler can leave out code inside an if on them.
 */
package scale;

public final class ScaleBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravanex.scale";
  public static final String DEFAULT_PASSWORD = "0000";
  public static final String BUILD_TYPE = "release";
  public static final int VALUE_2 = 2;
  public static final int VALUE_1 = 1;
  public static final String CODE_01F1 = "01F1";
  public static final boolean LOG_ENABLED = false;
  public static final String CODE_005C = "005C";
  public static final String CODE_0080 = "0080";
  public static final String CODE_4718 = "4718";
}
