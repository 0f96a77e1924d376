package com.torravel.foreign.history.view

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

internal object UserRepositoryFactory : Function0<UserRepositoryImpl> {
    /**
     * Each call builds a new repository, and nothing is cached.
     */
    override fun invoke(): UserRepositoryImpl {
        return UserRepositoryImpl()
    }
}
