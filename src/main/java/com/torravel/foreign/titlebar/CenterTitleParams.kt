/*
 * Centers a child in its RelativeLayout parent while keeping 80dp clear on each side.
 */
package com.torravel.foreign.titlebar

import android.widget.RelativeLayout
import org.jetbrains.anko.dip

internal class CenterTitleParams(
    private val titleBar: TitleBar
) : (RelativeLayout.LayoutParams) -> Unit {

    override
    fun invoke(lparams: RelativeLayout.LayoutParams) {
        lparams.addRule(RelativeLayout.CENTER_IN_PARENT)
        // Equal start and end margins keep the centered view out of the outer 80dp, converted to
        // pixels through the title bar's context.
        lparams.marginStart = titleBar.context.dip(80)
        lparams.marginEnd = titleBar.context.dip(80)
    }

}
