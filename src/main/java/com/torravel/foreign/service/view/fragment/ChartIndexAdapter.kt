/*
 * Builds and binds one cell in a strip of chart index choices for the owning IndexChartFragment.
 * createView lays out a marker, a circular icon and a label inside a frame, and bind restyles them
 * by comparing the item's index with the fragment's selected index. A click stores the new
 * selection in the fragment and asks it to refresh, so the cells can be bound again against it.
 */
package com.torravel.foreign.service.view.fragment

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.enerplex.plus.R
import com.torravel.foreign.adapter.BaseItemAdapter
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.service.model.chart.ChartIndexItem
import com.torravel.health.extension.foregroundLightColor
import com.torravel.health.extension.setTextSizeAndColor

import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

import viewid.ViewIdGenerator

class ChartIndexAdapter(val fragment: IndexChartFragment) : BaseItemAdapter<ChartIndexItem>() {

    /**
     * These references are assigned in createView and read by bind, so createView must run before
     * bind.
     */
    lateinit var topImage: ImageView
    lateinit var indexImage: ImageView
    lateinit var indexNameTv: TextView

    override fun createView(context: Context): View =
            with(context) {
                frameLayout {
                    // The height matches the parent and the width wraps its content, but a cell is
                    // never narrower than 60dp.
                    minimumWidth = dip(60)
                    layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    topImage = imageView {
                        id = ViewIdGenerator.generateViewId()
                        visibility = View.GONE
                    }.lparams(width = wrapContent, height = wrapContent) {
                        gravity = Gravity.CENTER_HORIZONTAL
                    }

                    indexImage = imageView {
                        id = ViewIdGenerator.generateViewId()
                        scaleType = ImageView.ScaleType.CENTER
                    }.lparams(width = dip(40), height = dip(40)) {
                        // The 40dp icon spans 10dp to 50dp from the top, so the label's 52dp top
                        // margin puts it just below the icon.
                        topMargin = dip(10)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }

                    indexNameTv = textView {
                        id = ViewIdGenerator.generateViewId()
                        setTextSizeAndColor(13f, fragment.getIndexColor())
                        visibility = View.GONE
                        gravity = Gravity.CENTER_HORIZONTAL
                    }.lparams(width = wrapContent, height = wrapContent) {
                        topMargin = dip(52)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                }
            }

    override fun bind(data: ChartIndexItem, position: Int) {
        // The decoded image is recolored as a whole: white on the selected item's filled circle
        // and gray inside an unselected outline.
        val srcBitmap = BitmapFactory.decodeResource(fragment.resources, data.imageRes)
        if (fragment.getSelectedIndex() == data.index) {
            topImage.setImageBitmap(ImageUtils.replaceColorPix(context,
                    R.drawable.up_triangle, fragment.getIndexColor()))
            topImage.visibility = View.VISIBLE

            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            // OR-ing in the alpha byte makes the fill opaque whatever alpha the index color has,
            // so 0x00FF8800 becomes 0xFFFF8800.
            drawable.setColor(0xff000000.toInt() or fragment.getIndexColor())
            indexImage.background = drawable
            indexImage.setImageBitmap(ImageUtils.replaceColorPix(Color.WHITE,
                    srcBitmap))
            indexNameTv.text = data.name
            indexNameTv.textColor = fragment.getIndexColor()
            indexNameTv.visibility = View.VISIBLE
        } else {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            // An unselected item gets only a 1dp outline in the light foreground color and no
            // fill.
            drawable.setStroke(context.dip(1), context.foregroundLightColor())
            indexImage.background = drawable
            indexImage.setImageBitmap(ImageUtils.replaceColorPix(Color.GRAY,
                    srcBitmap))
            // These are hidden here so that a cell bound earlier as the selected item stops
            // showing its marker and label.
            topImage.visibility = View.GONE
            indexNameTv.visibility = View.GONE
        }
    }

    override fun onItemClick(data: ChartIndexItem, position: Int) {
        // The selection is held by the fragment, not the adapter.
        fragment.setSelectedIndex(data.index)
        fragment.refreshIndexAdapter()
    }

}
