/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing each clicked view to it.
 */
package com.torravel.foreign.wifidevice.view

import android.view.View

class ClickListener(private val handler: (View) -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        handler(v)
    }
}
