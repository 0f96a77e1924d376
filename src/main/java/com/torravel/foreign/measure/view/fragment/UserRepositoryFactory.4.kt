package com.torravel.foreign.measure.view.fragment

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

/**
 * 用户仓库工厂
 *
 * 用于 MeasureFragment2
 */
internal object UserRepositoryFactory : () -> UserRepositoryImpl {
    /**
     * Builds a new UserRepositoryImpl on every call, so no instance is shared.
     */
    override fun invoke(): UserRepositoryImpl {
        return UserRepositoryImpl()
    }
}
