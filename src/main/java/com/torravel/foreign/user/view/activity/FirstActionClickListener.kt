/*
 * Forwards every click to the lambda given at construction, passing it the clicked view.
 */
package com.torravel.foreign.user.view.activity

import android.view.View

/**
 * Simple View.OnClickListener impl.
 */
class FirstActionClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
