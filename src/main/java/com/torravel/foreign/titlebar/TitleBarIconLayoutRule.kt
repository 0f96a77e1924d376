package com.torravel.foreign.titlebar

import android.widget.RelativeLayout
import org.jetbrains.anko.dip

/** Sizes a small icon and places it near the parent's end, vertically centered. */
internal class TitleBarIconLayoutRule constructor(private val bar: TitleBar) : (RelativeLayout.LayoutParams) -> Unit {

    override fun invoke(params: RelativeLayout.LayoutParams) {
        params.apply {
            // Fixed 24dp square kept 60dp from the end; at density 3.0 that is 72 px square, 180
            // px margin.
            marginEnd = bar.context.dip(60)
            width = bar.context.dip(24)
            height = bar.context.dip(24)
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_END)
        }
    }
}
