package com.torravel.foreign.user.model

import com.torravel.foreign.domain.other.config.ConfigStore

/**
 * Whether an account has signed in on this device; set by the login and sign-up screens once
 * the server accepted the account.
 */
object LoginState {

    private const val KEY_LOGGED_IN = "key_is_logged_in"

    var loggedIn: Boolean
        get() = ConfigStore.getBoolean(KEY_LOGGED_IN, false)
        set(value) = ConfigStore.put(KEY_LOGGED_IN, value)
}
