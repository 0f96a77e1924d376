/*
 * Names the dist archive and folder, plus the keys for the prepared and local H5 version values.
 */
package constants

object H5UpdateConstants {
    const val DIST_ZIP_NAME = "dist.zip"
    const val DIST_DIR_NAME = "dist"
    const val PREPARE_VERSION_KEY = "prepare_update_h5_version"
    const val LOCAL_VERSION_KEY = "local_update_h5_version"
}
