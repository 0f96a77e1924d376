/*
 * Formats weight and measurement readings as styled text for TextView, Button, ImageView and
 * Context. The text setters join value and unit strings, then add AbsoluteSizeSpan sizes in dip,
 * and sometimes ForegroundColorSpan colours, at offsets computed from the lengths of the joined
 * pieces. Each setter replaces the view's whole text. The button helpers build a new
 * GradientDrawable with a 1dp stroke on each call. Fixed opaque colour getters and the style
 * presets feed setTextSizeAndColor, which forces full alpha; the weight helpers take their
 * rounding and normalising from UnitConverter.
 */
package com.torravel.health.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.torravel.foreign.other.image.ImageUtils

import util.UnitConverter.formatDecimal
import util.UnitConverter.normalizeWeight

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

/**
 * Text is round, otherString, "st", port, otherString, "lb", and the +2 counts "st". For round
 * "10", other " ", port "5" the text is "10 st5 lb": the round span is 0..2, " st" is 2..5, the
 * port span is 5..6, and " lb" is 6..9. Any separator is sized with the unit that follows it.
 */
fun TextView.setStonePoundText(valueRound: String, valueRoundSize: Int, valuePort: String, valuePortSize: Int, otherString: String, color: Int, unitSize: Int = 0) {
    textColor = color
    val allString = "$valueRound${otherString}st$valuePort${otherString}lb"
    val ss = SpannableStringBuilder(allString)
    ss.setSpan(AbsoluteSizeSpan(valueRoundSize, true), 0, valueRound.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(AbsoluteSizeSpan(unitSize, true), valueRound.length, valueRound.length + otherString.length + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(AbsoluteSizeSpan(valuePortSize, true), valueRound.length + otherString.length + 2, valueRound.length + otherString.length + 2 + valuePort.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(AbsoluteSizeSpan(unitSize, true), valueRound.length + otherString.length + 2 + valuePort.length, allString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    this.text = ss
}

// The last two characters of valueString are treated as the unit.
fun TextView.setTwoCharUnitText(valueString: String, valuePortSize: Int, color: Int, unitSize: Int = 0) {
    textColor = color
    // Throws StringIndexOutOfBoundsException when valueString has fewer than 2 characters. For
    // "72kg" the text is "72 kg", with value span 0..2 and unit span 2..5; the unit span includes
    // the space.
    val valuePort = valueString.substring(0, valueString.length - 2)
    val valueUnit = valueString.substring(valueString.length - 2)
    val allString = "$valuePort $valueUnit"
    val ss = SpannableStringBuilder(allString)
    ss.setSpan(AbsoluteSizeSpan(valuePortSize, true), 0, valuePort.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(AbsoluteSizeSpan(unitSize, true), valuePort.length, allString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    this.text = ss
}

/**
 * Splits the same way as setTwoCharUnitText, but the unit span starts at the newline, so the
 * newline takes unitSize.
 */
fun TextView.setTwoCharUnitNewlineText(valueString: String, valuePortSize: Int, color: Int, unitSize: Int = 0) {
    textColor = color
    val valuePort = valueString.substring(0, valueString.length - 2)
    val valueUnit = valueString.substring(valueString.length - 2)
    val allString = "$valuePort\n$valueUnit"
    val ss = SpannableStringBuilder(allString)
    ss.setSpan(AbsoluteSizeSpan(valuePortSize, true), 0, valuePort.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(AbsoluteSizeSpan(unitSize, true), valuePort.length, allString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    this.text = ss
}

/**
 * For round "12" and port "3" the text is "12st\n3lb" (length 8). The port span 4..6 covers "\n3",
 * so the newline takes valuePortSize, and the last 2 characters are always "lb".
 */
fun TextView.setStonePoundNewlineText(valueRound: String, valueRoundSize: Int, valuePort: String, valuePortSize: Int, color: Int, unitSize: Int = 0) {
    textColor = color
    val allString = "${valueRound}st\n${valuePort}lb"
    val ss = SpannableStringBuilder(allString)
    ss.setSpan(AbsoluteSizeSpan(valueRoundSize, true), 0, valueRound.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(AbsoluteSizeSpan(unitSize, true), valueRound.length, valueRound.length + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(AbsoluteSizeSpan(valuePortSize, true), valueRound.length + 2, allString.length - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(AbsoluteSizeSpan(unitSize, true), allString.length - 2, allString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    this.text = ss
}

// The last five characters of valueString are treated as the unit.
fun TextView.setFiveCharUnitNewlineText(valueString: String, valuePortSize: Int, color: Int, unitSize: Int = 0) {
    textColor = color
    // Throws when valueString has fewer than 5 characters; the unit span starts at the newline.
    val valuePort = valueString.substring(0, valueString.length - 5)
    val valueUnit = valueString.substring(valueString.length - 5)
    val allString = "$valuePort\n$valueUnit"
    val ss = SpannableStringBuilder(allString)
    ss.setSpan(AbsoluteSizeSpan(valuePortSize, true), 0, valuePort.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(AbsoluteSizeSpan(unitSize, true), valuePort.length, allString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    this.text = ss
}

/**
 * Same offsets as setStonePoundText with no separator. Colour comes only from spans, so the view's
 * own textColor is left unchanged.
 */
fun TextView.setStonePoundColoredText(valueRound: String, valueRoundSize: Int, valueColor: Int, valuePort: String, valuePortSize: Int, unitSize: Int, unitColor: Int) {
    val allString = "${valueRound}st${valuePort}lb"
    val ss = SpannableStringBuilder(allString)
    ss.setSpan(AbsoluteSizeSpan(valueRoundSize, true), 0, valueRound.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(ForegroundColorSpan(valueColor), 0, valueRound.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(AbsoluteSizeSpan(unitSize, true), valueRound.length, valueRound.length + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(ForegroundColorSpan(unitColor), valueRound.length, valueRound.length + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(AbsoluteSizeSpan(valuePortSize, true), valueRound.length + 2, valueRound.length + 2 + valuePort.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(ForegroundColorSpan(valueColor), valueRound.length + 2, valueRound.length + 2 + valuePort.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(AbsoluteSizeSpan(unitSize, true), valueRound.length + 2 + valuePort.length, allString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(ForegroundColorSpan(unitColor), valueRound.length + 2 + valuePort.length, allString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    this.text = ss
}

/**
 * A height of 0 means the 42dp default. Horizontal padding is half the height: with the default,
 * dip(42)/2 on each side. minHeight is only a lower bound, so taller text still grows the view.
 */
fun TextView.applyTagStyle(color: Int, height: Int = 0) {
    gravity = Gravity.CENTER
    val h = if (height == 0) DEFAULT_BUTTON_HEIGHT else height
    horizontalPadding = h / 2
    backgroundDrawable = com.torravel.health.base.drawable.RoundedColorDrawable(color)
    this.minHeight = h
}

/**
 * Defaults: white fill, opaque 0xFF0FBFEF text, 16 sp text, and a 20dp corner. The 1dp stroke is
 * always set; with strokeColor 0 it is fully transparent.
 */
fun Button.applyButtonStyle(fillColor: Int = Color.WHITE, textColor: Int = 0xFF0FBFEF.toInt(), textSize: Float = 16f, strokeColor: Int = 0, corner: Int = this.context.dip(20f)) {
    gravity = Gravity.CENTER
    this.textColor = textColor
    this.textSize = textSize
    val gradient = GradientDrawable()
    gradient.setStroke(context.dip(1), strokeColor)
    gradient.cornerRadius = corner.toFloat()
    gradient.setColor(fillColor)
    this.background = gradient
}

/**
 * invalidate requests a redraw after the colour change.
 */
fun Button.setButtonTextColor(themeColor: Int) {
    textColor = themeColor
    this.invalidate()
}

/** The light grey of outlines and dividers on a light background. */
fun Context.foregroundLightColor(): Int = Color.LTGRAY

fun Context.replaceColorBitmap(themeColor: Int, resourceId: Int): Bitmap {
    // The !! throws NullPointerException when replaceColorPix returns null, so resourceId must be
    // something it can load.
    return ImageUtils.replaceColorPix(this, resourceId, themeColor)!!
}

fun ImageView.setThemedImage(themeColor: Int, resourceId: Int) {
    // Each call creates a new bitmap through replaceColorBitmap; nothing is cached.
    this.setImageBitmap(context.replaceColorBitmap(themeColor, resourceId))
}

/**
 * Builds the same stroke-and-corner drawable as applyButtonStyle but leaves text colour and size
 * unchanged.
 */
fun Button.setRoundedBackground(themeColor: Int, strokeColor: Int = 0, corner: Int = this.context.dip(20f)) {
    val gradient = GradientDrawable()
    gradient.setStroke(this.context.dip(1), strokeColor)
    gradient.cornerRadius = corner.toFloat()
    gradient.setColor(themeColor)
    this.background = gradient
    this.invalidate()
}

fun TextView.setSuffixColorText(allString: String, allColor: Int, spanColor: Int, spanString: String = "") {
    textColor = allColor
    val ss = SpannableStringBuilder(allString)
    // Colours the last spanString.length characters, so spanString must not be longer than
    // allString or the start offset goes negative and setSpan throws. Example: "Total 5kg" with
    // "kg" colours 7..9. With the default "" the span is empty at the end.
    ss.setSpan(ForegroundColorSpan(spanColor), allString.length - spanString.length, allString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    this.text = ss
}

fun TextView.setSpanColorText(allString: String, allColor: Int, spanColor: Int, spanString: String = "") {
    textColor = allColor
    // Only the first occurrence is coloured. When spanString is absent, index is -1 and setSpan
    // throws; the default "" yields index 0 and an empty span.
    val index = allString.indexOf(spanString)
    val ss = SpannableStringBuilder(allString)
    ss.setSpan(ForegroundColorSpan(spanColor), index, index + spanString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    this.text = ss
}

fun TextView.setValueUnitText(valueRound: String, valueRoundSize: Int, valueColor: Int, unitString: String = "", unitSize: Int = 0, unitColor: Int) {
    // The space always sits between value and unit and falls inside the unit span. With an empty
    // unit the trailing space stays and gets no span. The view's textColor is not set here.
    val allString = "$valueRound $unitString"
    val ss = SpannableStringBuilder(allString)
    ss.setSpan(AbsoluteSizeSpan(valueRoundSize, true), 0, valueRound.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(ForegroundColorSpan(valueColor), 0, valueRound.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    if (unitString.isNotEmpty()) {
        ss.setSpan(AbsoluteSizeSpan(unitSize, true), valueRound.length, allString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(ForegroundColorSpan(unitColor), valueRound.length, allString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    this.text = ss
}

// value in valueColor at valueSize sp, then unit in unitColor.
fun setTextWithColor(view: TextView, value: String, valueColor: Int, unitColor: Int, unit: String, valueSize: Int) {
    // Only the value gets a size; the unit keeps the view's current text size.
    val ss = SpannableStringBuilder(value + unit)
    ss.setSpan(AbsoluteSizeSpan(valueSize, true), 0, value.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(ForegroundColorSpan(valueColor), 0, value.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(ForegroundColorSpan(unitColor), value.length, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    view.text = ss
}

fun TextView.setTextSizeAndColor(textSize: Float, textColor: Int) {
    this.textSize = textSize
    // ORing in 0xFF000000 forces the alpha byte to opaque, so callers pass 0xRRGGBB: 0x333333
    // becomes 0xFF333333, and any alpha already given is overwritten.
    this.textColor = 0xFF000000.toInt() or textColor
}

fun TextView.setValueWithUnitSize(value: String, valueSize: Int, color: Int, unit: String = "", unitSize: Int = 0) {
    textColor = color
    // A unit made only of whitespace is not appended. isNotEmpty is still true for it, so the unit
    // span below is empty (value.length..value.length).
    val valueStr = if (!unit.isBlank()) "$value $unit" else value
    val ss = SpannableStringBuilder(valueStr)
    ss.setSpan(AbsoluteSizeSpan(valueSize, true), 0, value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    if (unit.isNotEmpty()) {
        ss.setSpan(AbsoluteSizeSpan(unitSize, true), value.length, valueStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    this.text = ss
}

fun TextView.setValuePortUnitText(valueRound: String, valueRoundSize: Int, valuePort: String, valuePortSize: Int, color: Int, unit: String = "", unitSize: Int = 0) {
    textColor = color
    // The port span ends at round+port; the unit span then covers the space and the unit. An empty
    // unit leaves a trailing unsized space.
    val allString = "$valueRound$valuePort $unit"
    val ss = SpannableStringBuilder(allString)
    ss.setSpan(AbsoluteSizeSpan(valueRoundSize, true), 0, valueRound.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    ss.setSpan(AbsoluteSizeSpan(valuePortSize, true), valueRound.length, valuePort.length + valueRound.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    if (unit.isNotEmpty()) {
        ss.setSpan(AbsoluteSizeSpan(unitSize, true), valuePort.length + valueRound.length, allString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    this.text = ss
}

fun TextView.setDigitSizeText(valueWithUnit: String, valueSize: Int, color: Int, unitSize: Int = 0) {
    textColor = color
    val ss = SpannableStringBuilder(valueWithUnit)
    // Adds one span per character: each digit or '.' gets unitSize and every other character gets
    // valueSize. For "72kg", '7' and '2' take unitSize and 'k' and 'g' take valueSize.
    valueWithUnit.toCharArray().forEachIndexed { index, c ->
        if ("0123456789.".indexOf("$c") != -1) {
            ss.setSpan(AbsoluteSizeSpan(unitSize, true), index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            ss.setSpan(AbsoluteSizeSpan(valueSize, true), index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
    this.text = ss
}

// Shows the weight in pounds below one stone, otherwise in stones plus remaining pounds (14 lb per stone).
fun TextView.setStoneUnitText(value: Float, valueSize: Int, unitSize: Int = 0, stStr: String, lbStr: String, color: Int) {
    textColor = color
    // Every branch below works on the normalized value, not the raw argument.
    val weightSE = normalizeWeight(value)
    // Example: 10 is shown as formatDecimal(10.0, 1) followed by lbStr, with no stone part.
    if (weightSE < 14f) {
        val value = formatDecimal(weightSE.toDouble(), 1)
        val allString = "$value$lbStr"
        val ss = SpannableStringBuilder(allString)
        ss.setSpan(AbsoluteSizeSpan(valueSize, true), 0, value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(AbsoluteSizeSpan(unitSize, true), value.length, allString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        this.text = ss
        return
    }
    // Exact float remainder test: 28 gives "2" plus stStr. Any fractional remainder, however
    // small, takes the else branch.
    if (weightSE % 14f == 0f) {
        val value = (weightSE / 14f).toInt().toString()
        val allString = "$value$stStr"
        val ss = SpannableStringBuilder(allString)
        ss.setSpan(AbsoluteSizeSpan(valueSize, true), 0, value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(AbsoluteSizeSpan(unitSize, true), value.length, allString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        this.text = ss
    } else {
        // toInt truncates, so 30 gives stone "2" and pounds formatDecimal(2.0, 1).
        val valueStone = (weightSE / 14f).toInt().toString()
        // Float % Double gives a Double, which formatDecimal takes directly.
        val valuePound = formatDecimal(weightSE % 14.0, 1)
        val allString = "$valueStone$stStr$valuePound$lbStr"
        val ss = SpannableStringBuilder(allString)
        ss.setSpan(AbsoluteSizeSpan(valueSize, true), 0, 0 + valueStone.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(AbsoluteSizeSpan(unitSize, true), 0 + valueStone.length, 0 + valueStone.length + stStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(AbsoluteSizeSpan(valueSize, true), 0 + valueStone.length + stStr.length, 0 + valueStone.length + stStr.length + valuePound.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(AbsoluteSizeSpan(unitSize, true), 0 + valueStone.length + stStr.length + valuePound.length, allString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        this.text = ss
    }
}

val Context.backgroudColor: Int
    get() = 0xFFF4F4F4.toInt()

/**
 * Delegates to the Context getter, so a View and its Context always get the same dip(42) value.
 */
val View.DEFAULT_BUTTON_HEIGHT: Int
    get() = context.DEFAULT_BUTTON_HEIGHT

val Context.DEFAULT_BUTTON_HEIGHT: Int
    get() = dip(42)

val Context.dividerColor: Int
    get() = 0xFFE6E6E6.toInt()

val Context.gray_323333: Int
    get() = 0xFF323333.toInt()

val Context.gray_808080: Int
    get() = 0xFF808080.toInt()

val Context.gray_4d4d4d: Int
    get() = 0xFF4D4D4D.toInt()

val Context.gray_dcdcdc: Int
    get() = 0xFFDCDCDC.toInt()

val Context.normalTextColor: Int
    get() = 0xFF999999.toInt()

val Context.gray_f7f7f7: Int
    get() = 0xFFF7F7F7.toInt()

val Context.gray_f2f2f2: Int
    get() = 0xFFF2F2F2.toInt()

val Context.lineColor: Int
    get() = 0xFFE6E6E6.toInt()

val Context.lineColorE3E3E3: Int
    get() = 0xFFE3E3E3.toInt()

val Context.titleColor: Int
    get() = 0xFF333333.toInt()

fun TextView.setNoteStyle() {
    // The 0x0D alpha byte is replaced by setTextSizeAndColor, so the note text shows as opaque
    // white.
    setTextSizeAndColor(13f, 0x0DFFFFFF)
}

fun TextView.setLargeTitleStyle() {
    setTextSizeAndColor(17f, 0x333333)
}

fun TextView.setPlaceholderStyle() {
    setTextSizeAndColor(16f, 0x808080)
}

fun TextView.setBodyStyle() {
    setTextSizeAndColor(16f, 0x333333)
}

fun TextView.setSubtitleStyle() {
    setTextSizeAndColor(15f, 0x333333)
}

fun TextView.setMutedStyle() {
    setTextSizeAndColor(15f, 0x999999)
}

fun TextView.setSmallMutedStyle() {
    setTextSizeAndColor(12f, 0x999999)
}

fun TextView.setCaptionStyle() {
    setTextSizeAndColor(13f, 0x999999)
}

fun TextView.setTinyMutedStyle() {
    setTextSizeAndColor(10f, 0x999999)
}

fun TextView.setHintCaptionStyle() {
    setTextSizeAndColor(13f, 0x808080)
}

fun TextView.setFormattedValueWithUnit(value: Float, valueSize: Int, color: Int, unit: String = "", unitSize: Int = 0) {
    // Rounds to one decimal through formatDecimal before sizing, so the value span covers the
    // formatted string's length, not the raw float's.
    val valueFormat = formatDecimal(value.toDouble(), 1)
    setValueWithUnitSize(valueFormat, valueSize, color, unit, unitSize)
}

/** The colour of values in report cells and rows: the app's theme colour. */
fun colorForContext(context: Context): Int = (context.applicationContext as com.torravel.foreign.base.BaseApplication).themeColor
