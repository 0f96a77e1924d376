/*
 * Builds a focusable, wrap-sized popup with a white vertical list, one TextView per option in list
 * order. The listener is read when a row is tapped, so it can be set after construction. With no
 * listener set, a tap only closes the popup.
 */
package com.torravel.health.other.widget.popupwindow

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/** A drop-down list of filter options; a tap on one hands it to the listener and closes the popup. */
class FilterPopup(context: Context, private val options: List<String>) :
    PopupWindow(LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    private var listener: ((String) -> Unit)? = null

    init {
        val list = contentView as LinearLayout
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(android.graphics.Color.WHITE)
        for (option in options) {
            val row = TextView(context)
            row.text = option
            // These paddings are raw pixels, not dp.
            row.setPadding(40, 30, 40, 30)
            row.setOnClickListener {
                // The popup is already dismissed when the listener runs.
                dismiss()
                listener?.invoke(option)
            }
            list.addView(row)
        }
    }

    fun setOnItemSelected(listener: (String) -> Unit) {
        this.listener = listener
    }
}
