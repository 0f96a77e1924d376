/*
 * Keeps the current user's wristband records in step with a server, in a direction chosen by
 * startSync. A download pass reads per-user begin and end times from SpHelper, fetches that range,
 * saves the wristbands and stores the page's last timestamp. It then calls syncFromServer again
 * while pages come back full, so history arrives in pages of up to 300. When a page is short, the
 * end time is cleared and the begin time set to now, so later passes fetch only newer data. An
 * upload pass divides local record times by 1000, converts and sends them, then on success
 * multiplies the times back and saves the records with server-given ids.
 */
package com.torravel.foreign.wrist.service

import android.content.Context
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.api.impl.WristApi
import com.torravel.foreign.wrist.bean.OnWristBandListBean
import com.torravel.foreign.wrist.bean.UploadResult
import com.torravel.foreign.wrist.repositoryImpl.WristDataRepository
import java.util.Date
import prefs.SpHelper
import record.WristRecord
import logging.LogUtils as AppLogger
import converter.WristRecordConverter

/**
 * 手环数据同步服务
 * 处理与服务器的数据同步逻辑
 */
object WristDataService {
    private const val TAG = "WristDataService"



    //拉取历史数据单次条数上限
    private const val DATA_LIMIT_SIZE = 300

    /**
     * Both are created on first use and shared by every call on this object.
     */
    private val mApi by lazy { WristApi() }
    private val spHelper by lazy { SpHelper.getInstance() }

    /**
     * 上传数据到服务器成功回调
     */
    private fun onUploadSuccess(
        realUploadData: List<WristRecord>,
        userId: Long,
        uploadResult: UploadResult
    ) {
        AppLogger.log(TAG, "上传手环数据到服务器成功--$uploadResult")

        // Timestamps are matched to records by position, so the reply needs at least one entry per
        // uploaded record, in the same order.
        val timeLine = uploadResult.timestamps
        for (i in realUploadData.indices) {
            val wristBean = realUploadData[i]
            wristBean.recordId = (timeLine[i])
            // Each time field is multiplied by 1000, the inverse of the division in
            // uploadToServer; for example 1700000000 becomes 1700000000000.
            wristBean.dayTimeStamp = wristBean.dayTimeStamp * 1000
            wristBean.sleepStartTime = wristBean.sleepStartTime * 1000
            wristBean.sleepEndTime = wristBean.sleepEndTime * 1000
            WristDataRepository.saveRecord(userId, wristBean)
        }
    }

    /**
     * 从服务器获取手环数据
     */
    private fun fetchFromServer(
        userId: String,
        startTime: Long?,
        endTime: Long?
    ) {
        AppLogger.log(TAG, "从服务器拉取手环数据")

        // Nothing is returned; the outcome is seen only through onFetchSuccess or onFetchError.
        mApi.getWristData(userId, startTime, endTime).subscribe({
            onFetchSuccess(userId, it)
        }, {
            onFetchError(it)
        })
    }

    /**
     * 从服务器获取数据成功
     */
    private fun onFetchSuccess(userId: String, data: OnWristBandListBean) {
        AppLogger.log(TAG, "从服务器拉取手环数据成功--$data")
        //保存数据
        WristDataRepository.saveWristbands(userId, data.wristbands as ArrayList<OnWristBandListBean.WristbandsBean>)

        //保存本次拉取到的时间到本地
        spHelper.edit().putLong("key_history_end_time$userId", data.lastTimestamp).commit()

        // A page of 300 or more is taken as full, so syncFromServer runs again and requests data
        // up to the end time just stored. A page of 120 ends the loop.
        if (data.wristbands.size >= DATA_LIMIT_SIZE) {
            AppLogger.log(
                TAG,
                "继续同步手环数据--本次同步到：" + DateUtils.formatDefaultDate(Date(data.lastTimestamp * 1000))
            )
            syncFromServer()
        } else {
            AppLogger.log(
                TAG,
                "手环数据已全部拉取--当前时间:" + DateUtils.getTimezoneOffsetString()
            )

            //全部更新完成
            spHelper.edit().putLong("key_history_end_time$userId", 0).commit()
            // With the end time reset to 0 and the begin time set to now, the next syncFromServer
            // takes its last branch and fetches from this moment to the then-current time.
            spHelper.edit().putLong("key_history_begin_time$userId", DateUtils.getUtcSeconds()).commit()
        }
    }


    private const val EXTRA_WRIST_FLAG = "extra_flag"

    /**
     * 同步服务器的历史数据
     */
    const val EXTRA_WRIST_FLAG_SYNC = 0

    /**
     * 上传本地数据到服务器
     */
    const val EXTRA_WRIST_FLAG_UPLOAD = 1

    @JvmStatic
    fun startSync(context: Context, flags: Int) {
        // Any flag other than these two constants does nothing.
        if (flags == EXTRA_WRIST_FLAG_SYNC) {
            syncFromServer()
        } else if (flags == EXTRA_WRIST_FLAG_UPLOAD) {
            uploadToServer()
        }
    }

    /**
     * 从服务器同步历史数据
     */
    private fun syncFromServer() {
        val currentUser = UserManager.getCurrentUser() ?: return
        val userId = currentUser.serverId

        // Keys carry the user id, so each user keeps separate progress; 0 means no value is
        // stored.
        val recordBeginTime = spHelper.getLong("key_history_begin_time$userId", 0)
        val recordEndTime = spHelper.getLong("key_history_end_time$userId", 0)

        // This branch is taken when neither time is stored; a stored end time with no begin
        // time fetches everything up to it.
        if (recordBeginTime == 0L && recordEndTime == 0L) {
            //首次系统获取历史数据
            fetchFromServer(userId.toString(), null, null)
        } else if (recordBeginTime == 0L) {
            //继续从服务器拉取剩余历史数据
            fetchFromServer(
                userId.toString(),
                null,
                recordEndTime
            )
        } else {
            //一次从服务器只拉最新数据
            fetchFromServer(
                userId.toString(),
                recordBeginTime,
                if (recordEndTime == 0L) DateUtils.getUtcSeconds() else recordEndTime
            )
        }
    }

    private const val JOB_ID = 10004


    private const val ACTION_WRIST_START_SYNC_DATA = "action_wrist_start_sync_data"

    /**
     * 上传本地离线数据到服务器
     */
    private fun uploadToServer() {
        val currentUser = UserManager.getCurrentUser() ?: return
        // This returns quietly if no user is signed in, as syncFromServer does.
        val userId = currentUser.serverId

        // 获取离线数据
        val uploadData = WristDataRepository.loadRecords(userId.toString())
        // With no offline records, no request is made and neither callback runs.
        if (uploadData.isNotEmpty()) {
            AppLogger.log(TAG, "上传手环数据到服务器: ${uploadData.size}----$uploadData")

            // 转换时间为秒
            for (i in uploadData.indices) {
                val wristBean = uploadData[i]
                AppLogger.log(
                    TAG,
                    "处理前离线数据时间戳: day_time_stamp:${wristBean.dayTimeStamp}--sleepStartTime:${wristBean.sleepStartTime}--sleepEndTime:${wristBean.sleepEndTime}"
                )
                wristBean.day_time_stamp = (wristBean.dayTimeStamp / 1000)
                wristBean.sleep_start_time = (wristBean.sleepStartTime / 1000)
                wristBean.sleep_end_time = (wristBean.sleepEndTime / 1000)
            }
            // 转换数据格式
            val uploadList = uploadData.map { WristRecordConverter.convert(it) }

            // The converted list, not the loaded one, is handed to onUploadSuccess, so those
            // objects are what get saved.
            mApi.uploadAllOfflineData(userId.toString(), uploadList).subscribe({
                onUploadSuccess(uploadList, userId, it)
            }, {
                onUploadError(it)
            })
        }
    }

    /**
     * 从服务器获取数据失败
     */
    private fun onFetchError(throwable: Throwable) {
        // Only logged: the stored begin and end times stay as they were, so the next sync requests
        // the same range again.
        AppLogger.log(TAG, "从服务器拉取手环数据失败--$throwable")
    }

    /**
     * 上传数据到服务器失败回调
     */
    private fun onUploadError(throwable: Throwable) {
        AppLogger.log(TAG, "上传手环数据到服务器失败--$throwable")
    }
}
