package com.torravel.foreign.water.store

import android.content.Context
import com.google.gson.JsonObject
import com.torravel.foreign.domain.base.bizcase.BizCase
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.domain.base.http.util.JsonUtils
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.water.bean.WaterSettingBean
import evvitia.WaterConstants
import io.reactivex.Observable

/**
 * The water log's sync with the backend for one user: records through WaterRecordHelper (local
 * database via MeasureRepository); the goal and its settings go to ConfigStore.
 */
object WaterStore : BizCase() {

    private val api by lazy { ApiClient.getInstance() }

    /** Sends the deletions and the records made here, then fetches what changed on the backend since the last fetch. */
    fun syncRecords(context: Context, userId: Long) {
        WaterRecordHelper.deleteWaterRecords(userId)
        WaterRecordHelper.uploadWaterRecords(userId)
        WaterRecordHelper.fetchWaterRecords(context, userId)
    }

    /** Tells the backend of the user's records deleted here. */
    fun clearForUser(userId: Long) {
        WaterRecordHelper.deleteWaterRecords(userId)
    }

    /** Reads the user's water goal from the backend into the local target. */
    fun syncTarget(userId: Long) {
        fetchSetting(userId) { setting ->
            if (setting.waterWeight > 0) ConfigStore.put(WaterConstants.targetWaterKey, setting.waterWeight, userId)
        }
    }

    /** Reads the goal's unit and reset time from the backend. */
    fun syncSettings(userId: Long) {
        fetchSetting(userId) { setting ->
            ConfigStore.put("water_unit", setting.waterUnit, userId)
            setting.resetGoalStatusAt?.let { ConfigStore.put("reset_goal_status_at", it, userId) }
        }
    }

    private fun fetchSetting(userId: Long, save: (WaterSettingBean) -> Unit) {
        applySchedulers(Observable.fromCallable {
            val params = RequestParams()
            params.put("user_id", userId)
            api.getJson(ApiConfig.baseUrl + "drink_water_goals/show_drink_water_goal", params) ?: JsonObject()
        }).subscribe({ json ->
            if (json.get("status_code")?.asInt == 20000) {
                save(JsonUtils.fromJson(json.getAsJsonObject("drink_water_goal") ?: json, WaterSettingBean::class.java))
            }
        }, { })
    }
}
