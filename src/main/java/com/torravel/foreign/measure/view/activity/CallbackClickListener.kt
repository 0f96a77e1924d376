/*
 * Adapts a lambda to View.OnClickListener, forwarding each click's possibly null view.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View

class CallbackClickListener(private val listener: (View?) -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        listener(v)
    }
}
