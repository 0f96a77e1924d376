/*
 * Builds a new GradientDrawable on each call, filled with -0x1, the ARGB int for opaque white.
 */
package com.torravel.foreign.measure.view.activity

import android.graphics.drawable.GradientDrawable

internal object CompareBackground : () -> GradientDrawable {
    public override operator fun invoke(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(-0x1)
        return drawable
    }
}
