package com.torravel.health.extension

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko._LinearLayout

/** A title line in a settings row: 16sp, black. */
fun TextView.applyTitleStyle() {
    textSize = 16f
    setTextColor(Color.BLACK)
}

/** Explanatory text under a row: 13sp, grey. */
fun TextView.applyDescriptionStyle() {
    textSize = 13f
    setTextColor(Color.parseColor("#999999"))
}

/** Builds a horizontal anko linear layout, for ankoView(horizontalLayoutFactory, theme) { ... }. */
val horizontalLayoutFactory = { ctx: Context -> _LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL } }
