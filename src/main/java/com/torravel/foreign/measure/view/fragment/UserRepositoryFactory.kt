/*
 * Supplier that builds a new UserRepositoryImpl on every call; no instance is cached.
 */
package com.torravel.foreign.measure.view.fragment

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

object UserRepositoryFactory : () -> UserRepositoryImpl {
    override fun invoke(): UserRepositoryImpl = UserRepositoryImpl()
}
