package com.torravel.foreign.domain.base.http.util

import com.google.gson.Gson
import com.google.gson.JsonElement

object JsonUtils {
    private val gson = Gson()

    // Java callers reach this object as JsonUtils.INSTANCE or JsonUtils.Companion.
    @JvmField
    val Companion: JsonUtils = this

    /** Binds a response object to the given class. */
    @JvmStatic
    fun <T> fromJson(json: JsonElement?, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
