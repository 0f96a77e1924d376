package com.torravel.foreign.wrist.repositoryImpl

import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.wrist.dao.WristDataInfoDao
import com.dravanex.wrist.model.response.WristHealthData
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.bean.OnWristBandListBean
import record.WristRecord
import wrist.WristDataInfo

/** Stored wristband days of a user (times in milliseconds; server times are seconds). */
object WristDataRepository {

    private val mDao: WristDataInfoDao by lazy { DaoManager.getInstance().getWristDataInfoDao() }

    /** All stored days of a user, newest first. */
    fun getRecords(userId: Long): List<WristDataInfo> {
        return mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId))
            .orderDesc(WristDataInfoDao.Properties.Day_time_stamp)
            .list() ?: ArrayList()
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

    /**
     * Stores the days the band synced (times in milliseconds) as not uploaded (server row id 0);
     * a day already stored keeps its row and takes the new values (as WristDataRepositoryImpl
     * .saveHealthData). An empty user id is the signed-in user's.
     */
    fun saveHealthData(list: List<WristHealthData>) {
        for (data in list) {
            val userId = if (data.userId.isNullOrEmpty()) UserManager.getCurrentUser()!!.serverId else data.userId.toLong()
            val info = WristDataInfo(
                null, 0L, userId, data.date, null, data.totalDistance.toDouble(),
                data.totalCalories, data.totalSteps, data.totalSportTime, data.sportDetails,
                data.sleepStartTime, data.sleepEndTime, data.deepSleepDuration,
                data.lightSleepDuration, data.awakeDuration, data.sleepDetails,
                data.currentHeartRate, data.averageHeartRate, data.restingHeartRate, data.heartRateDetails,
                data.peakHeartRate, data.aerobicHeartRate, data.fatBurnHeartRate
            )
            val stored = mDao.queryBuilder()
                .where(WristDataInfoDao.Properties.B_user_id.eq(userId), WristDataInfoDao.Properties.Day_time_stamp.eq(data.date))
                .list()
            for (old in stored) {
                info.id = old.id
                mDao.update(info)
            }
            if (stored.isEmpty()) {
                mDao.insertOrReplace(info)
            }
        }
    }
}
