package com.torravel.foreign.user.model

import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

/**
 * The signed-in user's details kept in the settings store at login.
 */
object UserStore {

    /** The user the screens act for (see UserManager). */
    fun getCurrentUser(): UserModel? = UserManager.getCurrentUser()

    /** The account that signed in (the master user). */
    fun getLoginUser(): UserModel? = UserManager.getMasterUser()

    object Manager {
        /**
         * Forgets the signed-in user's name and session key, the account's users stored on this
         * phone (account type 0: the owner and its members; a tourist's profile stays) and the
         * users kept in memory.
         */
        @JvmStatic
        fun clearUser() {
            ConfigStore.remove("username")
            ConfigStore.remove("session_key")
            UserRepositoryImpl().deleteLocalUsers()
            UserManager.clear()
        }
    }
}
