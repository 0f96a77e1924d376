/*
 * A focusable PopupWindow whose content is a vertical white column of text rows built by setup.
 * Each call to setup clears the rows and builds one per text again, so calling it again moves the
 * highlight. The selection callback is read at tap time, so it may be set before or after setup.
 */
package com.torravel.foreign.other.widget.popupwindow

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Drop-down of the parts of a day (morning, afternoon, all day): one row per text with its
 * image; the selected row takes the theme colour; a tap reports the row's position and closes.
 */
class DayPartPopup(val context: Context, private val imageResIds: Array<Int>, private val texts: Array<String>) :
    PopupWindow(context) {

    private val rows = LinearLayout(context)
    private var onItemSelected: ((Int) -> Unit)? = null

    init {
        rows.orientation = LinearLayout.VERTICAL
        rows.setBackgroundColor(Color.WHITE)
        contentView = rows
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
    }

    fun setup(themeColor: Int, selectedIndex: Int) {
        rows.removeAllViews()
        // 10 dp in pixels, e.g. 30 at density 3; each row's end padding is twice that.
        val pad = (10 * context.resources.displayMetrics.density).toInt()
        // Rows follow texts, so imageResIds must be at least as long or indexing throws. A
        // selectedIndex outside the range, e.g. -1, highlights no row.
        for (i in texts.indices) {
            val row = TextView(context)
            row.text = texts[i]
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(pad, pad, pad * 2, pad)
            row.compoundDrawablePadding = pad
            row.setCompoundDrawablesWithIntrinsicBounds(imageResIds[i], 0, 0, 0)
            row.setTextColor(if (i == selectedIndex) themeColor else Color.DKGRAY)
            row.setOnClickListener {
                onItemSelected?.invoke(i)
                dismiss()
            }
            rows.addView(row)
        }
    }

    fun setOnItemSelected(listener: (Int) -> Unit) {
        onItemSelected = listener
    }
}
