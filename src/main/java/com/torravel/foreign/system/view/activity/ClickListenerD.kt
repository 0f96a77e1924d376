/*
 * Click listener that hands each clicked view, possibly null, to the lambda it was given.
 */
package com.torravel.foreign.system.view.activity

import android.view.View

class ClickListenerD(private val action: (View?) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.invoke(v)
    }
}
