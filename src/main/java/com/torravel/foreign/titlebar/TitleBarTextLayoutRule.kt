/*
 * Builds RelativeLayout rules that place a view beside a TitleBar's title view, beside its tab
 * bar, or in the centre of the parent, depending on which of the bar's flags is set.
 */
package com.torravel.foreign.titlebar

import android.view.View
import android.widget.RelativeLayout
import org.jetbrains.anko.AnkoException

/** Places a view to the right of the title (or the tab bar), or centers it when neither is shown. */
internal class TitleBarTextLayoutRule constructor(private val bar: TitleBar) : (RelativeLayout.LayoutParams) -> Unit {

    override fun invoke(params: RelativeLayout.LayoutParams) {
        params.apply {
            // The title flag is checked first, so the title view is the anchor when both flags are
            // set.
            if (bar.titleTvFlag) {
                val titleTv = bar.titleTv
                titleTv.id.let {
                    // RIGHT_OF refers to the anchor by id, so an anchor without an id throws an
                    // AnkoException instead of adding a rule.
                    if (it == View.NO_ID) throw AnkoException("Id is not set for $titleTv")
                    addRule(RelativeLayout.RIGHT_OF, it)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            } else if (bar.tabBarLyFlag) {
                val tabBarLy = bar.tabBarLy
                tabBarLy.id.let {
                    if (it == View.NO_ID) throw AnkoException("Id is not set for $tabBarLy")
                    addRule(RelativeLayout.RIGHT_OF, it)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            } else {
                // Used only when both flags are false.
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
        }
    }
}
