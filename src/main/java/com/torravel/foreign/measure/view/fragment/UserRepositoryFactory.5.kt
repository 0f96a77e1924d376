package com.torravel.foreign.measure.view.fragment

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

/**
 * @FileName:
 *          com.torravel.foreign.measure.view.fragment.UserRepositoryFactory
 */
object UserRepositoryFactory : () -> UserRepositoryImpl {
    /**
     * Returns a fresh UserRepositoryImpl on every call; nothing is cached here.
     */
    override fun invoke(): UserRepositoryImpl {
        return UserRepositoryImpl()
    }
}
