package com.torravel.foreign.user.model

import com.torravel.foreign.domain.other.config.ConfigStore

/**
 * The signed-in user's details kept in the settings store at login.
 */
object UserStore {

    /** The user the screens act for (see UserManager). */
    fun getCurrentUser(): UserModel? = UserManager.getCurrentUser()

    /** The account that signed in (the master user). */
    fun getLoginUser(): UserModel? = UserManager.getMasterUser()

    object Manager {
        /** Forgets the signed-in user's name and session key, and the users kept in memory. */
        @JvmStatic
        fun clearUser() {
            ConfigStore.remove("username")
            ConfigStore.remove("session_key")
            UserManager.clear()
        }
    }
}
