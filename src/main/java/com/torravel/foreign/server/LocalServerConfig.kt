package com.torravel.foreign.server

/**
 * The on-device web server's port, for the H5 pages.
 */
class LocalServerConfig {

    fun getDefaultPort(): Int = 8080

    companion object {
        @JvmField
        val instance = LocalServerConfig()
    }
}
