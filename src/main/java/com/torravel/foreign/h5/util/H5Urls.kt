package com.torravel.foreign.h5.util

/**
 * Where H5 pages are loaded from; relative page paths are joined to this base.
 */
class H5Urls {

    fun getBaseUrl(): String = H5UrlHelper.getUrl().let { if (it.endsWith("/")) it else "$it/" }

    companion object {
        @JvmField
        val instance = H5Urls()
    }
}
