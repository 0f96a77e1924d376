/*
 * Provides an empty-state row for BabyItem lists: createView inflates a fixed layout and gives it
 * a background built from the theme color, and bind leaves the view unchanged for any item.
 */
package com.torravel.foreign.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.enerplex.plus.R
import com.torravel.foreign.adapter.ItemAdapter
import model.BabyItem
import drawables.ShapeDrawables as ShapeUtils

class BabyEmptyAdapter(val themeColor: Int): ItemAdapter<BabyItem>() {
    override fun createView(ctx: Context): View {
        val view = LayoutInflater.from(ctx).inflate(R.layout.item_baby_empty, null)
        view.background = ShapeUtils.createCornerRadiiRect(themeColor,0f,0f,0f,0f)
        return view
    }

    override fun bind(item: BabyItem, position: Int) {
    }
}
