/*
 * Gives a fresh Handler on the main looper each time it is called.
 */
package com.torravel.foreign.h5.view.activity

import android.os.Handler
import android.os.Looper

internal class MainHandler : () -> Handler{
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }

}
