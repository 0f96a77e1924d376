/*
 * Returns the child with id v_delete of the wrapped view, searching again on each call.
 */
package com.torravel.foreign.system.view.adapter

import android.view.View
import com.enerplex.plus.R

class DeleteViewLookup(private val view: View): () -> View {

    override fun invoke(): View {
        return view.findViewById(R.id.v_delete)
    }
}
