/*
 * Provides a subtitle row for String lists: createView inflates a fixed layout and gives it a
 * background built from the theme color.
 */
package com.torravel.foreign.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.enerplex.plus.R
import com.torravel.foreign.adapter.ItemAdapter
import drawables.ShapeDrawables as ShapeUtils

class SubTitleAdapter(val themeColor: Int): ItemAdapter<String>() {
    override fun createView(ctx: Context): View {
        val view = LayoutInflater.from(ctx).inflate(R.layout.item_baby_sub_title, null)
        val  ll = view.findViewById(R.id.baby_sub_title_ll) as LinearLayout
        view.background = ShapeUtils.createCornerRadiiRect(themeColor,0f,0f,0f,0f)
        return view
    }

    /**
     * The string and position are not used, so every row shows only the layout's own content.
     */
    override fun bind(item: String, position: Int) {
    }
}
