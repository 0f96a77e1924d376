/*
 * Reads and writes baby measurement rows through one DAO fetched lazily from DaoManager. Saves are
 * upserts keyed by user id plus timestamp, and most reads leave out rows whose state is -1. Reads
 * narrow by user, by a positive weight, height or headline value, and by time. Timestamp orders
 * and keys rows, while Record_timestamp, compared in seconds, places them in a month or before a
 * given point. Nullable list results are turned into empty lists.
 */
package com.torravel.foreign.domain.user.repositoryImpl

import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.measure.dao.BabyMeasuredDataDao
import measure.BabyMeasuredData
import java.util.Calendar
import java.util.Date

object BabyMeasuredDataRepository {
    private val mDao: BabyMeasuredDataDao by lazy { DaoManager.getInstance().getBabyMeasuredDataDao() }

    /**
     * Returns the user's rows whose Record_timestamp falls in the calendar month of date, in the
     * default time zone, oldest first. For example, 15 March 10:30 gives a start of 1 March
     * 00:00:00 and an end of 1 April 00:00:00, with the end excluded.
     */
    fun getMonthRecords(userId: Long, date: Date): List<BabyMeasuredData> {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val currentMonth = calendar.get(Calendar.MONTH)
        var startTime: Date? = null
        var endTime: Date? = null
        // The day goes to 1 before the month moves, so a date such as 31 January can't roll past
        // February when the month is bumped.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        startTime = calendar.time
        // Calendar is lenient by default, so month 12 after December becomes January of the next
        // year.
        calendar.set(Calendar.MONTH, currentMonth + 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        endTime = calendar.time
        // Milliseconds are never reset, but dividing by 1000 drops them, so both bounds compare as
        // whole seconds against Record_timestamp.
        val list = mDao.queryBuilder().where(
                BabyMeasuredDataDao.Properties.UserId.eq(userId),
                BabyMeasuredDataDao.Properties.State.notEq(-1),
                BabyMeasuredDataDao.Properties.Record_timestamp.ge(startTime.time / 1000),
                BabyMeasuredDataDao.Properties.Record_timestamp.lt(endTime.time / 1000)
        ).orderAsc(BabyMeasuredDataDao.Properties.Record_timestamp).list()
        return list
    }

    /**
     * Upserts by userId and timestamp. When a row already has that pair, its id is copied onto
     * data, which changes the caller's object, and update overwrites that row; otherwise data is
     * inserted as a new row.
     */
    fun save(data: BabyMeasuredData) {
        val q = mDao.queryBuilder().where(
                BabyMeasuredDataDao.Properties.UserId.eq(data.userId),
                BabyMeasuredDataDao.Properties.Timestamp.eq(data.timestamp)
        ).limit(1).unique()
        when(q){
            null -> mDao.insert(data)
            else -> {
                data.id = q.id
                mDao.update(data)
            }
        }
    }


    /**
     * Returns the newest row by Timestamp with a height above 0 and a state other than -1, or null
     * when none exists.
     */
    fun getLatestHeight(userId: String): BabyMeasuredData? {
        var babyMeasuredData = mDao.queryBuilder().where(
                mDao.queryBuilder().and(
                        BabyMeasuredDataDao.Properties.State.notEq(-1),
                        BabyMeasuredDataDao.Properties.UserId.eq(userId),
                        BabyMeasuredDataDao.Properties.Height.gt(0))
        ).orderDesc(BabyMeasuredDataDao.Properties.Timestamp).limit(1).unique()
        return babyMeasuredData
    }

    /**
     * Returns rows with state 0 and Online_type 1 for every user, in no set order.
     */
    fun getPendingRecords(): List<BabyMeasuredData> {
        val list = mDao.queryBuilder().where(BabyMeasuredDataDao.Properties.State.eq(0),
                BabyMeasuredDataDao.Properties.Online_type.eq(1)).build().list()

        return when(list){
            null,-> emptyList()
            else -> list
        }
    }

    /**
     * Returns all of the user's rows except those with state -1, newest Timestamp first.
     */
    fun getRecords(userId: Long): List<BabyMeasuredData> {
        val list = mDao.queryBuilder().where(
                BabyMeasuredDataDao.Properties.State.notEq(-1),
                BabyMeasuredDataDao.Properties.UserId.eq(userId)
        ).orderDesc(BabyMeasuredDataDao.Properties.Timestamp).build().list()
        return when(list){
            null,-> emptyList()
            else -> list
        }
    }



    /**
     * Deletes at most one row matching user and timestamp; limit(1) keeps unique() to a single
     * result, and nothing happens when no row matches.
     */
    fun deleteByTimestamp(userId: Long, timestamp: Long) {
        val data = mDao.queryBuilder().where(
                BabyMeasuredDataDao.Properties.UserId.eq(userId),
                BabyMeasuredDataDao.Properties.Timestamp.eq(timestamp)
        ).limit(1).unique()
        data?.let{mDao.delete(data)}
    }

    /**
     * Works like deleteByTimestamp but matches on Growth_record_id.
     */
    fun deleteByGrowthRecordId(userId: Long, growthRecordId: Long) {
        val data = mDao.queryBuilder().where(
                BabyMeasuredDataDao.Properties.UserId.eq(userId),
                BabyMeasuredDataDao.Properties.Growth_record_id.eq(growthRecordId)
        ).limit(1).unique()
        data?.let{mDao.delete(data)}
    }

    /**
     * Returns the user's rows except those with state -1, oldest Timestamp first, narrowed by
     * only.
     */
    fun getRecordsByType(userId: Long, only: String): List<BabyMeasuredData> {
        val qb = mDao.queryBuilder().where(
                BabyMeasuredDataDao.Properties.UserId.eq(userId),
                BabyMeasuredDataDao.Properties.State.notEq(-1)
        )
        // This second where is ANDed with the first; any value other than "weight", "height" or
        // "head" adds no filter, so all kinds are returned.
        when(only){
            "weight" ->     qb.where(BabyMeasuredDataDao.Properties.Weight.gt(0))

            "height" ->     qb.where(BabyMeasuredDataDao.Properties.Height.gt(0))

            "head" -> qb.where(BabyMeasuredDataDao.Properties.Headline.gt(0))
        }
        qb.orderAsc(BabyMeasuredDataDao.Properties.Timestamp)
        val list = qb.build().list()
        return when(list){
            null,-> emptyList()
            else -> list
        }
    }

    /**
     * dataType 0, 1 and 2 select rows with weight, height or headline above 0; any other value
     * returns an empty list without querying. Rows must come strictly before the pair
     * (recordTimestamp, timestamp): with 100 and 50, rows at (99, 80) and (100, 40) are kept but
     * (100, 50) is not. No order is set on the result.
     */
    fun getMeasuredData(userId: Long, recordTimestamp: Long, timestamp: Long, dataType: Int): List<BabyMeasuredData> {
        return when(dataType){
            0 ->{
                val list = mDao.queryBuilder().where(
                        mDao.queryBuilder().and(
                                BabyMeasuredDataDao.Properties.State.notEq(-1),
                                BabyMeasuredDataDao.Properties.UserId.eq(userId),
                                BabyMeasuredDataDao.Properties.Weight.gt(0)
                        ),
                        mDao.queryBuilder().or(
                                BabyMeasuredDataDao.Properties.Record_timestamp.lt(recordTimestamp),
                                mDao.queryBuilder().and(
                                        BabyMeasuredDataDao.Properties.Record_timestamp.eq(recordTimestamp),
                                        BabyMeasuredDataDao.Properties.Timestamp.lt(timestamp)
                                )))
                        .build().list()
                when(list){
                    null,-> emptyList()
                    else ->list
                }
            }


            // Applies the same before-the-pair test as case 0, filtered on height.
            1 ->{
                val list = mDao.queryBuilder().where(
                        mDao.queryBuilder().and(
                                BabyMeasuredDataDao.Properties.State.notEq(-1),
                                BabyMeasuredDataDao.Properties.UserId.eq(userId),
                                BabyMeasuredDataDao.Properties.Height.gt(0)
                        ),
                        mDao.queryBuilder().or(
                                BabyMeasuredDataDao.Properties.Record_timestamp.lt(recordTimestamp),
                                mDao.queryBuilder().and(
                                        BabyMeasuredDataDao.Properties.Record_timestamp.eq(recordTimestamp),
                                        BabyMeasuredDataDao.Properties.Timestamp.lt(timestamp)
                                )))
                        .build().list()
                when(list){
                    null,-> emptyList()
                    else ->list
                }
            }

            // Applies the same before-the-pair test, filtered on Headline.
            2 ->{
                val list = mDao.queryBuilder().where(
                        mDao.queryBuilder().and(
                                BabyMeasuredDataDao.Properties.State.notEq(-1),
                                BabyMeasuredDataDao.Properties.UserId.eq(userId),
                                BabyMeasuredDataDao.Properties.Headline.gt(0)
                        ),
                        mDao.queryBuilder().or(
                                BabyMeasuredDataDao.Properties.Record_timestamp.lt(recordTimestamp),
                                mDao.queryBuilder().and(
                                        BabyMeasuredDataDao.Properties.Record_timestamp.eq(recordTimestamp),
                                        BabyMeasuredDataDao.Properties.Timestamp.lt(timestamp)
                                )))
                        .build().list()
                when(list){
                    null,-> emptyList()
                    else ->list
                }
            }

            else -> emptyList<BabyMeasuredData>()
        }
    }


}
