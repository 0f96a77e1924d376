/*
 * Passes each title-bar click straight to the handler's transform with the clicked view.
 */
package com.torravel.foreign.titlebar

import android.view.View

import callback.ViewHandler

class TitleBarClickListener(private val handler:ViewHandler):View.OnClickListener {
    override fun onClick(v: View) {
        handler.transform(v)
    }
}
