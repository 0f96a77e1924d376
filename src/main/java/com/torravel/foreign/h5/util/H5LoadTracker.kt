package com.torravel.foreign.h5.util

import android.os.SystemClock
import logging.LogUtils

/** Times a web page's load: from the URL handed to the WebView until the page has finished. */
object H5LoadTracker {

    private var url: String? = null
    private var startedAt = 0L

    fun onLoadUrl(url: String?) {
        this.url = url
        startedAt = SystemClock.elapsedRealtime()
    }

    /** Logs how long the page took; a second finish (a redirect, a frame) logs nothing more. */
    fun onPageFinished() {
        val loaded = url ?: return
        LogUtils.log("H5LoadTracker", loaded + " loaded in " + (SystemClock.elapsedRealtime() - startedAt) + " ms")
        url = null
    }
}
