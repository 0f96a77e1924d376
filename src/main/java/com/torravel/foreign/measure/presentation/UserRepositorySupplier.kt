/*
 * Supplies a fresh UserRepositoryImpl per invocation, typed as the implementation class itself.
 */
package com.torravel.foreign.measure.presentation

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

object UserRepositorySupplier : () -> UserRepositoryImpl {
    override fun invoke(): UserRepositoryImpl {
        return UserRepositoryImpl()
    }
}
