/*
 * Supplies a new UserRepositoryImpl on each call, wherever a function returning one is expected.
 */
package com.torravel.foreign.system.view.activity

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

internal object UserRepositoryFactory : () -> UserRepositoryImpl {
    override fun invoke(): UserRepositoryImpl {
        return UserRepositoryImpl()
    }
}
