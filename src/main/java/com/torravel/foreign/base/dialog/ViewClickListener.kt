/*
 * Adapts a Transformer into a click listener by passing each clicked view to transform.
 */
package com.torravel.foreign.base.dialog

import android.view.View
import functions.Transformer

class ViewClickListener(private val function: Transformer<View>) : View.OnClickListener {
    override fun onClick(view: View) {
        function.transform(view)
    }
}
