/*
 * On a click, builds a day-part popup colored with the fragment's index color and current choice,
 * then shows it below the fragment's anchor view.
 */
package com.torravel.foreign.service.view.fragment

import android.content.Context
import android.view.View

import com.enerplex.plus.R
import com.torravel.foreign.other.widget.popupwindow.DayPartPopup

class DayPartClickListener(val context: Context, val fragment: IndexChartFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val imageResIds = arrayOf(R.drawable.morning_image, R.drawable.afternoon_image, R.drawable.all_day_image)
        // A new popup is built on each click, and the position the user picks goes to a
        // DayPartSelectListener.
        val partPopupWindow = DayPartPopup(context, imageResIds, fragment.oneDayPartStrs)
        partPopupWindow.setup(fragment.getIndexColor(), fragment.getSelectedPopupIndex())
        partPopupWindow.setOnItemSelected(DayPartSelectListener(fragment))
        partPopupWindow.showAsDropDown(fragment.getAnchorView())
    }
}
