package com.torravel.health.extension

import android.graphics.drawable.GradientDrawable
import android.widget.Button
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor

/** A filled, rounded background with the given text colour. */
fun Button.setRoundBackground(fillColor: Int, textColor: Int, radius: Int = context.dip(20f)) {
    val gradient = GradientDrawable()
    gradient.cornerRadius = radius.toFloat()
    gradient.setColor(fillColor)
    background = gradient
    this.textColor = textColor
}
