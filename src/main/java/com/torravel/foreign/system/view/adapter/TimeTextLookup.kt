/*
 * Returns the TextView with id tv_time from the wrapped view, searching again on each call.
 */
package com.torravel.foreign.system.view.adapter

import android.view.View
import android.widget.TextView
import com.enerplex.plus.R

class TimeTextLookup(private val view: View): () -> TextView {
    override fun invoke(): TextView {
        return view.findViewById(R.id.tv_time)
    }
}
