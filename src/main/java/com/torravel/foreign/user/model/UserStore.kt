package com.torravel.foreign.user.model

import com.torravel.foreign.domain.other.config.ConfigStore

/**
 * The signed-in user's details kept in the settings store at login.
 */
object UserStore {

    object Manager {
        /** Forgets the signed-in user's name and session key. */
        @JvmStatic
        fun clearUser() {
            ConfigStore.remove("username")
            ConfigStore.remove("session_key")
        }
    }
}
