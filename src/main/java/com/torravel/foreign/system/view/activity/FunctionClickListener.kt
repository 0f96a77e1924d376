/*
 * Adapts a ClickAction to View.OnClickListener, handing the clicked view to it.
 */
package com.torravel.foreign.system.view.activity

import android.view.View
import functions.ClickAction

class FunctionClickListener(private val action: ClickAction) : View.OnClickListener {
    override fun onClick(v: View) {
        action.invoke(v)
    }
}
