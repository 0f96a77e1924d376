/*
 * Returns a new Handler on the main looper on every invocation; none is cached.
 */
package com.torravel.foreign.h5.view.activity

import android.os.Handler
import android.os.Looper

/**
 * 提供主线程Handler的函数封装
 */
object MainHandlerProvider : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
