/*
 * Holds fixed build constants for a release build with debugging switched off.
 */
package appinfo;

public final class BuildInfo {
  public static final String APPLICATION_ID = "com.example.wrist";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
