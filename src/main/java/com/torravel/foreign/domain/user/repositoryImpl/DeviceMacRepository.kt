package com.torravel.foreign.domain.user.repositoryImpl

import com.torravel.foreign.domain.other.config.ConfigStore

/** The MAC of the last device whose binding changed on My devices. */
object DeviceMacRepository {
    private const val KEY = "key_last_changed_device_mac"

    fun saveMac(mac: String) = ConfigStore.put(KEY, mac, 0L, 1)

    fun getMac(): String = ConfigStore.getString(KEY, "", 0L)
}
