package com.torravel.foreign.wrist.bean

import prefs.SpHelper

/**
 * The band's sedentary reminder as stored in prefs: seven ';'-separated fields in constructor order.
 */
class WristBandSedentary(
    var isOpen: Boolean,
    var startHour: Int,
    var startMinute: Int,
    var endHour: Int,
    var endMinute: Int,
    var interval: Int,
    var repeatDays: String
) {
    val startTimeText: String get() = String.format("%02d:%02d", startHour, startMinute)

    val endTimeText: String get() = String.format("%02d:%02d", endHour, endMinute)

    /** Stores the reminder (as the sedentary screen and the band sync read it) and its on/off state. */
    fun save() {
        SpHelper.getInstance().edit()
            .putString("key_wrist_band_set_sedentary", "$isOpen;$startHour;$startMinute;$endHour;$endMinute;$interval;$repeatDays")
            .putBoolean("key_wrist_set_sedentary_status", isOpen)
            .commit()
    }

    companion object {
        /** Off, 09:00 to 18:00, every 60 minutes, every day. */
        fun createDefault() = WristBandSedentary(false, 9, 0, 18, 0, 60, "1,1,1,1,1,1,1")
    }
}
