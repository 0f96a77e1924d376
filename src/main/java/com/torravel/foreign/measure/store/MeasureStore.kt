package com.torravel.foreign.measure.store

import android.content.Context
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.base.http.ApiClient
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.service.service.MeasureUploadService
import de.greenrobot.dao.query.Query
import de.greenrobot.dao.query.QueryBuilder
import logging.Logger
import measure.MeasuredData

object MeasureStore{

    /** The Me tab leaves out its question (FAQ) entry while this setting is on. */
    fun isHideQuestion(): Boolean = com.torravel.foreign.domain.other.config.ConfigStore.getBoolean("key_hide_question", false)

    fun getMeasuredDataDao(): MeasuredDataDao = DaoInit
    private val DaoInit by lazy {
        DaoManager.getInstance().getDaoSession().measuredDataDao
    }

    fun getItem(index: Int): MeasuredData {
        executeQuery()
        val list = query.forCurrentThread().list()
        // Throws if index is outside the current result list.
        return list.get(index)
    }
    private val ApiInit by lazy {
        ApiClient.getInstance()
    }
    private val userRepository by lazy {
        UserRepositoryImpl()
    }

    fun getApiService() = ApiInit

    // Deletes every locally stored measurement
    fun clearAll() = getMeasuredDataDao().deleteAll()

    // The user's stored measurements, one item each
    fun findMeasuredDataList(userId: Long): io.reactivex.Observable<MeasuredData> =
        io.reactivex.Observable.fromIterable(getMeasuredDataDao().queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId)).list())

    // Deletes the records that uploadMeasuredData set aside (online_type 2): no query or upload reads them
    fun clearTempData() = getMeasuredDataDao().queryBuilder()
            .where(MeasuredDataDao.Properties.Online_type.eq(2)).buildDelete().executeDeleteWithoutDetachingEntities()

    // Deletes the records that belong to no user, which can never be shown or uploaded
    fun clearLocalData() = getMeasuredDataDao().queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.isNull()).buildDelete().executeDeleteWithoutDetachingEntities()

    fun getCount() : Int = count.count().toInt()

    /** Re-binds the pending-upload query for this thread, so getItem reads the current table. */
    fun refresh() = executeQuery()

    // Online measurements whose server id is still 0
    private val count by lazy {
        getMeasuredDataDao().queryBuilder()
                .where(MeasuredDataDao.Properties.ServerId.eq(0), MeasuredDataDao.Properties.Online_type.eq(1))
                .buildCount()
    }

    // Online measurements whose server id is still 0
    private val query: Query<MeasuredData> by lazy {
        getMeasuredDataDao().queryBuilder()
                .where(MeasuredDataDao.Properties.ServerId.eq(0),
                        MeasuredDataDao.Properties.Online_type.eq(1)).build()
    }

    private fun executeQuery() {
        // A greenDAO query belongs to the thread that built it; forCurrentThread gives one for
        // this thread, and parameter 0 is the ServerId value.
        val weight = query.forCurrentThread()
        weight.setParameter(0, 0)
    }

    private fun allFieldsCorrect(data: MeasuredData): Boolean
            = data.sn != null
            && data.mac != null
            && data.userId != null

    fun find(measureData: MeasuredData): MeasuredData? {
        val queryBuilder: QueryBuilder<MeasuredData> = DaoManager.getInstance().getDaoSession().measuredDataDao.queryBuilder()
        // Matched on timestamp plus userId; unique() returns null for no match and throws if
        // several rows match.
        return queryBuilder.where(MeasuredDataDao.Properties.TimeStamp.eq(measureData.timeStamp),
                MeasuredDataDao.Properties.UserId.eq(measureData.userId)).unique()
    }

    fun uploadMeasuredData(context: Context, measureData: MeasuredData) {
        if (!allFieldsCorrect(measureData)) return
        // A missing timestamp is set to now before the comparison below.
        if (measureData.timeStamp == null) measureData.timeStamp = System.currentTimeMillis()

        val updateTime = userRepository.userUpdateTime
        // Records older than the user's last update get online_type 2, which removes them from the
        // count and query, as both match online_type 1 only.
        if(updateTime > measureData.timeStamp){
            measureData.online_type = 2
        }
    }

    /** A save's observer: the saved readings go on to the backend upload and the switched-on services, and the measure tab reloads. */
    class UploadSubscriber(private val context: Context, private val saved: List<MeasuredData> = emptyList()) : BaseSubscriber<Long>() {
        override fun onNext(t: Long) {
            MeasureUploadService.start(context, t)
            com.torravel.foreign.measure.utils.ThirdUploadDataUtils.upload(context, null, saved, false, Unit)
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
                .sendBroadcast(android.content.Intent(com.torravel.foreign.measure.utils.MeasureHelper.ACTION_LATEST_MEASURED_DATA_UPDATE))
        }

        override fun onError(e: Throwable?) {
            Logger.e("uploadMeasuredData:$e")
        }
    }
}
