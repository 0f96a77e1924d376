package com.torravel.health.other.widget.popupwindow

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

/**
 * The share menu: one ShareMenuItem row per (icon, label); a tap hands the label to [listener]
 * and closes the menu. In night mode the share row's label is black.
 */
class SharePopupWindow(context: Context, items: List<Pair<Int, String>>, private val nightMode: Boolean) :
    PopupWindow(LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    var listener: ((String) -> Unit)? = null

    init {
        val list = contentView as LinearLayout
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(Color.WHITE)
        items.forEachIndexed { index, item ->
            val row = ShareMenuItem(this)
            val view = row.createItemView(context)
            row.bind(item, index)
            view.setOnClickListener { row.onItemClick(item, index) }
            list.addView(view)
        }
    }

    fun isNightMode(): Boolean = nightMode
}
