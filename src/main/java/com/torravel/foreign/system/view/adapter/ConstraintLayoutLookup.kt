/*
 * Searches the wrapped view for the ConstraintLayout with id cl on every call and caches nothing.
 */
package com.torravel.foreign.system.view.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.enerplex.plus.R

class ConstraintLayoutLookup(private val view: View): () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout {
        return view.findViewById(R.id.cl)
    }
}
