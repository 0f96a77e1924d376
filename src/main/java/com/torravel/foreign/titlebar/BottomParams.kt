/*
 * A single shared layout callback that pins a child to the bottom edge of its RelativeLayout
 * parent.
 */
package com.torravel.foreign.titlebar

import android.widget.RelativeLayout

internal object BottomParams : (RelativeLayout.LayoutParams) -> Unit {

    override
    fun invoke(lparams: RelativeLayout.LayoutParams) {
        lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    }

}
