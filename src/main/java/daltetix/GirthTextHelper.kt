package daltetix

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.measure.MeasureUtil
import com.torravel.foreign.service.model.chart.ChartItem
import syvaNix.UnitConverter
import oener0oOo.GirthResources

object GirthTextHelper {
    // The last argument of each item is the girth type index (0..12).
    fun buildGirthItems(context: Context): ArrayList<ChartItem> {
        val items = ArrayList<ChartItem>()
        items.add(ChartItem(context.getString(GirthResources.nameResIds()[0]!!), GirthResources.unitResIds()[0]!!, 0))
        items.add(ChartItem(context.getString(GirthResources.nameResIds()[1]!!), GirthResources.unitResIds()[1]!!, 1))
        items.add(ChartItem(context.getString(GirthResources.nameResIds()[2]!!), GirthResources.unitResIds()[2]!!, 2))
        items.add(ChartItem(context.getString(GirthResources.nameResIds()[3]!!), GirthResources.unitResIds()[3]!!, 3))
        items.add(ChartItem(context.getString(GirthResources.nameResIds()[4]!!), GirthResources.unitResIds()[4]!!, 4))
        items.add(ChartItem(context.getString(GirthResources.nameResIds()[5]!!), GirthResources.unitResIds()[5]!!, 5))
        // Indexes 6 to 11 come in left/right pairs (arm, thigh, calf), each named with an "L-" or
        // "R-" prefix.
        items.add(ChartItem("L-" + context.getString(GirthResources.nameResIds()[6]!!), GirthResources.unitResIds()[6]!!, 6))
        items.add(ChartItem("R-" + context.getString(GirthResources.nameResIds()[7]!!), GirthResources.unitResIds()[7]!!, 7))
        items.add(ChartItem("L-" + context.getString(GirthResources.nameResIds()[8]!!), GirthResources.unitResIds()[8]!!, 8))
        items.add(ChartItem("R-" + context.getString(GirthResources.nameResIds()[9]!!), GirthResources.unitResIds()[9]!!, 9))
        items.add(ChartItem("L-" + context.getString(GirthResources.nameResIds()[10]!!), GirthResources.unitResIds()[10]!!, 10))
        items.add(ChartItem("R-" + context.getString(GirthResources.nameResIds()[11]!!), GirthResources.unitResIds()[11]!!, 11))
        items.add(ChartItem(context.getString(GirthResources.nameResIds()[12]!!), GirthResources.unitResIds()[12]!!, 12))
        return items
    }

    fun getGirthValue(index: Int, model: OnGirthModel): Float {
        // Read once per call, so every branch below uses the same unit mode.
        val isStLb = MeasureUtil.isStLb()
        return when (index) {
            // In St/Lb mode a value stored with unit 1 is returned unchanged and any other unit
            // goes through toStandardValue. Otherwise unit 1 goes through toAltValue and any other
            // unit is returned unchanged.
            0 -> if (isStLb) {
                if (model.neckUnit == 1) model.neckValue else UnitConverter.toStandardValue(model.neckValue)
            } else {
                if (model.neckUnit == 1) UnitConverter.toAltValue(model.neckValue) else model.neckValue
            }

            1 -> if (isStLb) {
                if (model.shoulderUnit == 1) model.shoulderValue else UnitConverter.toStandardValue(model.shoulderValue)
            } else {
                if (model.shoulderUnit == 1) UnitConverter.toAltValue(model.shoulderValue) else model.shoulderValue
            }

            2 -> if (isStLb) {
                if (model.chestUnit == 1) model.chestValue else UnitConverter.toStandardValue(model.chestValue)
            } else {
                if (model.chestUnit == 1) UnitConverter.toAltValue(model.chestValue) else model.chestValue
            }

            3 -> if (isStLb) {
                if (model.waistUnit == 1) model.waistValue else UnitConverter.toStandardValue(model.waistValue)
            } else {
                if (model.waistUnit == 1) UnitConverter.toAltValue(model.waistValue) else model.waistValue
            }

            4 -> if (isStLb) {
                if (model.abdomenUnit == 1) model.abdomenValue else UnitConverter.toStandardValue(model.abdomenValue)
            } else {
                if (model.abdomenUnit == 1) UnitConverter.toAltValue(model.abdomenValue) else model.abdomenValue
            }

            5 -> if (isStLb) {
                if (model.hipUnit == 1) model.hipValue else UnitConverter.toStandardValue(model.hipValue)
            } else {
                if (model.hipUnit == 1) UnitConverter.toAltValue(model.hipValue) else model.hipValue
            }

            6 -> if (isStLb) {
                if (model.leftArmUnit == 1) model.leftArmValue else UnitConverter.toStandardValue(model.leftArmValue)
            } else {
                if (model.leftArmUnit == 1) UnitConverter.toAltValue(model.leftArmValue) else model.leftArmValue
            }

            7 -> if (isStLb) {
                if (model.rightArmUnit == 1) model.rightArmValue else UnitConverter.toStandardValue(model.rightArmValue)
            } else {
                if (model.rightArmUnit == 1) UnitConverter.toAltValue(model.rightArmValue) else model.rightArmValue
            }

            8 -> if (isStLb) {
                if (model.leftThighUnit == 1) model.leftThighValue else UnitConverter.toStandardValue(model.leftThighValue)
            } else {
                if (model.leftThighUnit == 1) UnitConverter.toAltValue(model.leftThighValue) else model.leftThighValue
            }

            9 -> if (isStLb) {
                if (model.rightThighUnit == 1) model.rightThighValue else UnitConverter.toStandardValue(model.rightThighValue)
            } else {
                if (model.rightThighUnit == 1) UnitConverter.toAltValue(model.rightThighValue) else model.rightThighValue
            }

            10 -> if (isStLb) {
                if (model.leftCalfUnit == 1) model.leftCalfValue else UnitConverter.toStandardValue(model.leftCalfValue)
            } else {
                if (model.leftCalfUnit == 1) UnitConverter.toAltValue(model.leftCalfValue) else model.leftCalfValue
            }

            11 -> if (isStLb) {
                if (model.rightCalfUnit == 1) model.rightCalfValue else UnitConverter.toStandardValue(model.rightCalfValue)
            } else {
                if (model.rightCalfUnit == 1) UnitConverter.toAltValue(model.rightCalfValue) else model.rightCalfValue
            }

            // The ratio has no unit, so it is returned unconverted in both modes.
            12 -> model.whrValue

            else -> 0f
        }
    }

    /**
     * The text is split at src.length into two spans sized in dp (the `true` flag). For example,
     * src "12.5" with unit "cm" sizes characters 0..4 with srcScale and 4..6 with unitScale. An
     * empty src gives the first span zero length.
     */
    fun formatValueWithUnit(src: String, unit: String, srcScale: Int, unitScale: Int): SpannableStringBuilder {
        val str = StringBuilder(src).apply { append(unit) }
        val builder = SpannableStringBuilder(str)
        builder.setSpan(AbsoluteSizeSpan(srcScale, true), 0, src.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(unitScale, true), src.length, str.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return builder
    }

    /**
     * Only unit 0 is returned unchanged. Any nonzero unit, not just 1, goes through
     * toStandardValue.
     */
    fun getDisplayValue(value: Float, unit: Int): Float {
        return if (unit == 0) {
            value
        } else {
            UnitConverter.toStandardValue(value)
        }
    }
}
