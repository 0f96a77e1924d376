/*
 * Gson-mapped server reply for band firmware: a version code and, when given, a download URL.
 */
package com.torravel.foreign.wrist.bean

import com.google.gson.annotations.SerializedName

/** Newest firmware the server offers for a wristband model. */
class WristVersionBean {
    @SerializedName("version_info")
    var versionInfo: VersionInfo = VersionInfo()

    class VersionInfo {
        // An absent key keeps the field's default, so versionCode stays 0.
        @SerializedName("version_code")
        var versionCode: Int = 0

        @SerializedName("download_url")
        var downloadUrl: String? = null

        override fun toString() = "VersionInfo(versionCode=$versionCode, downloadUrl=$downloadUrl)"
    }

    override fun toString() = "WristVersionBean(versionInfo=$versionInfo)"
}
