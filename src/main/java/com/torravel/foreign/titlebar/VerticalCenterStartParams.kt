/*
 * Centers a child vertically with a 20dp start margin, adding no rule that aligns it to the start
 * edge.
 */
package com.torravel.foreign.titlebar

import android.widget.RelativeLayout
import org.jetbrains.anko.dip

internal class VerticalCenterStartParams(
    private val titleBar: TitleBar
) : (RelativeLayout.LayoutParams) -> Unit {

    override
    fun invoke(lparams: RelativeLayout.LayoutParams) {
        lparams.addRule(RelativeLayout.CENTER_VERTICAL)
        // dip converts the 20dp margin to pixels through the title bar's context.
        lparams.marginStart = titleBar.context.dip(20)
    }

}
