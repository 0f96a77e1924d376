package com.torravel.foreign.user.model

import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

/**
 * The signed-in session as the screens see it: the session key stored at login, or none.
 */
class User {

    var token: String? = null
        private set

    /**
     * Reads the stored session key; an empty one means nobody is signed in, unless the user is
     * the tourist: the profile kept on this phone only (no owner account), which needs no session.
     */
    fun load() {
        val users = UserRepositoryImpl()
        token = ConfigStore.getString("session_key", "")
            .ifEmpty { if (!users.hasOwnerUser() && users.findLocalUser() != null) "" else null }
    }

    /** The account signed in with this session (the master user), or null. */
    fun getUser(): UserModel? = UserManager.getMasterUser()

    companion object {
        @JvmField
        val EMPTY = User()
    }
}
