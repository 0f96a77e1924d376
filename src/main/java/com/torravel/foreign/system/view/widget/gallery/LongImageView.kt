package com.torravel.foreign.system.view.widget.gallery

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image cell that, with the MATRIX scale type, shows a long image at full width from its top
 * and any other image centred, filling the view.
 */
class LongImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private var longImage = false
    private var showWidth = 0
    private var showHeight = 0

    fun setLongImage(long: Boolean) {
        longImage = long
        updateMatrix()
    }

    /** The image's size and the size it is shown at (before the view is laid out): the scale follows the shown size. */
    fun setDisplaySize(imageWidth: Int, imageHeight: Int, showWidth: Int, showHeight: Int) {
        this.showWidth = showWidth
        this.showHeight = showHeight
        updateMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        updateMatrix()
        return changed
    }

    private fun updateMatrix() {
        val d = drawable ?: return
        val w = if (width > 0) width else showWidth
        val h = if (height > 0) height else showHeight
        if (scaleType != ScaleType.MATRIX || w == 0 || h == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val dw = d.intrinsicWidth.toFloat()
        val dh = d.intrinsicHeight.toFloat()
        val scale = if (longImage) w / dw else maxOf(w / dw, h / dh)
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            if (!longImage) postTranslate((w - dw * scale) / 2f, (h - dh * scale) / 2f)
        }
    }
}
