/*
 * Wraps a lambda as a click listener, passing the clicked view straight through.
 */
package com.torravel.foreign.wrist.ui.activity

import android.view.View

class ActionClickListener(private val action: (View?)->Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        action(v)
    }
}
