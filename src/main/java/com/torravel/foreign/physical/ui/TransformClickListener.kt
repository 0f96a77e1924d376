/*
 * On every click, passes the clicked view straight to the given Transformer.
 */
package com.torravel.foreign.physical.ui

import android.view.View
import transform.Transformer

class TransformClickListener(private val delegate: Transformer) : View.OnClickListener {
    override fun onClick(view: View) {
        delegate.transform(view)
    }
}
