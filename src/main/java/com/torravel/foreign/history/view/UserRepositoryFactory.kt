/*
 * Function object that yields a new UserRepositoryImpl on each invoke, with instance as a shared
 * factory to hand out.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

internal class UserRepositoryFactory : () -> UserRepositoryImpl {
    override fun invoke(): UserRepositoryImpl {
        return UserRepositoryImpl()
    }

    companion object {
        val instance = UserRepositoryFactory()
    }
}
