package com.torravel.foreign.titlebar

import android.widget.RelativeLayout
import org.jetbrains.anko.dip

/** Aligns a view to the parent's end, vertically centered, with an end margin. */
internal class TitleBarMarginEndRule constructor(private val bar: TitleBar) : (RelativeLayout.LayoutParams) -> Unit {

    override fun invoke(params: RelativeLayout.LayoutParams) {
        params.apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            // 15dp in pixels for this context, e.g. 30 px at density 2.0.
            marginEnd = bar.context.dip(15)
            addRule(RelativeLayout.ALIGN_PARENT_END)
        }
    }

}
