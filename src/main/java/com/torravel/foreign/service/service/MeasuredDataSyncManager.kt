/*
 * Runs a per-user sync of measured data through MeasuredDataStore and reports each outcome as a
 * local broadcast. syncIfNeeded is the only entry point: it stores the context and, unless the
 * user is already marked in synUsers, starts a round in syncData. A round keeps starting new
 * rounds while its result says more is pending. The mark is cleared on error, or when a round
 * finishes without starting another.
 */
package com.torravel.foreign.service.service

import android.content.Context
import android.content.Intent
import androidx.collection.LongSparseArray
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.BaseObserver
import com.torravel.foreign.domain.measure.dao.MeasuredDataListResult
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.measure.store.MeasuredDataStore
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.LogUtils

object MeasuredDataSyncManager {

    /**
     * Each broadcast carries the user id under key_user_id. UPDATE follows a round that starts
     * another round, UPDATE_ALL means nothing is left to sync, and ERROR means a round failed.
     */
    @JvmStatic
    val ACTION_MEASURED_DATA_UPDATE = "action_measured_data_update"
    @JvmStatic
    val ACTION_MEASURED_DATA_UPDATE_ALL = "action_measured_data_update_all"
    @JvmStatic
    val ACTION_MEASURED_DATA_UPDATE_ERROR = "action_measured_data_update_error"

    /**
     * Set on every syncIfNeeded call; sendBroadcast needs it, and rounds only start from there.
     */
    private lateinit var mContext: Context

    // 用来判断当前用户是否有正在同步的数据
    val synUsers = LongSparseArray<Boolean>()

    private val mUserRepository by lazy {
        UserRepositoryImpl()
    }

    @JvmStatic
    fun syncIfNeeded(context: Context, userId: Long) {
        this.mContext = context

        // A user id of 0 is skipped, as is a user whose mark is true, so a second call during a
        // sync does nothing.
        if (userId != 0L && (synUsers.get(userId) != true) && mUserRepository.hasOwnerUser()) {
            syncData(userId)
        }
    }

    private fun syncData(mUserId: Long) {
        synUsers.put(mUserId, true)

        val needSyncMeasureList = MeasuredDataStore.listOfflineData()
        // Pending offline records are uploaded first; a round only pulls when none are pending.
        val observable = if (needSyncMeasureList.isEmpty()) {
            MeasuredDataStore.pullMeasurements(mUserId)
        } else {
            MeasuredDataStore.syncMeasurements(mUserId, needSyncMeasureList)
        }

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<MeasuredDataListResult>() {
                    // Set once a follow-up round has taken over the user's mark.
                    private var continued = false

                    override fun onNext(t: MeasuredDataListResult) {
                        // Work remains when previousFlagValue is 1 or offline records are still
                        // stored. The next round starts before this UPDATE broadcast is sent.
                        if (t.previousFlagValue == 1 || MeasuredDataStore.allOfflineMeasuredDataCount > 0) {
                            LogUtils.log("hdr", "数据没有同步完,继续同步")
                            continued = true
                            syncData(mUserId)

                            //数据更新成功
                            //发送广播
                            sendBroadcast(ACTION_MEASURED_DATA_UPDATE, mUserId)

                        } else {
                            LogUtils.log("hdr", "数据同步完成")
                            //发送广播
                            sendBroadcast(ACTION_MEASURED_DATA_UPDATE_ALL, mUserId)
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Clearing the mark lets a later syncIfNeeded start again; a running
                        // follow-up round clears it itself.
                        if (!continued) {
                            synUsers.remove(mUserId)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        synUsers.remove(mUserId)
                        //发送广播
                        sendBroadcast(ACTION_MEASURED_DATA_UPDATE_ERROR, mUserId)
                    }
                })
    }


    private fun sendBroadcast(action: String, mUserId: Long) {
        val intent = Intent(action)
                .putExtra("key_user_id", mUserId)
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
    }
}
