package com.torravel.foreign.wrist.bean

import android.os.Parcel
import android.os.Parcelable
import store.BandStore

/**
 * A band alarm. AlarmClockUtil fills alarmId/enabled/name/repeatText/repeatDays from prefs;
 * MainActivity reads status/index/weekCycle (one bean, two vocabularies in the callers).
 * The alarm screens name the stored fields id, isOpen, title, key and weekRepeat.
 */
class AlarmClockBean() : Parcelable {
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

    var id: Int
        get() = alarmId
        set(value) { alarmId = value }

    var isOpen: Boolean
        get() = enabled
        set(value) { enabled = value }

    var title: String
        get() = name
        set(value) { name = value }

    /** The stored alarm's key text: cleared once the alarm is deleted. */
    var key: String
        get() = repeatText
        set(value) { repeatText = value }

    /** Repeat days as bits 1..7 (Monday..Sunday), as the band takes them. */
    var weekRepeat: Int
        get() = repeatDays
        set(value) { repeatDays = value }

    fun generateKey(): String = "wrist_band_alarm_$id"

    /** Stores the alarm as AlarmClockUtil reads it back: seven ';'-separated fields under wrist_band_alarm_<id>. */
    fun saveToMap(id: Int, bean: AlarmClockBean) {
        BandStore.instance.database.edit()
            .putString("wrist_band_alarm_$id", "${bean.alarmId};${bean.hour};${bean.minute};${bean.enabled};${bean.name};${bean.repeatText};${bean.repeatDays}")
            .commit()
    }

    private constructor(parcel: Parcel) : this() {
        alarmId = parcel.readInt()
        hour = parcel.readInt()
        minute = parcel.readInt()
        enabled = parcel.readByte() != 0.toByte()
        name = parcel.readString() ?: ""
        repeatText = parcel.readString() ?: ""
        repeatDays = parcel.readInt()
        status = parcel.readInt()
        index = parcel.readInt()
        weekCycle = parcel.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(alarmId)
        dest.writeInt(hour)
        dest.writeInt(minute)
        dest.writeByte(if (enabled) 1 else 0)
        dest.writeString(name)
        dest.writeString(repeatText)
        dest.writeInt(repeatDays)
        dest.writeInt(status)
        dest.writeInt(index)
        dest.writeString(weekCycle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AlarmClockBean> {
        override fun createFromParcel(parcel: Parcel): AlarmClockBean = AlarmClockBean(parcel)

        override fun newArray(size: Int): Array<AlarmClockBean?> = arrayOfNulls(size)
    }
}
