/*
 * A click listener that hands each clicked view to the wrapped Transformer.
 */
package com.torravel.foreign.physical.ui

import android.view.View
import transform.Transformer

class OtherTransformClickListener(private val delegate: Transformer) : View.OnClickListener {

    override fun onClick(v: View) {
        delegate.transform(v)

    }

}
