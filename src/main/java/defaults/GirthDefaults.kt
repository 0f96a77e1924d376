package defaults

import convert.UnitUtils

/** The goal a girth type starts from before the user sets one (cm; inch when unit is 1). */
object GirthDefaults {
    private val defaultsCm = floatArrayOf(36f, 42f, 90f, 72f, 80f, 92f, 28f, 28f, 52f, 52f, 35f, 35f, 0.8f)

    fun getDefaultValue(type: Int, unit: Int): Float {
        val cm = defaultsCm[type]
        // the waist-hip ratio has no unit
        return if (unit == 0 || type == 12) cm else UnitUtils.cmToInch(cm)
    }
}
