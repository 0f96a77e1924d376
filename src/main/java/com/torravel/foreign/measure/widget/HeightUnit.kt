/*
 * Converts heights stored in centimetres into the height unit saved under the ConfigStore key
 * "unit_height", which defaults to "inch". Each method rereads that setting on every call, so a
 * changed setting takes effect on the next call.
 */
package com.torravel.foreign.measure.widget

import com.torravel.foreign.domain.other.config.ConfigStore

import convert.UnitUtils
import numberutil.NumberUtils

object HeightUnit {
    fun convert(valueCm:Float):Float{
        val unit = ConfigStore.getString("unit_height", "inch")
        // Any stored value other than "inch" keeps centimetres, yet format still appends that
        // stored unit text, e.g. "170.0cm".
        return if (unit == "inch") {
            NumberUtils.formatFloat(UnitUtils.cmToInch(valueCm))
        } else {
            NumberUtils.formatFloat(valueCm)
        }
    }

    fun format(valueCm:Float):String{
        val unit = ConfigStore.getString("unit_height", "inch")
        return if (unit == "inch") {
            NumberUtils.getPrecisionShowF(UnitUtils.cmToInch(valueCm),1)  + unit
        } else {
            NumberUtils.getPrecisionShowF(valueCm,1)  + unit
        }
    }

    fun unit():String{
        return ConfigStore.getString("unit_height", "inch")
    }

}
