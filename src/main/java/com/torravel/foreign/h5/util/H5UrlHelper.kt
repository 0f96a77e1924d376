package com.torravel.foreign.h5.util

import appconfig.AppConfig
import com.torravel.foreign.domain.other.config.ConfigStore

/**
 * The address the H5 pages are loaded from, a setting: the one saved on the H5 address screen,
 * else the system property "h5.base.url", else the H5 host.
 */
object H5UrlHelper {

    private const val KEY_H5_URL = "h5_base_url"

    @JvmStatic
    fun getUrl(): String =
            ConfigStore.getString(KEY_H5_URL, "", 0L).ifEmpty { System.getProperty("h5.base.url", AppConfig.H5_BASE_URL) }

    @JvmStatic
    fun saveUrl(url: String) {
        ConfigStore.put(KEY_H5_URL, url, 0L, 1)
    }
}
