/*
 * Lazily creates the API service once, on first access, from the factory a subclass returns; the
 * companion holds a shared client.
 */
package com.torravel.health.base

import okhttp3.OkHttpClient

abstract class BaseService<out S>{
    /**
     * 创建api service
     */
    abstract fun createService(): () -> S
    /**
     * api service
     */
    val service:S by lazy { createService().invoke() }

    companion object {
        lateinit var okHttpClient: OkHttpClient
    }
}
