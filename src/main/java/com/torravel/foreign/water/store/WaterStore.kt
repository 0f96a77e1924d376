package com.torravel.foreign.water.store

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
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
 * The water log's sync with the backend for one user. This build has no local water table, so
 * fetched records are kept in memory per user; the goal and its settings go to ConfigStore.
 */
object WaterStore : BizCase() {

    private val api by lazy { ApiClient.getInstance() }

    private val records = HashMap<Long, MutableList<JsonObject>>()

    /** Fetches the records changed since the last fetch, page by page, then tells the water screens. */
    fun syncRecords(context: Context, userId: Long) {
        val lastAt = ConfigStore.getLong(WaterConstants.lastFetchWaterRecordAtKey, 0, userId)
        applySchedulers(Observable.fromCallable {
            val params = RequestParams()
            params.put("user_id", userId)
            params.put("last_at", lastAt)
            api.getJson(ApiConfig.baseUrl + "drink_waters/list_drink_water", params) ?: JsonObject()
        }).subscribe({ json ->
            if (json.get("status_code")?.asInt != 20000) return@subscribe
            val list = records.getOrPut(userId) { ArrayList() }
            json.getAsJsonArray("deleted_drink_water_ids")?.forEach { id ->
                list.removeAll { it.get("drink_water_id")?.asString == id.asString }
            }
            json.getAsJsonArray("drink_waters")?.forEach { list.add(it.asJsonObject) }
            ConfigStore.put(WaterConstants.lastFetchWaterRecordAtKey, json.get("last_updated_at")?.asLong ?: lastAt, userId)
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(WaterConstants.broadcastWaterDataUpdate))
            // the server pages the changes; finish_flag 1 marks the last page
            if (json.get("finish_flag")?.asInt == 0) syncRecords(context, userId)
        }, { })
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
