package com.torravel.foreign.measure.view.fragment

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl

// 用户数据仓库
internal object UserRepositoryProvider : () -> UserRepositoryImpl {
    /**
     * Each call returns a new instance; nothing is cached or shared.
     */
    override fun invoke(): UserRepositoryImpl = UserRepositoryImpl()
}
