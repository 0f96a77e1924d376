/*
 * Supplies a new UserCase on each call, with no shared instance.
 */
package com.torravel.foreign.measure.presentation

import com.torravel.foreign.user.bizcase.UserCase

object UserBizcaseSupplier : () -> UserCase {
    override fun invoke(): UserCase {
        return UserCase()
    }
}
