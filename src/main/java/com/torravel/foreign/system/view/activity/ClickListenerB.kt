/*
 * Adapts a function taking a nullable View into a View.OnClickListener, calling it on every click.
 */
package com.torravel.foreign.system.view.activity

import android.view.View

class ClickListenerB(private val action: (View?) -> Unit) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        this.action.invoke(view)
    }
}
