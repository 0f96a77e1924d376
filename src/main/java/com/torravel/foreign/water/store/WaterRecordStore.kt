/*
 * Wraps four drinking-water HTTP calls (list, create, delete, finish goal) as RxJava Observables
 * in a singleton. Each public method builds an Observable whose subscribe block fills
 * RequestParams, calls the shared ApiClient synchronously, and parses the JSON reply into a bean
 * with JsonUtil. It then emits that bean once and completes. Every Observable passes through the
 * inherited execute before it is returned. Nothing is sent until a subscriber arrives, and each
 * subscription repeats the request.
 */
package com.torravel.foreign.water.store

import com.torravel.foreign.domain.base.bizcase.BaseBizCase
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.base.http.ApiConfig
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.domain.base.http.util.JsonUtils as JsonUtil
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.water.bean.OnUploadWaterRecordBean
import com.torravel.foreign.water.bean.WaterSettingBean as WaterGoalStateBean
import com.torravel.foreign.water.bean.WaterRecordsResponse as WaterRecordListBean
import com.torravel.health.base.BaseResponse as BaseBean
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object WaterRecordStore : BaseBizCase() {

    /**
     * These URLs are joined with ApiConfig.baseUrl once, when the object is first initialized, so
     * a later change to baseUrl does not reach them.
     */
    private val KEY_FETCH_WATER_RECORD = ApiConfig.baseUrl + "drink_waters/list_drink_water"

    private val KEY_DELETE_WATER_RECORD = ApiConfig.baseUrl + "drink_waters/delete_drink_water"

    private val KEY_CREATE_WATER_RECORD = ApiConfig.baseUrl + "drink_waters/create_drink_water"

    private val KEY_FINISH_DRINK_WATER_GOAL = ApiConfig.baseUrl + "drink_water_goals/finish_drink_water_goal"

    /**
     * The ApiClient instance is looked up on the first request and then reused by all four calls.
     */
    private val api by lazy {
        ApiClient.getInstance()
    }

    /**
     * Gives the extension its own JVM name, because it would otherwise compile to a method taking
     * an Observable, like the inherited execute it delegates to.
     */
    @JvmName("executeChained")
    private fun <T> Observable<T>.execute(): Observable<T> = execute(this)
    /**
     * 拉取饮水记录
     */
    fun fetchRecords(user_id: Long): Observable<WaterRecordListBean> {

        // The timestamp is read when fetchRecords is called, not on subscribe, so resubscribing
        // sends the same value; it falls back to 0 when nothing is stored.
        val last_at = ConfigStore.getLong("key_last_fetch_water_record_at", 0, user_id)

        return Observable.create<WaterRecordListBean> { emitter ->
            fetchRecordsRequest(user_id, last_at, emitter)
        }.execute()

    }

    private fun fetchRecordsRequest(user_id: Long, last_at: Long, emitter: ObservableEmitter<WaterRecordListBean>) {
        val params = RequestParams()
        params.put("user_id", user_id)
        params.put("last_at", last_at)
        // The call blocks on whichever thread the subscription runs on.
        val jsonObj = api.getJson(KEY_FETCH_WATER_RECORD, params)
        emitter.onNext(JsonUtil.fromJson(jsonObj, WaterRecordListBean::class.java))
        emitter.onComplete()
    }

    /**
     * 上传饮水记录
     */
    fun uploadWaterRecords(jsonStr: String): Observable<OnUploadWaterRecordBean> {

        return Observable.create<OnUploadWaterRecordBean> { emitter ->
            createRecordsRequest(jsonStr, emitter)
        }.execute()

    }

    private fun createRecordsRequest(jsonStr: String, emitter: ObservableEmitter<OnUploadWaterRecordBean>) {
        val params = RequestParams()
        // The string is sent as given, so the caller must already have serialized the records.
        params.put("drink_waters", jsonStr)
        val jsonObj = api.postJson(KEY_CREATE_WATER_RECORD, params)
        // Emission and completion happen only when postJson returned a non-null object.
        jsonObj?.let {
            emitter.onNext(JsonUtil.fromJson(it, OnUploadWaterRecordBean::class.java))
            emitter.onComplete()
        }
    }


    fun deleteWaterRecords(jsonStr: String): Observable<BaseBean> {

        return Observable.create<BaseBean> { emitter ->
            deleteRecordsRequest(jsonStr, emitter)
        }.execute()
    }

    private fun deleteRecordsRequest(jsonStr: String, emitter: ObservableEmitter<BaseBean>) {
        val params = RequestParams()
        // The ids go out as one pre-serialized string, not as a list.
        params.put("drink_water_ids", jsonStr)
        val jsonObj = api.postJson(KEY_DELETE_WATER_RECORD, params)
        jsonObj?.let {
            emitter.onNext(JsonUtil.fromJson(it, BaseBean::class.java))
            emitter.onComplete()
        }
    }

    fun finishDrinkWaterGoal(bean: WaterGoalStateBean): Observable<BaseBean> {

        return Observable.create<BaseBean> { emitter ->
            finishGoalRequest(bean, emitter)
        }.execute()
    }

    private fun finishGoalRequest(bean: WaterGoalStateBean, emitter: ObservableEmitter<BaseBean>) {
        val params = RequestParams()
        params.put("user_id", bean.userId)
        // Converted with toLong() so the field is sent as a Long.
        params.put("reset_goal_status_at", bean.resetGoalStatusAt.toLong())
        params.put("water_weight", bean.waterWeight)
        params.put("water_unit", bean.waterUnit)
        val jsonObj = api.postJson(KEY_FINISH_DRINK_WATER_GOAL, params)
        jsonObj?.let {
            emitter.onNext(JsonUtil.fromJson(it, BaseBean::class.java))
            emitter.onComplete()
        }
    }

}
