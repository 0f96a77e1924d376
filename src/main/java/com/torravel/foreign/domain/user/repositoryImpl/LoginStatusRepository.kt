package com.torravel.foreign.domain.user.repositoryImpl

import com.torravel.foreign.domain.other.config.ConfigStore

/** Sign-in state of the users stored on this device. */
object LoginStatusRepository {

    /** A local (not signed-in) profile is stored. */
    fun hasLocalUser(): Boolean = UserRepositoryImpl().findLocalUser() != null

    /** Records whether this user's data has been synced, and the sync status. */
    fun updateUserSync(userId: Long, synced: Boolean, status: Int) {
        ConfigStore.put("key_user_synced", synced, userId)
        ConfigStore.put("key_user_sync_status", status, userId)
    }
}
