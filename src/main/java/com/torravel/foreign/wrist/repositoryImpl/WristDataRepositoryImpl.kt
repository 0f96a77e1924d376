/*
 * Stores and reads per-user wrist data records through WristDataInfoDao. Reads query by user id,
 * optionally by day timestamp or range, and turn each stored WristDataInfo into a WristDataModel
 * through WristDataConverter. Writes first load the user's stored rows and match incoming data to
 * them by day timestamp, so an existing day is updated or skipped instead of added again.
 * updateRecord needs a stored row for that user and day to already exist.
 */
package com.torravel.foreign.wrist.repositoryImpl

import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.wrist.dao.WristDataInfoDao
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.OnWristBandListBean
import com.dravanex.wrist.model.response.WristHealthData
import converter.WristDataConverter
import wrist.WristDataInfo
import logging.LogUtils

object WristDataRepositoryImpl {

    /**
     * The getter asks DaoManager for the DAO on every access, so the object caches no DAO of its
     * own.
     */
    private val mDao: WristDataInfoDao get() =
        DaoManager.getInstance().getWristDataInfoDao()

    private val TAG : String = "WristDataRepositoryImpl"

    /**
     * Unsynced means the stored server row id equals 0. A row whose server row id is null does not
     * pass an SQL equality test, so it is not returned.
     */
    fun getUnsyncedRecords(userId: String): List<WristDataModel> {
        val data = ArrayList<WristDataModel>()
        val list = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId), WristDataInfoDao.Properties.Server_row_id.eq(0))
            .list()
        if (list.isNullOrEmpty()){
            return data
        }
        list.forEach{
            data.add(WristDataConverter.toWristDataModel(it))
        }

        return data
    }

    fun getLatestRecord(
        serverId: Long,
    ): WristDataModel? {
        // Ordering by day timestamp descending and limiting to one returns the newest day's row,
        // or null when the user has none.
        val record = mDao
            .queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(serverId))
            .orderDesc(WristDataInfoDao.Properties.Day_time_stamp)
            .limit(1)
            .unique()
        record ?: return null
        return WristDataConverter.toWristDataModel(record)
    }

    fun getAllRecords(userId: String):
            List<WristDataInfo> {
        return mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId))
            .list()
    }

    fun getRecordAt(serverId : Long, zeroTimeStamp : Long) : WristDataModel?{
        // Only rows of that exact day match. The limit makes unique() see at most one row even if
        // the day is stored twice.
        val record = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(serverId), WristDataInfoDao.Properties.Day_time_stamp.eq(zeroTimeStamp))
            .orderDesc(WristDataInfoDao.Properties.Day_time_stamp)
            .limit(1)
            .unique()
        record ?: return null
        return WristDataConverter.toWristDataModel(record)
    }

    fun getRecordsBetween(
        userId: Long,
        startTime : Long,
        endTime : Long
    ): List<WristDataModel> {
        // The range is half-open: with start 1000 and end 2000, a row at 1000 is included and one
        // at 2000 is not. Results are newest first.
        val data = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId), WristDataInfoDao.Properties.Day_time_stamp.ge(startTime),
                WristDataInfoDao.Properties.Day_time_stamp.lt(endTime))
            .orderDesc(WristDataInfoDao.Properties.Day_time_stamp)
            .list()
        if (data==null){
            return ArrayList()
        }

        val allList = data.mapTo(ArrayList()) {
            WristDataConverter.toWristDataModel(it)
        }

        return allList
    }

    fun getDistinctRecords(
        serverId: Long
    ): List<WristDataModel> {

        val allList =
            mDao.queryBuilder().where(WristDataInfoDao.Properties.B_user_id.eq(serverId))
                .orderDesc(WristDataInfoDao.Properties.Day_time_stamp)
                .list()
        if (allList.isNullOrEmpty()){
            return ArrayList()
        }

        // The query is sorted by day timestamp, so equal days sit next to each other. Each row is
        // compared with the last one kept. For days 300, 300, 200 the second 300 is removed. Which
        // of the tied rows survives follows the database's order.
        var before: WristDataInfo? = null
        // keep only the first record of each day timestamp
        val iterator = allList.iterator()
        while (iterator.hasNext()) {
            val record = iterator.next()
            if (before == null) {
                before = record
            } else {
                if (before.day_time_stamp == record.day_time_stamp) {
                    iterator.remove()
                } else {
                    before = record
                }
            }
        }

        val allList2 = allList.mapTo(ArrayList(allList.size)) {
            WristDataConverter.toWristDataModel(it)
        }
        return allList2
    }

    fun saveHealthData(userId: String, list: ArrayList<WristHealthData>) {

        if (list.isEmpty())return

        val allOldList = ArrayList<WristDataInfo>()
        list.forEach { data ->
            val new = WristDataConverter.healthDataToEntity(data)
            allOldList.add(new)
        }

        val old2New= getAllRecords(userId)
        if (old2New.isNullOrEmpty()) {
            allOldList.forEach {
                mDao.insertOrReplace(it)
            }
        } else {

            // records of an already stored day take over its id and are updated
            val removeDuplicate=ArrayList<WristDataInfo>()
            old2New.forEach {old->
                allOldList.forEach {
                    if (old.day_time_stamp == it.day_time_stamp){
                        removeDuplicate.add(it)
                        // Giving the incoming entity the stored row's id makes update() overwrite
                        // that day's row instead of adding a new one.
                        it.setId(old.getId())
                        mDao.update(it)
                    }
                }
            }

            // Entities already used for updates are dropped, so only days not yet stored are
            // inserted.
            allOldList.removeAll(removeDuplicate)
            if (allOldList.isNotEmpty()) {
                allOldList.forEach {
                    mDao.insertOrReplace(it)
                }
            }
        }
    }

    fun saveWristbands(userId: String, wristbandsAry : ArrayList<OnWristBandListBean.WristbandsBean>) {
        val allOldList = mDao.queryBuilder().where(WristDataInfoDao.Properties.B_user_id.eq(userId)).list()

        // skip entries already stored, matched by server row id or by day timestamp
        val removeDuplicate=ArrayList<OnWristBandListBean.WristbandsBean>()
        // Every incoming bean is compared with every stored row, so the cost grows with both list
        // sizes.
        wristbandsAry.forEach { data ->
            allOldList.forEach {
                val serverRowId = data.id
                val itServerRowId = it.server_row_id
                if (itServerRowId != null && serverRowId == itServerRowId){
                    removeDuplicate.add(data)
                }else if (data.dayTimeStamp == (it.day_time_stamp / 1000)) {
                    removeDuplicate.add(data)
                }
            }
        }
        LogUtils.d(TAG, "插入数据处理前：$wristbandsAry")
        // This removes entries from the caller's own list, so the caller sees the filtered list
        // afterwards.
        wristbandsAry.removeAll(removeDuplicate)
        LogUtils.d(TAG, "插入数据处理后：$wristbandsAry")
        if (wristbandsAry.isEmpty())return

        val list= wristbandsAry.map {
            WristDataConverter.recordToEntity(it)
        }

        for (info in list) {
            mDao.insertOrReplace(info)
        }
    }

    fun updateRecord(userId: Long, wristDataInfo: WristDataInfo) {
        LogUtils.i("update-time", "day_time_stamp:${wristDataInfo.day_time_stamp}--sleepStartTime:${wristDataInfo.sleep_start_time}--sleepEndTime:${wristDataInfo.sleep_end_time}")
        // unique() expects at most one stored row for this user and day. The following getId()
        // call needs that row to exist.
        val findInfo = mDao
            .queryBuilder()
            .where(
                WristDataInfoDao.Properties.B_user_id.eq(userId),
                WristDataInfoDao.Properties.Day_time_stamp.eq(wristDataInfo.day_time_stamp)
            )
            .unique()

        wristDataInfo.setId(findInfo.getId())
        mDao.update(wristDataInfo)
    }

    fun deleteRecord(wristDataInfo: WristDataInfo) {
        // The given entity goes straight to the DAO, with no lookup by user or day first.
        mDao.delete(wristDataInfo)
    }
}
