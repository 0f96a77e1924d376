package com.torravel.foreign.system.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torravel.foreign.adapter.BaseItemAdapter
import com.torravel.foreign.system.model.SettingItem
import com.torravel.foreign.system.presentation.impl.SystemSettingsPresenter
import org.jetbrains.anko.dip

/**
 * A settings row: icon, name and an arrow in the theme colour; a tap goes to the presenter under
 * the row's name id.
 */
class SystemSettingsItemAdapter(private val presenter: SystemSettingsPresenter, private val color: Int) :
    BaseItemAdapter<SettingItem>() {

    lateinit var iconIv: ImageView
    lateinit var nameTv: TextView
    lateinit var arrowTv: TextView

    override fun createView(context: Context): View {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setBackgroundColor(Color.WHITE)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dip(50))
        iconIv = ImageView(context)
        row.addView(iconIv, LinearLayout.LayoutParams(context.dip(24), context.dip(24)).apply {
            leftMargin = context.dip(15)
            rightMargin = context.dip(11)
        })
        nameTv = TextView(context)
        nameTv.textSize = 15f
        nameTv.setTextColor(Color.BLACK)
        row.addView(nameTv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        arrowTv = TextView(context)
        arrowTv.text = ">"
        arrowTv.setTextColor(color)
        row.addView(arrowTv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply { rightMargin = context.dip(15) })
        return row
    }

    override fun bind(data: SettingItem, index: Int) {
        iconIv.setImageResource(data.iconRes)
        nameTv.setText(data.nameRes)
    }

    override fun onItemClick(data: SettingItem, index: Int) {
        presenter.onItemClick(data.nameRes)
    }
}
