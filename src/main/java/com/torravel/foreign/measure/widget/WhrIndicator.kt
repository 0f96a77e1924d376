/*
 * A LinearLayout that inflates indicator_whr and draws a three-band waist-to-hip ratio scale
 * behind its children. On each draw it picks the two thresholds from isMan, paints the bands and
 * centres the threshold and level labels over the bands. When whrValue is positive, it also draws
 * a marker over the band that holds the value and recolours the icon and value text to that band's
 * colour. Setting whrValue or isMan triggers a redraw, and the band palette is fixed at
 * construction from StandardUtils.
 */
package com.torravel.foreign.measure.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.enerplex.plus.R
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.service.calc.IndexCalculator
import com.torravel.foreign.service.util.StandardUtils

import display.DisplayUtils as DensityUtils

class WhrIndicator(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    //颜色基准
    val pointResId: MutableList<Int> = mutableListOf(R.drawable.bar_cyan_1, R.drawable.bar_yellow_1, R.drawable.bar_red_1)
    //指示条绿色，黄色，高色，默认默认采用美国标准颜色
    var indicatorBgResId: MutableList<Int> = ArrayList()
    //男士WHR上下限阈值，默认男士WHR
    private var lowDivisionFloat: Float = 0.95f
    /**
     * Both thresholds are overwritten from isMan at the start of every onDraw.
     */
    private var highDivisionFloat: Float = 1.00f

    /**
     * Stays at -1 until set, and any value at or below 0 draws no marker and leaves hintTv
     * visible.
     */
    var whrValue:Float= -1f
        set(value) {
            field = value
            invalidate()
        }

    var isMan: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Without this, a LinearLayout would not call onDraw and no bands would appear.
        this.setWillNotDraw(false)
        LayoutInflater.from(context).inflate(R.layout.indicator_whr,this, true)
        // Type 1 picks one palette and any other type the other; index i gives the colour of band
        // i.
        val indicatorType = StandardUtils.getStandardType()
        indicatorBgResId = if (indicatorType == 1) { //中国标准
            mutableListOf(IndexCalculator.colorYellowGreen, IndexCalculator.colorYellow, IndexCalculator.colorRed)
        } else { //美国标准
            mutableListOf(IndexCalculator.colorPaleGreen, IndexCalculator.colorOrange, IndexCalculator.colorPureRed)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint()
        //抗锯齿
        paint.setAntiAlias(true)
        //填充类型
        paint.setStyle(Paint.Style.FILL)
        if (isMan) {
            lowDivisionFloat= 0.95f
            highDivisionFloat = 1.00f
        } else { //女士
            lowDivisionFloat= 0.8f
            highDivisionFloat = 0.85f
        }

        findViewById<TextView>(R.id.lowDivisionTv).text = lowDivisionFloat.toString()
        findViewById<TextView>(R.id.highDivisionTv).text = highDivisionFloat.toString()
        // Label widths are 0 before the first layout, so another draw is requested to position
        // them with real widths.
        if (findViewById<TextView>(R.id.lowDivisionTv).width == 0 || findViewById<TextView>(R.id.highDivisionTv).width == 0) {
            invalidate()
        }
        val container = findViewById<LinearLayout>(R.id.indicatorContainer)
        val containerX = container.x //外容器距离父容器位置
        val indicatorX = containerX + (findViewById<RelativeLayout>(R.id.indicatorLayout).layoutParams as LayoutParams).marginStart
        val indicatorY = container.y + findViewById<RelativeLayout>(R.id.indicatorLayout).y
        val indicatorHeight = container.height
        // Integer division: a 301 px container gives 100 px bands, leaving 1 px unpainted on the
        // right.
        val itemWidth = container.width / 3
        paint.color = indicatorBgResId[0]
        canvas.drawRect(Rect(indicatorX.toInt(), indicatorY.toInt(), (indicatorX + itemWidth).toInt(), (indicatorY + indicatorHeight).toInt()), paint)
        paint.color = indicatorBgResId[1]
        canvas.drawRect(Rect((indicatorX + itemWidth).toInt(), indicatorY.toInt(), (indicatorX + itemWidth * 2).toInt(), (indicatorY + indicatorHeight).toInt()), paint)
        paint.color = indicatorBgResId[2]
        canvas.drawRect(Rect((indicatorX + itemWidth * 2).toInt(), indicatorY.toInt(), (indicatorX + itemWidth * 3).toInt(), (indicatorY + indicatorHeight).toInt()), paint)

        //位置
        findViewById<TextView>(R.id.lowDivisionTv).x = container.x + (itemWidth - findViewById<TextView>(R.id.lowDivisionTv).width / 2)
        // Each threshold label is centred on a band boundary: itemWidth 100 and label width 30
        // place the high label at container.x + 185.
        findViewById<TextView>(R.id.highDivisionTv).x = container.x + (itemWidth * 2 - findViewById<TextView>(R.id.highDivisionTv).width / 2)

        // Level labels are centred in their band: itemWidth 100 and width 40 give offset 30, 130
        // or 230.
        findViewById<TextView>(R.id.firstLevelTv).x = container.x + (itemWidth - findViewById<TextView>(R.id.firstLevelTv).width) / 2
        findViewById<TextView>(R.id.secondLevelTv).x = container.x + itemWidth + (itemWidth - findViewById<TextView>(R.id.secondLevelTv).width) / 2
        findViewById<TextView>(R.id.thirdLevelTv).x = container.x + itemWidth * 2 + (itemWidth - findViewById<TextView>(R.id.thirdLevelTv).width) / 2

        if (whrValue > 0) {
            // With a man's thresholds, 0.97 falls in band 1; with a woman's (0.8, 0.85), the same
            // 0.97 falls in band 2.
            val (blockIndex, colorId) = if (whrValue <= lowDivisionFloat) { //女性也用这个做判断
                0 to pointResId[0]
            } else if (whrValue > lowDivisionFloat && (whrValue <= highDivisionFloat)) {
                1 to pointResId[1]
            } else {
                2 to pointResId[2]
            }
            val bitmap = BitmapFactory.decodeResource(getContext().resources, colorId)
            // The marker bitmap is decoded again on each draw and centred against arrowIv's width
            // within the band's start.
            val xStart = indicatorX + itemWidth * blockIndex + (findViewById<ImageView>(R.id.arrowIv).width - bitmap.width) / 2f //箭头要放到指定地点
            // The marker is vertically centred on the band's top edge offset by 4 dp: a 20 px
            // bitmap with 4 dp = 8 px starts 6 px above the band.
            val yStart = indicatorY - (bitmap.height - DensityUtils.dpToPx(4f)) / 2f
            canvas.drawBitmap(bitmap, xStart, yStart, paint)
            val textColor = indicatorBgResId[blockIndex]
            //根据指数，设置符号颜色、当前值
            val front = findViewById<ImageView>(R.id.indexIconIv).drawable as BitmapDrawable//ImageView 的 BitmapDrawable图片
            // The recoloured bitmap replaces the icon's drawable, so the next draw recolours that
            // result.
            val newBitmap = ImageUtils.replaceColorPix(textColor, front.bitmap)//改变 颜色 之后的图片
            findViewById<ImageView>(R.id.indexIconIv).setImageBitmap(newBitmap)
            val percent_index = findViewById<TextView>(R.id.percentIndexTv)
            percent_index.setTextColor(textColor)
            val percent_index_value = findViewById<TextView>(R.id.percentIndexValueTv)
            percent_index_value.textSize= 13.0f
            // Shown through Float.toString, so 0.9f reads "0.9".
            percent_index_value.text = whrValue.toString()
            percent_index_value.setTextColor(textColor)

            // With a value present, the hint is removed from layout and the label gets a 12 dp top
            // margin through its existing layout params.
            findViewById<TextView>(R.id.hintTv).visibility = View.GONE
            (percent_index.layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = DensityUtils.dpToPx(12.0f)
            }
        }
    }
}
