/*
 * Forwards each click to the handler's transform, passing the clicked view along.
 */
package com.torravel.foreign.system.view.adapter

import android.view.View

import callback.ViewHandler

class AdapterClickListener(private val handler: ViewHandler) : View.OnClickListener {

    override fun onClick(v: View) {
        handler.transform(v)
    }

}
