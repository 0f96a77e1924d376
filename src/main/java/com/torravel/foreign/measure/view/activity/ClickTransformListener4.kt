/*
 * Wraps a lambda as a View.OnClickListener that forwards each click's view.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View

class ClickTransformListener4(private val listener: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener(v)
    }
}
