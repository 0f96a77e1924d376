package com.torravel.health.other.widget.popupwindow

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A drop-down menu of (icon, label) rows tinted with the theme colour, under an optional title;
 * a tap on a row closes the menu and hands the row's label to the listener.
 */
class ItemPopupWindow(context: Context, themeColor: Int, items: List<Pair<Int, String>>, title: String) :
    PopupWindow(LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    private var listener: ((String) -> Unit)? = null

    init {
        val list = contentView as LinearLayout
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(Color.WHITE)
        if (title.isNotEmpty()) {
            list.addView(TextView(context).apply { text = title; setPadding(40, 30, 40, 30) })
        }
        for ((icon, label) in items) {
            val row = TextView(context)
            row.text = label
            row.setTextColor(themeColor)
            row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            row.compoundDrawablePadding = 20
            row.setPadding(40, 30, 40, 30)
            row.setOnClickListener {
                dismiss()
                listener?.invoke(label)
            }
            list.addView(row)
        }
    }

    fun setItemClickListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun show(anchor: View) {
        showAsDropDown(anchor)
    }
}
