/*
 * On click, attaches a FilterItemHandler for the options to the popup and shows it under the title
 * bar's right icon.
 */
package com.torravel.foreign.history.view

import android.view.View
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.health.other.widget.popupwindow.FilterPopup
import kotlin.jvm.internal.Ref

internal class FilterClickHandler(
    private val popup: Ref.ObjectRef<FilterPopup>,
    private val bar: TitleBar, private val options: List<String>, private val activity: NewHistoryActivity
) : Function1<View?, Unit> {
    override fun invoke(it: View?) {
        // The popup is read through its Ref at click time.
        popup.element.setOnItemSelected(FilterItemHandler(options, activity))
        popup.element.showAsDropDown(bar.rightIv)
    }

}
