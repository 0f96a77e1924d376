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

/** A pill-shaped button: filled, outlined in the stroke colour, with the given text colour and size (sp). */
fun Button.styleAsCancel(fillColor: Int, textColor: Int, textSize: Float, strokeColor: Int) {
    val gradient = GradientDrawable()
    gradient.cornerRadius = context.dip(21f).toFloat()
    gradient.setColor(fillColor)
    gradient.setStroke(context.dip(1f), strokeColor)
    background = gradient
    this.textColor = textColor
    this.textSize = textSize
}
