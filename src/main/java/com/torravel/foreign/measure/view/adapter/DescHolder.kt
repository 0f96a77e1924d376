/*
 * Builds a list row that shows small grey description text on a divider-colored background and
 * fills it from a DescModel. createView assigns descTv and bind then writes to it, so createView
 * must run first or reading the lateinit field throws.
 */
package com.torravel.foreign.measure.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.adapter.ItemAdapter as ItemHolder
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

class DescHolder : ItemHolder<DescModel>() {
    lateinit var descTv: TextView
    override fun createView(context: Context): RelativeLayout {
        return with(context) {
            relativeLayout{
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                backgroundColor = context.resources.getColor(R.color.list_divider_color)
                descTv = textView {
                    textSize = 10f
                    textColor = Color.parseColor("#8C8C8C")
                }.lparams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT){
                    gravity = Gravity.CENTER_HORIZONTAL
                    // Margins are given in dp through dip, so the spacing scales with screen
                    // density.
                    topMargin =dip(8)
                    bottomMargin =dip(8)
                    marginStart =dip(10)
                    marginEnd =dip(10)

                }
            }
        }
    }

    override fun bind(data: DescModel, index: Int) {
        // data.desc is used as a string resource id, so it must name an existing string or
        // getString throws.
        descTv.text=context().resources.getString(data.desc)
    }
}
