package com.torravel.health.extension

import android.graphics.Color
import android.widget.TextView

/** The app's plain body text style: 14sp, dark grey. */
fun TextView.applyTextStyle() {
    textSize = 14f
    setTextColor(Color.parseColor("#333333"))
}

/**
 * Weight figures drawn in mixed sizes (sp): the whole part large, the decimals or pounds smaller,
 * then the unit label.
 */
object TextStyles {

    /** [big] at [bigSize], [small] at [smallSize], then [unit] at [unitSize], all in [color]. */
    @JvmStatic
    fun setWeightSpans(tv: android.widget.TextView, big: String, bigSize: Int, small: String, smallSize: Int,
                       color: Int, unit: String, unitSize: Int) {
        tv.text = spans(color, big to bigSize, small to smallSize, unit to unitSize)
    }

    /** Stone and pounds: [st] at [stSize], [separator], [lb] at [lbSize]; the labels st/lb at [unitSize]. */
    @JvmStatic
    fun setWeightSpansWithSeparator(tv: android.widget.TextView, st: String, stSize: Int, lb: String, lbSize: Int,
                                    separator: String, color: Int, unitSize: Int) {
        val ctx = tv.context
        tv.text = spans(color, st to stSize, ctx.getString(com.enerplex.plus.R.string.system_weight_st) + separator to unitSize,
            lb to lbSize, ctx.getString(com.enerplex.plus.R.string.system_weight_lb) to unitSize)
    }

    /** One weight text at [size] in [color]. */
    @JvmStatic
    fun setWeightSpan(tv: android.widget.TextView, text: String, size: Int, color: Int, unitSize: Int) {
        tv.text = spans(color, text to size)
    }

    /** A difference such as "+1.20" at [size], then [unit] at [unitSize]. */
    @JvmStatic
    fun setCompareText(tv: android.widget.TextView, text: String, size: Int, color: Int, unit: String, unitSize: Int) {
        tv.text = spans(color, text to size, unit to unitSize)
    }

    private fun spans(color: Int, vararg parts: Pair<String, Int>): CharSequence {
        val sb = android.text.SpannableStringBuilder()
        for ((text, size) in parts) {
            val start = sb.length
            sb.append(text)
            sb.setSpan(android.text.style.AbsoluteSizeSpan(size, true), start, sb.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        sb.setSpan(android.text.style.ForegroundColorSpan(color), 0, sb.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }
}
