/*
 * Supplies a newly constructed UserRepositoryImpl on each call, so callers never share one
 * instance.
 */
package com.torravel.foreign.service.view.fragment

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

object UserRepositoryProvider : () -> UserRepositoryImpl {
    override fun invoke(): UserRepositoryImpl = UserRepositoryImpl()
}
