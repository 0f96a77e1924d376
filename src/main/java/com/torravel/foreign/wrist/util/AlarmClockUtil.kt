/*
 * Rebuilds alarm clock beans from strings kept in BandStore under keys "wrist_band_alarm_<n>", in
 * order of n, and fills in the fields the band sync uses. It also packs a list of 0/1 values into
 * an integer bitmask.
 */
package com.torravel.foreign.wrist.util

import android.content.Context
import com.torravel.foreign.wrist.bean.AlarmClockBean
import store.BandStore
import java.util.ArrayList
import kotlin.math.pow

object AlarmClockUtil {

    /**
     * Adds to models without clearing it first; a key suffix that is not an integer makes toInt
     * throw.
     */
    fun loadAlarmClocks(context: Context, models: ArrayList<AlarmClockBean>) {
        val keys = mutableListOf<Int>()

        val allMap = BandStore.instance.database.all
        allMap.forEach {
            val key = it.key
            if (key.startsWith("wrist_band_alarm_")) {
                keys.add(key.split("wrist_band_alarm_")[1].toInt())
            }
        }
        // Sorting the numbers rather than the key strings puts alarm 10 after alarm 2.
        keys.sort()

        val alarms = mutableListOf<String?>()
        keys.forEach {
            val alarm = BandStore.instance.getString("wrist_band_alarm_$it", null)
            alarms.add(alarm)
        }

        alarms.forEach {
            models.add(parseAlarmClock(it!!))
        }
    }

    fun parseAlarmClock(item: String): AlarmClockBean {
        // Fields are id;hour;minute;enabled;name;repeatText;repeatDays. Fewer than seven pieces
        // throws, and enabled is true only for "true" in any letter case.
        val items = item.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val model = AlarmClockBean()
        model.alarmId = items[0].toInt()
        model.hour = items[1].toInt()
        model.minute = items[2].toInt()
        model.enabled = items[3].toBoolean()
        model.name = items[4]
        model.repeatText = items[5]
        model.repeatDays = items[6].toInt()
        // the same alarm in the band sync's terms: on/off, number, and days Sunday first (bit 7, then bits 1..6)
        model.status = if (model.enabled) 1 else 0
        model.index = model.alarmId
        // Example: repeatDays 130 has bits 7 and 1 set, giving "1,1,0,0,0,0,0".
        model.weekCycle = (listOf(7) + (1..6)).joinToString(",") { ((model.repeatDays shr it) and 1).toString() }

        return model
    }

    // Each entry equal to 1 sets bit (index + 1) of the result.
    fun toBitmask(list: ArrayList<Int>): Int {
        var probability = 0
        list.forEachIndexed { index, value ->
            if (value == 1) {
                // Example: [1, 0, 1] gives 2 + 8 = 10.
                probability += 2.0.pow(index + 1).toInt()
            }
        }
        return probability
    }
}
