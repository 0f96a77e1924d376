/*
 * Paints the white fill over the whole bounds first, then the two edge lines in the context's line
 * colour on top of it. Alpha and colour filter change both paints alike.
 */
package com.torravel.health.base.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.torravel.health.extension.lineColor

/** A section's background: white, with a thin line along its top and bottom edges. */
class BackgroundDrawable(context: Context) : Drawable() {
    private val fill = Paint().apply { color = Color.WHITE }
    private val line = Paint().apply { color = context.lineColor }

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawRect(b, fill)
        // Covers the single pixel row from b.top to b.top + 1 inside the bounds; the bottom line
        // mirrors it at b.bottom - 1.
        canvas.drawRect(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.top + 1f, line)
        canvas.drawRect(b.left.toFloat(), b.bottom - 1f, b.right.toFloat(), b.bottom.toFloat(), line)
    }

    override fun setAlpha(alpha: Int) {
        fill.alpha = alpha
        line.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
        line.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
