/*
 * Adapts a Kotlin lambda into a View.OnClickListener, passing the clicked view through.
 */
package com.torravel.foreign.system.view.activity

import android.view.View

class ClickBridge(private val action: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(p0: View?) {
        action.invoke(p0)
    }

}
