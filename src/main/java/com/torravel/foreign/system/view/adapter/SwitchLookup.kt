/*
 * Looks up the SwitchButton with id sb in the wrapped view, repeating the search on every call.
 */
package com.torravel.foreign.system.view.adapter

import android.view.View
import com.enerplex.plus.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton

class SwitchLookup(private val view: View) : () -> SwitchButton {
    override fun invoke(): SwitchButton {
        return view.findViewById(R.id.sb)
    }
}
