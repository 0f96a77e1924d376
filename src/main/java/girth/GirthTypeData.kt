package girth

import com.enerplex.plus.R

/** Girth type index (as GirthConst) to the string naming the body part; left and right share a name. */
object GirthTypeData {
    private val nameResMap: Map<Int, Int> = mapOf(
        0 to R.string.girth_neck, 1 to R.string.girth_shoulder, 2 to R.string.girth_chest,
        3 to R.string.girth_waist, 4 to R.string.girth_abdomen, 5 to R.string.girth_hip,
        6 to R.string.girth_arm, 7 to R.string.girth_arm, 8 to R.string.girth_thigh,
        9 to R.string.girth_thigh, 10 to R.string.girth_calf, 11 to R.string.girth_calf,
        12 to R.string.girth_whr
    )

    fun getNameResMap(): Map<Int, Int> = nameResMap

    /** The unit each type is shown in (the waist-hip ratio has none). */
    fun getUnitResMap(): Map<Int, Int> =
        (0..12).associateWith { if (it == 12) R.string.girth_unit_none else R.string.system_unit_switch_height_names_cm }

    /** The figure showing where to put the tape, per type. */
    fun getFigureResList(): List<Int> = List(13) { R.drawable.girth_figure }

    fun getPreparatoryWorkResMap(): Map<Int, Int> = (0..12).associateWith { R.string.girth_preparatory_work }

    fun getMeasureMethodResMap(): Map<Int, Int> = (0..12).associateWith { R.string.girth_measure_method }
}
