package util

import numberutil.NumberUtils

/** Number text for report items. */
object ValueFormatter {

    /** Two decimals, e.g. 65.40. */
    @JvmStatic
    fun format2(value: Float): String = NumberUtils.getPrecisionShowF(value, 2)

    /** Rounded to one decimal. */
    @JvmStatic
    fun formatValue(value: Float): Float = NumberUtils.getPrecisionValue(value, 1)

    /** Whole numbers without decimals, others with one. */
    @JvmStatic
    fun formatSpecialValue(value: Float): String {
        val rounded = formatValue(value)
        return if (rounded % 1f == 0f) rounded.toInt().toString() else rounded.toString()
    }
}
