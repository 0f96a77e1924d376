/*
 * Keeps a shared map from scale mac to pending user beans: setUsers builds it, getVisitUsers
 * converts one mac's beans to VisitUser, removeUser drops a mac, and clear discards the whole map.
 */
package com.torravel.foreign.measure.utils

import com.torravel.foreign.measure.bean.OnScaleUserBean
import com.dravanex.scale.wsp.model.send.VisitUser
import mapper.UserModelConverter

object ScaleUserCache {
    var needDeleteScaleUserMap: HashMap<String, List<OnScaleUserBean>>? = null

    fun getVisitUsers(mac: String): List<VisitUser> {
        val list = needDeleteScaleUserMap?.get(mac)
        if (list.isNullOrEmpty()) {
            return emptyList()
        }
        val visitUserList = list.map { item -> UserModelConverter.toVisitUser(item) }
        return visitUserList
    }

    /**
     * Null or empty input keeps the old map; otherwise the map is replaced, not merged.
     */
    fun setUsers(list: ArrayList<OnScaleUserBean>?) {
        if (!list.isNullOrEmpty()) {
            val groupedMap = list.groupBy { it.mac }
            needDeleteScaleUserMap = HashMap()
            groupedMap.forEach {
                needDeleteScaleUserMap!!.put(it.key, it.value)
            }
        }
    }

    fun removeUser(mac: String) {
        needDeleteScaleUserMap?.remove(mac)
    }

    fun clear() {
        needDeleteScaleUserMap = null
    }
}
