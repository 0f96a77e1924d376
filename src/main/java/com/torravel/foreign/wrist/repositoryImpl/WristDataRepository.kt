package com.torravel.foreign.wrist.repositoryImpl

import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.wrist.dao.WristDataInfoDao
import com.torravel.foreign.wrist.bean.OnWristBandListBean
import record.WristRecord
import wrist.WristDataInfo

/** Stored wristband days of a user (times in milliseconds; server times are seconds). */
object WristDataRepository {

    // the session of the open database (DaoManager.init opens it anew with the application)
    private val mDao: WristDataInfoDao get() = DaoManager.getInstance().getWristDataInfoDao()

    /** All stored days of a user, newest first. */
    fun getRecords(userId: Long): List<WristDataInfo> {
        return mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId))
            .orderDesc(WristDataInfoDao.Properties.Day_time_stamp)
            .list() ?: ArrayList()
    }

    /** All stored days of a user as the wrist tab reads them, newest first. */
    fun getWristDataList(userId: Long): List<com.torravel.foreign.wrist.bean.WristDataModel> {
        return getRecords(userId).map { converter.WristDataConverter.toWristDataModel(it) }
    }

    /** Days not yet uploaded (server row id 0). */
    fun loadRecords(userId: String): List<WristDataInfo> {
        return mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId.toLong()), WristDataInfoDao.Properties.Server_row_id.eq(0))
            .list() ?: ArrayList()
    }

    /** Marks the stored day of an uploaded record with the id the server gave it. */
    fun saveRecord(userId: Long, record: WristRecord) {
        val info = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId), WristDataInfoDao.Properties.Day_time_stamp.eq(record.dayTimeStamp))
            .limit(1)
            .unique() ?: return
        info.server_row_id = record.recordId
        info.day_time_stamp = record.dayTimeStamp
        info.sleep_start_time = record.sleepStartTime
        info.sleep_end_time = record.sleepEndTime
        mDao.update(info)
    }

    /** Stores fetched server days, skipping those already stored (same server id or same day). */
    fun saveWristbands(userId: String, wristbands: ArrayList<OnWristBandListBean.WristbandsBean>) {
        val stored = mDao.queryBuilder().where(WristDataInfoDao.Properties.B_user_id.eq(userId.toLong())).list()
        for (band in wristbands) {
            val known = stored.any { it.server_row_id == band.id || it.day_time_stamp == band.dayTimeStamp * 1000 }
            if (known) continue
            mDao.insertOrReplace(
                WristDataInfo(
                    null, band.id, userId.toLong(), band.dayTimeStamp * 1000, null, band.distance,
                    band.burnCalories, band.walkStep, band.totalActiveTime, band.sportRecord,
                    band.sleepStartTime * 1000, band.sleepEndTime * 1000, band.deepSleepTime,
                    band.lightSleepTime, band.consciousSleepTime, band.sleepRecord,
                    band.currentHeartRate, band.averageHeartRate, band.restHeartRate, band.heartRateRecord,
                    band.peakExercise, band.cardiopulMonaryExercise, band.fatExercise
                )
            )
        }
    }
}
