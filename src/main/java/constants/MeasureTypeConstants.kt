/*
 * Holds two parallel arrays of string resource ids: nameArray gives a metric's name and valueArray
 * its unit at the same index. Both have 16 entries, which must stay in the same order. index01 to
 * index16 give the zero-based positions into them.
 */
package constants

import com.enerplex.plus.R

/** The trend-chart metrics: name and unit string resources, by index. */
object MeasureTypeConstants {
    val nameArray = intArrayOf(
        R.string.weight, R.string.bmi, R.string.chart_item_heart_rate, R.string.muscle,
        R.string.water, R.string.chart_item_bone, R.string.chart_item_protein, R.string.chart_item_visfat,
        R.string.chart_item_body_shape, R.string.bmr, R.string.chart_item_subfat, R.string.bodyfat,
        R.string.chart_item_skeletal_muscle, R.string.chart_item_ffm, R.string.chart_item_score, R.string.chart_item_body_age
    )

    /**
     * Each call builds a fresh array. For example, index 9 pairs bmr with the kcal unit.
     */
    fun valueArray(): IntArray = intArrayOf(
        R.string.system_weight_kg, R.string.chart_unit_none, R.string.chart_unit_bpm, R.string.chart_unit_percent,
        R.string.chart_unit_percent, R.string.system_weight_kg, R.string.chart_unit_percent, R.string.chart_unit_none,
        R.string.chart_unit_none, R.string.chart_unit_kcal, R.string.chart_unit_percent, R.string.chart_unit_percent,
        R.string.chart_unit_percent, R.string.system_weight_kg, R.string.chart_unit_none, R.string.chart_unit_none
    )

    /**
     * Each indexNN returns NN minus one, so index01() is 0 and index16() is 15.
     */
    fun index01() = 0
    fun index02() = 1
    fun index03() = 2
    fun index04() = 3
    fun index05() = 4
    fun index06() = 5
    fun index07() = 6
    fun index08() = 7
    fun index09() = 8
    fun index10() = 9
    fun index11() = 10
    fun index12() = 11
    fun index13() = 12
    fun index14() = 13
    fun index15() = 14
    fun index16() = 15
}
