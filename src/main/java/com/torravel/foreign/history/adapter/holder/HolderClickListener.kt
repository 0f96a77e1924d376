/*
 * Passes each clicked view directly to the callback's transform and does nothing else on the
 * click.
 */
package com.torravel.foreign.history.adapter.holder

import android.view.View

import callback.ViewTransform

class HolderClickListener(private val callback: ViewTransform) : View.OnClickListener {
    override fun onClick(v: View): Unit {
        callback.transform(v)
    }
}
