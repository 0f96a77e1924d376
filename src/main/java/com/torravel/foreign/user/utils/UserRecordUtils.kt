package com.torravel.foreign.user.utils

import com.torravel.foreign.domain.other.config.ConfigStore

/** When a member's latest growth record was taken, kept per member. */
object UserRecordUtils {

    /** Keeps [timeMillis] as the member's latest record time, with its record id. */
    fun updateRecordTime(userId: Long, growthRecordId: Long, timeMillis: Long) {
        ConfigStore.put("key_baby_record_time", timeMillis, userId)
        ConfigStore.put("key_baby_record_id", growthRecordId, userId)
    }
}
