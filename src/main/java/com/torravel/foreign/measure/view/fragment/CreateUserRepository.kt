/*
 * Supplies a new UserRepositoryImpl on each call, so it can be passed wherever a zero-argument
 * factory function is expected.
 */
package com.torravel.foreign.measure.view.fragment

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

object CreateUserRepository : Function0<UserRepositoryImpl> {

    override operator fun invoke(): UserRepositoryImpl {
        return UserRepositoryImpl()
    }
}
