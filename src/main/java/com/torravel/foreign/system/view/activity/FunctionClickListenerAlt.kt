/*
 * Same adapter as FunctionClickListener: each click passes the view to the ClickAction.
 */
package com.torravel.foreign.system.view.activity

import android.view.View
import functions.ClickAction

class FunctionClickListenerAlt(private val action: ClickAction) : View.OnClickListener {
    override fun onClick(v: View) {
        action.invoke(v)
    }
}
