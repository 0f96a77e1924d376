/*
 * Relays each click to a stored lambda, passing along the clicked view.
 */
package com.torravel.foreign.system.view.activity

import android.view.View

class ClickRelay(private val action: (View?) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.invoke(v)
    }
}
