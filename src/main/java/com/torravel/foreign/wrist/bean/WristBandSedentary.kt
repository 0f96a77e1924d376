package com.torravel.foreign.wrist.bean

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
    companion object {
        /** Off, 09:00 to 18:00, every 60 minutes, every day. */
        fun createDefault() = WristBandSedentary(false, 9, 0, 18, 0, 60, "1,1,1,1,1,1,1")
    }
}
