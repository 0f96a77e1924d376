package com.torravel.foreign.measure.utils

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torravel.foreign.domain.base.bizcase.BaseBizCase
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean
import com.torravel.foreign.domain.user.net.impl.UserApiImpl
import io.reactivex.Observable

/** The users stored on one scale (by MAC): list and unbind. */
object ScaleUserApi : BaseBizCase() {

    private val api by lazy { UserApiImpl(ApiClient.getInstance()) }

    fun getManageScaleUser(mac: String): Observable<ManageScaleUserBean> =
            applySchedulers(api.requestManageScaleUsers(mac))

    /** Sends scale_users as a JSON array of one {mac, user_id}. */
    fun unbindScaleUser(mac: String, userId: String): Observable<JsonObject> {
        val user = JsonObject()
        user.addProperty("mac", mac)
        user.addProperty("user_id", userId)
        val users = JsonArray()
        users.add(user)
        return applySchedulers(api.requestRemoveScaleUsers(users.toString()))
    }
}
