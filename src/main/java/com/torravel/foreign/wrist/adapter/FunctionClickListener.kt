/*
 * Forwards each view click to the given ViewFunction's transform.
 */
package com.torravel.foreign.wrist.adapter

import android.view.View
import functions.ViewFunction

class FunctionClickListener(private val callback: ViewFunction) : View.OnClickListener {
    override fun onClick(view: View) {
        callback.transform(view)
    }
}
