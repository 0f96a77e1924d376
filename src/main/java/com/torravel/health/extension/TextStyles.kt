package com.torravel.health.extension

import android.graphics.Color
import android.widget.TextView

/** The app's plain body text style: 14sp, dark grey. */
fun TextView.applyTextStyle() {
    textSize = 14f
    setTextColor(Color.parseColor("#333333"))
}
