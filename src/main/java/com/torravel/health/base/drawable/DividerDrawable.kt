package com.torravel.health.base.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A LinearLayout divider: a [color] bar [width] wide or [height] high (-1: no size on that side),
 * inset by [leftPadding] at its start and by [padding] at both ends across it.
 */
class DividerDrawable(private val width: Int, private val height: Int, color: Int, private val leftPadding: Int,
                      private val padding: Int = 0) : Drawable() {
    private val paint = Paint().apply { this.color = color }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (width > 0) {
            canvas.drawRect(b.left.toFloat(), (b.top + padding).toFloat(), b.right.toFloat(), (b.bottom - padding).toFloat(), paint)
        } else {
            canvas.drawRect((b.left + leftPadding + padding).toFloat(), b.top.toFloat(), (b.right - padding).toFloat(), b.bottom.toFloat(), paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
