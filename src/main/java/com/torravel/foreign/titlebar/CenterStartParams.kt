/*
 * Centers a child vertically against its RelativeLayout parent's start edge, with a 10dp gap from
 * that edge.
 */
package com.torravel.foreign.titlebar

import android.widget.RelativeLayout
import org.jetbrains.anko.dip

internal class CenterStartParams(
    private val titleBar: TitleBar
) : (RelativeLayout.LayoutParams) -> Unit {

    override
    fun invoke(lparams: RelativeLayout.LayoutParams) {
        lparams.addRule(RelativeLayout.CENTER_VERTICAL)
        // dip turns 10dp into pixels through the title bar's context, so the gap scales with
        // screen density.
        lparams.marginStart = titleBar.context.dip(10)
        lparams.addRule(RelativeLayout.ALIGN_PARENT_START)
    }

}
