package com.torravel.health.base.drawable

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

/** A solid fill in [color] whose ends are fully rounded (corner radius half the height). */
class RoundedColorDrawable(color: Int) : GradientDrawable() {

    init {
        setColor(color)
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        cornerRadius = r.height() / 2f
    }
}
