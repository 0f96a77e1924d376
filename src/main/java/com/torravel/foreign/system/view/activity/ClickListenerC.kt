/*
 * Turns a lambda into a View.OnClickListener, forwarding the clicked view unchanged.
 */
package com.torravel.foreign.system.view.activity

import android.view.View

class ClickListenerC(private val action: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        action.invoke(v)
    }
}
