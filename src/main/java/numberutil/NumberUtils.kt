package numberutil

import conversion.WeightConverter
import java.math.BigDecimal
import java.math.RoundingMode

/** Number rounding and weight-unit text; conversions come from WeightConverter. */
object NumberUtils {

    private fun round(value: Float, scale: Int): BigDecimal =
        BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP)

    /** One decimal, e.g. 65.0. */
    @JvmStatic
    fun format(value: Float): String = round(value, 1).toPlainString()

    /** value with exactly [scale] decimals, as text. */
    @JvmStatic
    fun getPrecisionShow(value: Double, scale: Int): String =
        BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun getPrecisionShowF(value: Float, scale: Int): String = round(value, scale).toPlainString()

    @JvmStatic
    fun getPrecisionValue(value: Float, scale: Int): Float = round(value, scale).toFloat()

    /** kg rounded to two decimals. */
    @JvmStatic
    fun kgDisplay(kg: Double): Float =
        BigDecimal(kg.toString()).setScale(2, RoundingMode.HALF_UP).toFloat()

    @JvmStatic
    fun formatFloat(value: Float): Float = round(value, 1).toFloat()

    @JvmStatic
    fun roundToOneDecimal(value: Float): Float = WeightConverter.roundWeight(value)

    @JvmStatic
    fun kgToLb(kg: Float): Float = WeightConverter.kgToLb(kg)

    @JvmStatic
    fun kgToSt(kg: Float): Float = WeightConverter.kgToSt(kg)

    /** "10st 3.5lb" when stAndLb, else "10.2st". */
    @JvmStatic
    fun kgToSt(kg: Float, stAndLb: Boolean, stUnit: String, lbUnit: String): String =
        WeightConverter.formatSt(kg, stAndLb, stUnit, lbUnit)

    /** Stones with two decimals, not rounded to the ruler. */
    @JvmStatic
    fun kgToOriginalSt(kg: Float): String = getPrecisionShowF(WeightConverter.kgToStRulerValue(kg), 2)

    /** Rounds half-up to two decimals and drops trailing zeros: 3.30 -> "3.3", 4.0 -> "4". */
    @JvmStatic
    fun formatDecimal(value: Double): String =
        BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    @JvmStatic
    fun roundString(value: String, scale: Int): Double =
        BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toDouble()

    @JvmStatic
    fun roundDouble(value: Double, scale: Int): Double = roundString(value.toString(), scale)

    /** Feet plus inches, in centimetres. */
    @JvmStatic
    fun ftToCm(feet: Int, inches: Double, scale: Int): Double = roundDouble((feet * 12 + inches) * 2.54, scale)

    @JvmStatic
    fun inchesToCmRounded(inches: Double, scale: Int): Double = roundDouble(inches * 2.54, scale)
}
