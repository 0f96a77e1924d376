/*
 * Sends the current user's stored water target to the backend and records, under that user,
 * whether the backend accepted it.
 */
package com.torravel.foreign.user.store

import com.google.gson.JsonObject
import com.torravel.foreign.domain.base.bizcase.BizCase
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.user.model.UserManager
import evvitia.WaterConstants
import io.reactivex.Observable

/**
 * Uploads the current user's goals; records whether the water target reached the backend, so a
 * failed upload is retried on the next resume of the main screen.
 */
object UserGoalStore : BizCase() {

    private val api by lazy { ApiClient.getInstance() }

    fun uploadWaterTarget() {
        // Nothing is sent without a current user, or when no positive target is stored; the
        // default 0 counts as none.
        val userId = UserManager.getCurUser()?.serverId ?: return
        val target = ConfigStore.getInt(WaterConstants.targetWaterKey, 0, userId)
        if (target <= 0) return
        applySchedulers(Observable.fromCallable {
            val params = RequestParams()
            params.put("user_id", userId)
            params.put("water_weight", target)
            // A null reply becomes an empty object with no status_code, so the state below is
            // stored as false.
            api.postJson(ApiConfig.baseUrl + "drink_water_goals/update_drink_water_goal", params) ?: JsonObject()
        }).subscribe({ json ->
            ConfigStore.put(WaterConstants.hasUploadTargetWaterStateKey, json.get("status_code")?.asInt == 20000, userId)
        }, {
            // An error, such as a thrown network failure, also records false, so the target counts
            // as not uploaded.
            ConfigStore.put(WaterConstants.hasUploadTargetWaterStateKey, false, userId)
        })
    }
}
