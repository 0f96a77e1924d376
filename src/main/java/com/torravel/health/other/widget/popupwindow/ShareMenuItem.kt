/*
 * Builds and binds one row of a share popup from a pair of icon resource id and label. createView
 * must run before bind, because it assigns the lateinit tv and iv fields that bind writes to. bind
 * picks the label color from the label text and the popup's night mode, and hides the icon when
 * the id is zero. A click hands the label to the popup's listener and then dismisses the popup.
 */
package com.torravel.health.other.widget.popupwindow

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.adapter.BaseItemAdapter
import com.torravel.health.extension.normalTextColor
import com.torravel.health.extension.setTextSizeAndColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import viewid.ViewIdGenerator

/**
 * Row of the share popup: an optional icon followed by a label.
 */
class ShareMenuItem(private val popup: SharePopupWindow): BaseItemAdapter<Pair<Int, String>>(){
    /**
     * Assigned only in createView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tv: TextView
    lateinit var iv: ImageView


    override fun bind(data: Pair<Int, String>, index: Int) {
        // Only the row whose label equals the share string gets a mode-dependent color: black in
        // night mode, gray otherwise. Every other row is black.
        if (data.second==context.resources.getString(R.string.share)){
            if (popup.isNightMode()){
                tv.setTextColor(Color.BLACK)
            }else{
                tv.setTextColor(context.resources.getColor(R.color.color_gray_cccccc))
            }

        }else{
            tv.setTextColor(Color.BLACK)
        }
        tv.text = data.second
        // An id of zero means no icon; GONE takes no space, so the label moves left instead of
        // leaving an empty slot.
        if (data.first!=0){
            iv.visibility = View.VISIBLE
            iv.setImageResource(data.first)
        }else{
            iv.visibility=View.GONE
        }
    }

    override fun onItemClick(data: Pair<Int, String>, index: Int) {
        // The label, not the index, is passed. The popup is dismissed even when no listener is
        // set.
        popup.listener?.invoke(data.second)

        popup.dismiss()
    }

    override fun createView(context: Context): LinearLayout {
        return with(context){
            linearLayout {
                gravity = Gravity.NO_GRAVITY
                orientation = LinearLayout.HORIZONTAL

                // The row is a fixed 42dp high, and its width follows the content but is never
                // less than 140dp.
                layoutParams = LinearLayout.LayoutParams(wrapContent, dip(42))

                minimumWidth = dip(140)

                iv = imageView {
                    id = ViewIdGenerator.generateViewId()
                }.lparams(wrapContent, wrapContent) {
                    marginStart = dip(10)
                    gravity = Gravity.CENTER_VERTICAL
                }

                tv = textView {
                    id = ViewIdGenerator.generateViewId()
                    // This color only lasts until bind, which always sets its own.
                    setTextSizeAndColor(14f, normalTextColor)
                    setSingleLine(true)
                }.lparams(wrapContent, wrapContent) {
                    leftMargin = dip(10)
                    rightMargin = dip(10)
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
        }
    }


}
