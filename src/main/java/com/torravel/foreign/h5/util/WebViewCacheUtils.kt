/*
 * Loads a URL into a WebView and picks its cache mode by first asking the server whether the page
 * changed. Each response's headers are saved as JSON in SpHelper under the URL. The next call
 * sends their Last-Modified and Etag values back as conditional headers. The answer arrives on an
 * OkHttp worker thread, so every WebView change is posted to the main-thread handler.
 */
package com.torravel.foreign.h5.util

import android.os.Handler
import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.util.concurrent.TimeUnit
import logging.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import prefs.SpHelper

object WebViewCacheUtils {
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun loadWithCache(url: String, webView: WebView) {
        try {
            // 缓存
            val headers = SpHelper.getInstance()
                    .getString(url, "")
            val builder = Request.Builder()
            if (headers.isNotEmpty()) {
                // The saved JSON is turned back into OkHttp Headers, whose lookups ignore case.
                val cacheHeader = JsonUtils.fromJson(headers, Headers::class.java)
                val lastModified = cacheHeader.get("Last-Modified")

                if (lastModified != null) {
                    builder.addHeader("If-Modified-Since", lastModified)
                }

                val eTag = cacheHeader.get("Etag")
                if (eTag != null) {
                    builder.addHeader("If-None-Match", eTag)
                }
            }
            val loadPageRequest = builder.url(url).tag(url).build()
            // A new client is built for each call, with 5-second connect and read timeouts.
            val httpClient = OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build()
            FirebasePerfOkHttpClient.enqueue(httpClient.newCall(loadPageRequest), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A network error or timeout still shows the page, fetched fresh without the
                    // WebView cache.
                    mHandler.post {
                        // 不缓存
                        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        webView.loadUrl(url)
                    }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    val headers = response.headers()
                    // Only the headers are needed, so the body is closed at once to release the
                    // connection.
                    response.body()?.close()
                    val editor = SpHelper.getInstance().edit()
                    // The new headers replace the stored ones, so the next call checks against
                    // this response.
                    editor.putString(url, JsonUtils.toJson(headers)).commit()
                    LogUtils.log("WebviewCacheDataUtils", "statusCode     " + response.code())
                    mHandler.post {
                        // 加载响应页面
                        if (response.code() != 304) {
                            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        } else {
                            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
                        }
                        webView.loadUrl(url)
                    }
                }
            })
        } catch (e: Exception) {
            // Setup errors, such as stored JSON that Gson cannot read back or a malformed URL,
            // fall back to an uncached load.
            e.printStackTrace()
            mHandler.post {
                // 不缓存
                webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                webView.loadUrl(url)
            }
        }
    }
}
