package com.torravel.foreign.domain.user.repositoryImpl

import com.torravel.foreign.domain.other.config.ConfigStore

/** Per device MAC: whether its binding change has reached the backend. */
object DeviceSyncRepository {
    fun markSynced(mac: String) = ConfigStore.put("key_device_synced_$mac", true, 0L, 1)

    fun isSynced(mac: String): Boolean = ConfigStore.getBoolean("key_device_synced_$mac", false, 0L)
}
