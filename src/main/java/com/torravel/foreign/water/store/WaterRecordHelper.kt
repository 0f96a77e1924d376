/*
 * Keeps the owner user's stored drink-water records in step with the server. Each of the three
 * operations returns at once when there is no owner user. Otherwise it sends one WaterRecordStore
 * request and applies the result to MeasureRepository inside a BaseSubscriber callback. Records
 * that never got a server id are removed locally right away, but other local changes wait for the
 * server response. Fetching and uploading send the local broadcast "broadcast_water_data_update",
 * and fetching repeats until the server reports that the sync is finished.
 */
package com.torravel.foreign.water.store

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.base.http.util.HttpUtils
import com.torravel.foreign.domain.measure.repository.MeasureRepository
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.water.bean.WaterRecordsResponse as FetchWaterRecordBean
import com.torravel.foreign.water.bean.OnUploadWaterRecordBean
import com.torravel.health.base.BaseResponse
import com.dravanex.qnble.utils.enerOener0OOo_2 as enerOener0OOo
import water.DrinkWaterRecord as WaterRecord
import cyrovo.WaterTypeConverter as WaterRecordConverter

/**
 * 饮水记录操作
 */
object WaterRecordHelper {
    const val TAG = "WaterRecordHelper"

    /**
     * Created on first use and then shared by all three operations, which use it only for the
     * owner-user check.
     */
    private val mUserRepositoryImpl by lazy {
        UserRepositoryImpl()
    }

    fun deleteWaterRecords(userId: Long) {

        if (!mUserRepositoryImpl.hasOwnerUser()) return
        val waterRecords = MeasureRepository.findWaterRecords(userId)
        if (waterRecords.isEmpty()) {
            return
        }
        // Records with an empty drinkWaterId were never stored on the server, so they are deleted
        // locally at once without a request.
        val unuploadRecords: MutableList<WaterRecord> = ArrayList()
        for (record in waterRecords) {
            if (TextUtils.isEmpty(record.drinkWaterId)) {
                unuploadRecords.add(record)
            }
        }
        if (unuploadRecords.isNotEmpty()) {
            MeasureRepository.deleteWaterRecords(unuploadRecords)
        }
        val uploadedRecords: MutableList<WaterRecord> = ArrayList()
        for (record in waterRecords) {
            if (!TextUtils.isEmpty(record.drinkWaterId)) {
                uploadedRecords.add(record)
            }
        }
        // The server ids go out as one comma-separated string, so the ids "a1" and "b2" become
        // "a1,b2".
        val recordIds: List<String> =
            uploadedRecords.map { waterRecord -> waterRecord.drinkWaterId }
        val idsStr: String = recordIds.joinToString(",")
        WaterRecordStore.deleteWaterRecords(idsStr)
            .subscribe(object : BaseSubscriber<BaseResponse>() {
                override fun onNext(response: BaseResponse) {
                    super.onNext(response)
                    enerOener0OOo.enerDalteTix(TAG, "删除饮水记录回调  $response")
                    // Uploaded records are removed locally only when the code is 20000. On any
                    // other code, or when onError runs, they stay in the repository.
                    if (response.code == 20000) {
                        MeasureRepository.deleteWaterRecords(uploadedRecords)
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    enerOener0OOo.enerDalteTix(TAG, "删除饮水记录失败")
                }
            })
    }

    fun fetchWaterRecords(context: Context, userId: Long) {

        if (!mUserRepositoryImpl.hasOwnerUser()) return
        WaterRecordStore.fetchRecords(userId)
            .subscribe(object : BaseSubscriber<FetchWaterRecordBean>() {
                override fun onNext(fetchWaterRecordBean: FetchWaterRecordBean) {
                    super.onNext(fetchWaterRecordBean)
                    enerOener0OOo.enerDalteTix(TAG, "获取饮水记录成功")
                    // Deletions reported by the server are applied by server id before the
                    // returned records are converted and saved, each with the argument 1.
                    for (id in fetchWaterRecordBean.deletedDrinkWaterIds) {
                        MeasureRepository.deleteWaterRecordByServerId(id)
                    }
                    for (drinkWaterBean in fetchWaterRecordBean.drinkWaters) {
                        val waterRecord = WaterRecordConverter.toConfig(drinkWaterBean, 1)
                        MeasureRepository.saveWaterRecord(waterRecord)
                    }

                    //记录更新时间
                    ConfigStore.put(
                        "key_last_fetch_water_record_at",
                        fetchWaterRecordBean.lastUpdatedAt,
                        userId
                    )
                    // This is sent after every page, so listeners may reload several times during
                    // one sync.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("broadcast_water_data_update"))
                    // keep fetching until the server reports the sync is complete
                    if (fetchWaterRecordBean.finishFlag != 1) {
                        // Each pass issues a new request with the same userId. The loop ends only
                        // when finishFlag equals 1 or when a request reaches onError.
                        fetchWaterRecords(context, userId)
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    enerOener0OOo.enerDalteTix(TAG, "获取饮水记录失败: $e")
                }
            })
    }

    fun uploadWaterRecords(userId: Long) {

        if (!mUserRepositoryImpl.hasOwnerUser()) return
        // The order of this list matters, because the ids returned after the upload are matched to
        // it by position.
        val waterRecords = MeasureRepository.findUnsyncedWaterRecords(userId)
        if (waterRecords.isEmpty()) {
            return
        }
        val recordParamList = waterRecords.map {
            WaterRecordConverter.toWaterTypeBean(it)
        }

        WaterRecordStore.uploadWaterRecords(HttpUtils.toJson(recordParamList))
            .subscribe(object : BaseSubscriber<OnUploadWaterRecordBean>() {
                override fun onNext(onUploadWaterRecordBean: OnUploadWaterRecordBean) {
                    super.onNext(onUploadWaterRecordBean)
                    enerOener0OOo.enerDalteTix(TAG, "上传饮水记录成功")
                    val serverIds = onUploadWaterRecordBean.drinkWaterIds
                    if (serverIds != null) {
                        // The id at index i goes to the record at index i, so the server must
                        // return at least as many ids as records were sent. Each matched record
                        // gets state 1 and is saved again.
                        for ((i, waterRecord) in waterRecords.withIndex()) {
                            waterRecord.drinkWaterId = serverIds[i]
                            waterRecord.state = 1
                            MeasureRepository.saveWaterRecord(waterRecord)
                        }
                        // the water screens reload the records with their server ids
                        LocalBroadcastManager.getInstance(ConfigStore.context).sendBroadcast(Intent("broadcast_water_data_update"))
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // When e is null, or has no message, the log shows the text "null" after the
                    // dashes.
                    enerOener0OOo.enerDalteTix(TAG, "上传饮水记录失败----" + e?.localizedMessage)
                }
            })
    }
}
