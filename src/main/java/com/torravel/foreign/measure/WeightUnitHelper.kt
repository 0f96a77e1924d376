package com.torravel.foreign.measure

import android.content.Context
import com.enerplex.plus.R
import com.torravel.foreign.domain.other.config.ConfigStore

/**
 * The weight unit setting (unit_weight: 1 kg, 2 lb, 3 st+lb, 4 st), read the same way as
 * MeasureUnitUtils.currentUnit.
 */
object WeightUnitHelper {

    @JvmStatic
    fun getUnitSetting(): Int = ConfigStore.getInt("unit_weight", 2)

    @JvmStatic
    fun isKg(): Boolean = getUnitSetting() == 1

    @JvmStatic
    fun isLb(): Boolean = getUnitSetting() == 2

    @JvmStatic
    fun isStAndLb(): Boolean = getUnitSetting() == 3

    @JvmStatic
    fun isSt(): Boolean = getUnitSetting() == 4

    /** "kg", "lb" or the stone label. */
    @JvmStatic
    fun getBasicUnitLabel(context: Context): String = when {
        isKg() -> "kg"
        isLb() -> "lb"
        else -> context.getString(R.string.system_weight_st)
    }
}
