/*
 * Supplies a new UserRepositoryImpl on each invocation rather than a shared instance.
 */
package com.torravel.foreign.measure.view.fragment

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

internal object UserRepositoryProvider : () -> UserRepositoryImpl {
    override fun invoke(): UserRepositoryImpl = UserRepositoryImpl()
}
