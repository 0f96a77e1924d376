package com.torravel.foreign.user.model

import com.torravel.foreign.domain.other.config.ConfigStore

/** A user's own switches (stored in ConfigStore); off until set. */
object UserSettingModel {
    /** The key of the user's switch that turns the eight-electrode compensation of a reading off. */
    fun getSettingKey(userId: Long): String = "key_eight_electrodes_compensation_off_$userId"

    fun isSettingEnabled(key: String): Boolean = ConfigStore.getBoolean(key, false)
}
