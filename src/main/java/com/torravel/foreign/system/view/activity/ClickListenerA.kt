/*
 * Wraps a lambda as a click listener and forwards each click's view, possibly null.
 */
package com.torravel.foreign.system.view.activity

import android.view.View

class ClickListenerA(private val action: (View?) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        action(v)
    }
}
