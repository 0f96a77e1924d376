/*
 * Keeps a fixed list of scale MAC addresses and answers lookups against it. scaleConfig builds a
 * new enerOener0OOo_2 and applies fixed settings, including the internal mode code, only for a
 * listed MAC. scaleName, internalModeCode and isDeviceMac return a set value for listed MACs and
 * an empty string or false otherwise.
 */
package com.torravel.foreign.measure.utils

import com.dravanex.scale.config.enerOener0OOo_2

object ScaleConfigs {
    const val QN_FAC = "QN-FAC"
    const val ON_FAC_INTERNALMODE="0181"

    /**
     * Lookups use exact string equality, so a lowercase MAC or one with other separators is not
     * matched.
     */
    private val deviceMac = arrayOf(
        "FF:03:00:04:E1:4B",
        "FF:03:00:04:B9:72",
        "FF:03:00:05:14:70",
        "FF:03:00:04:B5:76",
        "FF:03:00:04:C5:66",
        "FF:03:00:05:15:EF",
        "FF:03:00:04:B5:77",
        "FF:03:00:04:C5:67",
        "FF:03:00:05:15:EE",
        "FF:03:00:04:C6:64",
        "FF:03:00:04:C5:BD",

        "FF:03:00:04:E1:23",
        "FF:03:00:04:B8:73",
        "FF:03:00:04:B7:CB",
        "FF:03:00:04:B7:4C",
        "FF:03:00:04:B2:79",
        "FF:03:00:04:DE:4C",
        "FF:03:00:04:BE:E9",
        "FF:03:00:04:B9:4D",
        "FF:03:00:04:B9:72",
        "FF:03:00:04:E2:25",
        "FF:F2:00:08:21:9C"
    )

    fun scaleConfig(mac : String?) : enerOener0OOo_2 {
        // A null or unlisted mac gets this object back with no setters applied.
        val config = enerOener0OOo_2()
        /**加入特殊设备配置*/
        if (deviceMac.contains(mac) ) {
            config.enerDalteTix(ON_FAC_INTERNALMODE)//0181
            config.enerSyvaNixO( "0082")
            config.enerSyvaNix( "00BE")
            config.enerOener0oOo( "4718")
            config.enerIxnoRia( 3)
            config.enerOener0OOo( 0)
        }
        return config
    }

    fun scaleName(mac: String): String {
        if (deviceMac.contains(mac)) {
            return "QN-Scale"
        }
        return ""
    }

    fun internalModeCode(mac: String): String {
        if (deviceMac.contains(mac)) {
            return ON_FAC_INTERNALMODE
        }
        return ""
    }

    fun isQnFac(deviceName: String?, mac: String): Boolean {
        // Both checks must pass, and a null deviceName never equals QN_FAC.
        return QN_FAC == deviceName && deviceMac.contains(mac)
    }

    fun isDeviceMac(mac: String?): Boolean {
        if (deviceMac.contains(mac)) {
            return true
        }
        return false
    }

}
