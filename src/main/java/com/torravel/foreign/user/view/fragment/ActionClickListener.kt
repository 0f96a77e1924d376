package com.torravel.foreign.user.view.fragment

import android.view.View

/**
 * 操作点击监听
 * Passes the clicked view to the wrapped action.
 */
class ActionClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    /**
     * Forwards the clicked view unchanged to the action given at construction.
     */
    override fun onClick(v: View) {
        action(v)
    }
}
