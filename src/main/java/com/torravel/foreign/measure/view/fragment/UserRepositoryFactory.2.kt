package com.torravel.foreign.measure.view.fragment

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

/**
 * Every call returns a new UserRepositoryImpl; nothing is cached.
 */
internal object UserRepositoryFactory : () -> UserRepositoryImpl {
    override fun invoke(): UserRepositoryImpl = UserRepositoryImpl()
}
