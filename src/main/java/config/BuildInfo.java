/*
 * Compile-time build constants (release, not debug, 1 / 1.0) that classes referencing them copy in
 * when compiled.
 */
package config;

final public class BuildInfo {
    public static final boolean DEBUG = false;

    public static final String FLAVOR = "";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "1.0";

    public static final String LIBRARY_PACKAGE_NAME = "firebase.com.protolitewrapper";
}
