/*
 * Prepares girth measurements for chart display. buildGirthItems makes thirteen chart entries,
 * each tagged with an index from 0 to 12. getGirthValue uses the same index to pick a measurement
 * from an OnGirthModel and express it in the unit chosen by MeasureUtil.isStAndLb().
 * formatValueWithUnit joins a number and a unit label into one text with two sizes, and
 * getDisplayValue converts a single value by a unit flag. The object holds no state, so each call
 * depends only on its arguments and the static lookups it reads.
 */
package daltetix

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.measure.WeightUnitHelper as MeasureUtil
import com.torravel.foreign.service.model.chart.ChartItem
import convert.UnitUtils
import girth.GirthTypeData

object GirthTextHelper {
    // The last argument of each item is the girth type index (0..12).
    fun buildGirthItems(context: Context): ArrayList<ChartItem> {
        val items = ArrayList<ChartItem>()
        // Each !! throws NullPointerException if the name or unit map has no entry for that index,
        // so both maps must cover 0 to 12.
        items.add(ChartItem(context.getString(GirthTypeData.getNameResMap()[0]!!), GirthTypeData.getUnitResMap()[0]!!, 0))
        items.add(ChartItem(context.getString(GirthTypeData.getNameResMap()[1]!!), GirthTypeData.getUnitResMap()[1]!!, 1))
        items.add(ChartItem(context.getString(GirthTypeData.getNameResMap()[2]!!), GirthTypeData.getUnitResMap()[2]!!, 2))
        items.add(ChartItem(context.getString(GirthTypeData.getNameResMap()[3]!!), GirthTypeData.getUnitResMap()[3]!!, 3))
        items.add(ChartItem(context.getString(GirthTypeData.getNameResMap()[4]!!), GirthTypeData.getUnitResMap()[4]!!, 4))
        items.add(ChartItem(context.getString(GirthTypeData.getNameResMap()[5]!!), GirthTypeData.getUnitResMap()[5]!!, 5))
        // Indices 6 to 11 are left/right pairs, so the localized name gets a prefix: even indices
        // in this range get L- and odd ones get R-.
        items.add(ChartItem("L-" + context.getString(GirthTypeData.getNameResMap()[6]!!), GirthTypeData.getUnitResMap()[6]!!, 6))
        items.add(ChartItem("R-" + context.getString(GirthTypeData.getNameResMap()[7]!!), GirthTypeData.getUnitResMap()[7]!!, 7))
        items.add(ChartItem("L-" + context.getString(GirthTypeData.getNameResMap()[8]!!), GirthTypeData.getUnitResMap()[8]!!, 8))
        items.add(ChartItem("R-" + context.getString(GirthTypeData.getNameResMap()[9]!!), GirthTypeData.getUnitResMap()[9]!!, 9))
        items.add(ChartItem("L-" + context.getString(GirthTypeData.getNameResMap()[10]!!), GirthTypeData.getUnitResMap()[10]!!, 10))
        items.add(ChartItem("R-" + context.getString(GirthTypeData.getNameResMap()[11]!!), GirthTypeData.getUnitResMap()[11]!!, 11))
        // Index 12 has no side prefix, and getGirthValue returns its value without unit
        // conversion.
        items.add(ChartItem(context.getString(GirthTypeData.getNameResMap()[12]!!), GirthTypeData.getUnitResMap()[12]!!, 12))
        return items
    }

    /**
     * Returns the measurement for the same index used by buildGirthItems. It is in inches when
     * isStAndLb is true and in centimeters otherwise, and it is 0f for any index outside 0 to 12.
     */
    fun getGirthValue(index: Int, model: OnGirthModel): Float {
        // Read once per call, so every branch uses the same display unit.
        val isStLb = MeasureUtil.isStAndLb()
        return when (index) {
            // A unit flag of 1 means the value is stored in inches, and any other flag means
            // centimeters. For example, a neck of 40 with neckUnit 0 goes through cmToInch here
            // but is returned as 40 in metric display.
            0 -> if (isStLb) {
                if (model.neckUnit == 1) model.neckValue else UnitUtils.cmToInch(model.neckValue)
            } else {
                // In metric display an inch-stored value is converted with inchToCm, so fields
                // stored in mixed units still come out in one unit.
                if (model.neckUnit == 1) UnitUtils.inchToCm(model.neckValue) else model.neckValue
            }

            1 -> if (isStLb) {
                if (model.shoulderUnit == 1) model.shoulderValue else UnitUtils.cmToInch(model.shoulderValue)
            } else {
                if (model.shoulderUnit == 1) UnitUtils.inchToCm(model.shoulderValue) else model.shoulderValue
            }

            2 -> if (isStLb) {
                if (model.chestUnit == 1) model.chestValue else UnitUtils.cmToInch(model.chestValue)
            } else {
                if (model.chestUnit == 1) UnitUtils.inchToCm(model.chestValue) else model.chestValue
            }

            3 -> if (isStLb) {
                if (model.waistUnit == 1) model.waistValue else UnitUtils.cmToInch(model.waistValue)
            } else {
                if (model.waistUnit == 1) UnitUtils.inchToCm(model.waistValue) else model.waistValue
            }

            4 -> if (isStLb) {
                if (model.abdomenUnit == 1) model.abdomenValue else UnitUtils.cmToInch(model.abdomenValue)
            } else {
                if (model.abdomenUnit == 1) UnitUtils.inchToCm(model.abdomenValue) else model.abdomenValue
            }

            5 -> if (isStLb) {
                if (model.hipUnit == 1) model.hipValue else UnitUtils.cmToInch(model.hipValue)
            } else {
                if (model.hipUnit == 1) UnitUtils.inchToCm(model.hipValue) else model.hipValue
            }

            6 -> if (isStLb) {
                if (model.leftArmUnit == 1) model.leftArmValue else UnitUtils.cmToInch(model.leftArmValue)
            } else {
                if (model.leftArmUnit == 1) UnitUtils.inchToCm(model.leftArmValue) else model.leftArmValue
            }

            7 -> if (isStLb) {
                if (model.rightArmUnit == 1) model.rightArmValue else UnitUtils.cmToInch(model.rightArmValue)
            } else {
                if (model.rightArmUnit == 1) UnitUtils.inchToCm(model.rightArmValue) else model.rightArmValue
            }

            8 -> if (isStLb) {
                if (model.leftThighUnit == 1) model.leftThighValue else UnitUtils.cmToInch(model.leftThighValue)
            } else {
                if (model.leftThighUnit == 1) UnitUtils.inchToCm(model.leftThighValue) else model.leftThighValue
            }

            9 -> if (isStLb) {
                if (model.rightThighUnit == 1) model.rightThighValue else UnitUtils.cmToInch(model.rightThighValue)
            } else {
                if (model.rightThighUnit == 1) UnitUtils.inchToCm(model.rightThighValue) else model.rightThighValue
            }

            10 -> if (isStLb) {
                if (model.leftCalfUnit == 1) model.leftCalfValue else UnitUtils.cmToInch(model.leftCalfValue)
            } else {
                if (model.leftCalfUnit == 1) UnitUtils.inchToCm(model.leftCalfValue) else model.leftCalfValue
            }

            11 -> if (isStLb) {
                if (model.rightCalfUnit == 1) model.rightCalfValue else UnitUtils.cmToInch(model.rightCalfValue)
            } else {
                if (model.rightCalfUnit == 1) UnitUtils.inchToCm(model.rightCalfValue) else model.rightCalfValue
            }

            // The ratio has no length unit, so it is returned as stored whatever isStLb is.
            12 -> model.whrValue

            else -> 0f
        }
    }

    /**
     * Draws src at srcScale and the unit label at unitScale. The true flag makes AbsoluteSizeSpan
     * read both sizes as dp.
     */
    fun formatValueWithUnit(src: String, unit: String, srcScale: Int, unitScale: Int): SpannableStringBuilder {
        val str = StringBuilder(src).apply { append(unit) }
        val builder = SpannableStringBuilder(str)
        // The split point is src.length. For src "72.5" and unit "cm" the text is "72.5cm", the
        // first span covers 0 to 4 and the second covers 4 to 6. An empty unit leaves a
        // zero-length second span.
        builder.setSpan(AbsoluteSizeSpan(srcScale, true), 0, src.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(unitScale, true), src.length, str.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return builder
    }

    /**
     * Unit 0 returns the value unchanged. Any other unit value treats the input as centimeters and
     * returns cmToInch of it.
     */
    fun getDisplayValue(value: Float, unit: Int): Float {
        return if (unit == 0) {
            value
        } else {
            UnitUtils.cmToInch(value)
        }
    }
}
