/*
 * Adapts a lambda to View.OnClickListener, forwarding each clicked view to it.
 */
package com.torravel.foreign.service.view.fragment

import android.view.View

class ActionClickListener(private val action: (View) -> Unit) : View.OnClickListener {

    override fun onClick(view: View) {
        action(view)
    }
}
