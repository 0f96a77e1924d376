package com.torravel.foreign.measure.utils

import com.torravel.foreign.domain.user.repositoryImpl.ScaleUserInfoRepositoryImpl
import com.torravel.foreign.measure.bean.OnScaleUserBean

/**
 * Removes from the local store the scale users the server reports as deleted.
 */
object ScaleUserDeleteHelper {

    fun deleteScaleUsers(users: List<OnScaleUserBean>?) {
        users?.forEach { ScaleUserInfoRepositoryImpl.deleteByMacAndUserId(it.mac, it.userId) }
    }
}
