package com.torravel.foreign.wrist.bean

/**
 * A band alarm. AlarmClockUtil fills alarmId/enabled/name/repeatText/repeatDays from prefs;
 * MainActivity reads status/index/weekCycle (one bean, two vocabularies in the callers).
 */
class AlarmClockBean {
    @JvmField var alarmId: Int = 0
    @JvmField var hour: Int = 0
    @JvmField var minute: Int = 0
    @JvmField var enabled: Boolean = false
    @JvmField var name: String = ""
    @JvmField var repeatText: String = ""
    @JvmField var repeatDays: Int = 0
    @JvmField var status: Int = 0
    @JvmField var index: Int = 0
    @JvmField var weekCycle: String = ""
}
