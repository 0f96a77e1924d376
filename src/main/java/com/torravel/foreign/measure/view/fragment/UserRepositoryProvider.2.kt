package com.torravel.foreign.measure.view.fragment

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

/**
 * Each call builds a new UserRepositoryImpl, so no instance is shared.
 */
object UserRepositoryProvider: (() -> UserRepositoryImpl) {
    override fun invoke(): UserRepositoryImpl {
        return UserRepositoryImpl()
    }
}
