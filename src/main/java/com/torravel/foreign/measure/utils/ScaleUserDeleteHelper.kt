package com.torravel.foreign.measure.utils

import com.torravel.foreign.domain.user.repositoryImpl.ScaleUserInfoRepositoryImpl
import com.torravel.foreign.measure.bean.OnScaleUserBean

/**
 * Removes from the local store the scale users the server reports as deleted, and keeps them per scale
 * (ScaleUserCache) so each scale deletes their slots at its next link.
 */
object ScaleUserDeleteHelper {

    fun deleteScaleUsers(users: List<OnScaleUserBean>?) {
        users?.forEach { ScaleUserInfoRepositoryImpl.deleteByMacAndUserId(it.mac, it.userId) }
        // the Wi-Fi scales drop these users' slots at their next link (MeasureHelper hands them to the scale)
        ScaleUserCache.setUsers(users?.let { ArrayList(it) })
    }
}
