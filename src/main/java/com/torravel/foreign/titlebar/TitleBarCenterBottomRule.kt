package com.torravel.foreign.titlebar

import android.widget.RelativeLayout

/** Centers a view horizontally at the bottom of its parent. */
internal object TitleBarCenterBottomRule : (RelativeLayout.LayoutParams) -> Unit {
    /**
     * Holds no state, so one shared object serves every title bar.
     */
    override fun invoke(params: RelativeLayout.LayoutParams) {
        params.apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
    }
}
