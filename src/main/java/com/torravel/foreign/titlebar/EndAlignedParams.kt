/*
 * Aligns a child to its RelativeLayout parent's end edge, inset by 10dp, converted to pixels
 * through the title bar's context.
 */
package com.torravel.foreign.titlebar

import android.widget.RelativeLayout
import org.jetbrains.anko.dip

internal class EndAlignedParams(
    private val titleBar: TitleBar
) : (RelativeLayout.LayoutParams) -> Unit {

    override
    fun invoke(lparams: RelativeLayout.LayoutParams) {
        lparams.marginEnd = titleBar.context.dip(10)
        lparams.addRule(RelativeLayout.ALIGN_PARENT_END)
    }

}
