/*
 * Helpers for the embedded HTTP server: writing CORS headers, parsing a request body as JSON, and
 * forwarding form posts to the API base URL. fetch runs the call synchronously through Firebase
 * Performance's OkHttp wrapper, so it blocks the calling thread until the response arrives.
 */
package com.torravel.foreign.server.utils

import android.text.TextUtils

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.yanzhenjie.andserver.http.HttpMethod
import com.yanzhenjie.andserver.http.HttpRequest
import com.yanzhenjie.andserver.http.HttpResponse

import java.io.BufferedReader
import java.io.InputStreamReader

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

object HttpUtils {
    fun setCorsHeaders(response: HttpResponse, vararg methods: HttpMethod) {
        // Joins each method's string form with commas, so GET and POST give "GET,POST".
        val methodString = TextUtils.join(",", methods)
        response.setHeader("Access-Control-Allow-Origin", "*")
        response.setHeader("Access-Control-Allow-Methods", methodString)
        response.setHeader("Access-Control-Allow-Headers", "*")
        // 是否允许携带cookie
        response.setHeader("Access-Control-Allow-Credentials", "true")
        // Preflight results may be cached for 3600 seconds.
        response.setHeader("Access-Control-Max-Age", "3600")
        response.setHeader("Allow", methodString)
    }

    fun readJson(request: HttpRequest): JSONObject {
        // Throws NullPointerException when the request has no body.
        val requestBody = request.body!!
        val body = requestBody.stream()
        val bodyReader = BufferedReader(InputStreamReader(body))
        val builder = StringBuilder()
        var bodyLine: String? = ""
        bodyLine = bodyReader.readLine()
        // Lines are appended without separators; JSON stays valid because newlines are only
        // whitespace there.
        while (bodyLine != null) {
            // 拼接每行内容
            builder.append(bodyLine)
            bodyLine = bodyReader.readLine()
        }
        bodyReader.close()
        // Throws JSONException when the text is not a JSON object, including an empty body.
        return JSONObject(builder.toString())
    }

    fun fetch(url: String, param: Map<String, String>?): String? {
        val formBody = FormBody.Builder()
        // A null map sends an empty form body.
        param?.run {
            for (entry in param.entries) {
                formBody.add(entry.key, entry.value)
            }
        }
        // The path is appended directly to ApiConfig.baseUrl, with no slash added between them.
        val request = Request.Builder()
                .url(ApiConfig.baseUrl + url)
                .post(formBody.build())
                .build()
        // Builds a new client on every call.
        val call = OkHttpClient
                .Builder()
                .build()
                .newCall(request)
        val response = FirebasePerfOkHttpClient.execute(call)
        // Returns the body text whatever the HTTP status, and null only when there is no body.
        val result = response.body()?.string()
        return result
    }
}
