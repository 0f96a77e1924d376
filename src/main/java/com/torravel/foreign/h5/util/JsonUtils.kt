/*
 * Converts between JSON and other forms through one lazily created Gson and JsonParser that every
 * call shares. Response bodies become JsonObject values, JsonObject values become flat string
 * maps, and Gson maps JSON text to and from arbitrary classes.
 */
package com.torravel.foreign.h5.util

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import okhttp3.ResponseBody

object JsonUtils {
    private val mGson: Gson by lazy { Gson() }
    private val mJsonParser: JsonParser by lazy { JsonParser() }

    //ResponseBody转JsonObject
    @Throws(IOException::class)
    fun parseJsonObject(responseBody: ResponseBody?): JsonObject =
            if (null == responseBody) {
                // A null body yields an empty object rather than an error. A non-null body is read
                // in full, so it cannot be read again.
                JsonObject()
            } else mJsonParser.parse(responseBody.string()).asJsonObject

    //JsonObject转map
    fun toStringMap(jsonObject: JsonObject): Map<String, String> {
        val hashMap = HashMap<String, String>()
        for ((key, value) in jsonObject.entrySet()) {
            value?.let {
                val item = value.asString
                // Each value is turned into its string form, so {"a":"","n":5} becomes {n=5},
                // because empty strings are dropped.
                if (!TextUtils.isEmpty(item)) {
                    hashMap[key] = item
                }
            }
        }
        return hashMap
    }

    //json转bean
    fun <T> fromJson(json: String, clz: Class<T>): T = mGson.fromJson(json, clz)

    //bean转json
    fun toJson(obj: Any): String = mGson.toJson(obj)

    private fun readAssetFile(fileName: String, context: Context): String {
        try {
            BufferedReader(InputStreamReader(context.assets.open(fileName))).use { reader ->
                // 逐行读取，读到的内容不保存
                var line: String? = reader.readLine()
                while (line != null) {
                    line = reader.readLine()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""

    }
}
