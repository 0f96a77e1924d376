package com.torravel.foreign.h5.util

import appconfig.AppConfig

/**
 * Where H5 pages are loaded from; relative page paths are joined to this base.
 */
class H5Urls {

    fun getBaseUrl(): String = AppConfig.H5_BASE_URL

    companion object {
        @JvmField
        val instance = H5Urls()
    }
}
