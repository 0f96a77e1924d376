package com.torravel.foreign.domain.measure.repository;

import android.text.TextUtils;

import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.water.dao.WaterRecordInfoDao;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import evvitia.WaterConstants;
import water.DrinkWaterRecord;

/**
 * Measurement data kept in the local database. Callers on the launch path only create it.
 */
public class MeasureRepository {

    // ---------------------------------------------------------------- water records
    // A record's state: 0 made here and not yet on the backend, 1 on the backend,
    // 2 deleted here and waiting for the backend to delete it. Time stamps are in seconds.

    private static WaterRecordInfoDao waterDao() {
        return DaoManager.getInstance().getDaoSession().getWaterRecordInfoDao();
    }

    /** Today's records of a user that are not deleted, oldest first. */
    public static List<DrinkWaterRecord> getWaterRecords(long userId) {
        return listWaterByDate(userId, new Date());
    }

    /** A user's records of the day that holds date, not deleted, oldest first. */
    public static List<DrinkWaterRecord> listWaterByDate(long userId, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long dayStart = c.getTimeInMillis() / 1000;
        c.add(Calendar.DAY_OF_MONTH, 1);
        long dayEnd = c.getTimeInMillis() / 1000;
        return waterDao().queryBuilder()
                .where(WaterRecordInfoDao.Properties.UserId.eq(String.valueOf(userId)),
                        WaterRecordInfoDao.Properties.State.notEq(WaterConstants.actionTypeDelete),
                        WaterRecordInfoDao.Properties.TimeStamp.ge(dayStart),
                        WaterRecordInfoDao.Properties.TimeStamp.lt(dayEnd))
                .orderAsc(WaterRecordInfoDao.Properties.TimeStamp)
                .list();
    }

    /** A user's records deleted here whose deletion the backend has not been told of yet. */
    public static List<DrinkWaterRecord> findWaterRecords(long userId) {
        return waterDao().queryBuilder()
                .where(WaterRecordInfoDao.Properties.UserId.eq(String.valueOf(userId)),
                        WaterRecordInfoDao.Properties.State.eq(WaterConstants.actionTypeDelete))
                .list();
    }

    /** A user's records made here that are not on the backend yet. */
    public static List<DrinkWaterRecord> findUnsyncedWaterRecords(long userId) {
        return waterDao().queryBuilder()
                .where(WaterRecordInfoDao.Properties.UserId.eq(String.valueOf(userId)),
                        WaterRecordInfoDao.Properties.State.eq(WaterConstants.defaultState))
                .orderAsc(WaterRecordInfoDao.Properties.TimeStamp)
                .list();
    }

    /**
     * Saves a record. A record from the backend that is already stored (same drink_water_id)
     * replaces the stored row, unless that row waits for its deletion to reach the backend;
     * a drink_water_id is kept by one row only.
     */
    public static void saveWaterRecord(DrinkWaterRecord record) {
        if (record.getId() == null && !TextUtils.isEmpty(record.getDrinkWaterId())) {
            DrinkWaterRecord stored = waterDao().queryBuilder()
                    .where(WaterRecordInfoDao.Properties.DrinkWaterId.eq(record.getDrinkWaterId()))
                    .limit(1).unique();
            if (stored != null) {
                if (Integer.valueOf(WaterConstants.actionTypeDelete).equals(stored.getState())) {
                    return;
                }
                record.setId(stored.getId());
            }
        }
        waterDao().insertOrReplace(record);
        if (!TextUtils.isEmpty(record.getDrinkWaterId())) {
            // one row per backend record: a copy fetched before this row's upload answered goes
            waterDao().queryBuilder()
                    .where(WaterRecordInfoDao.Properties.DrinkWaterId.eq(record.getDrinkWaterId()),
                            WaterRecordInfoDao.Properties.Id.notEq(record.getId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public static void deleteWaterRecords(List<DrinkWaterRecord> records) {
        waterDao().deleteInTx(records);
    }

    public static void deleteWaterRecordByServerId(String drinkWaterId) {
        waterDao().queryBuilder()
                .where(WaterRecordInfoDao.Properties.DrinkWaterId.eq(drinkWaterId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes a user's record here. One the backend has (a drink_water_id) is marked deleted
     * until WaterRecordHelper.deleteWaterRecords tells the backend; one it has not is removed
     * at once (all of the user's records without an id, as they cannot be told apart).
     */
    public static void deleteWaterRecord(long userId, String drinkWaterId) {
        if (TextUtils.isEmpty(drinkWaterId)) {
            waterDao().queryBuilder()
                    .where(WaterRecordInfoDao.Properties.UserId.eq(String.valueOf(userId)),
                            WaterRecordInfoDao.Properties.DrinkWaterId.isNull())
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            return;
        }
        List<DrinkWaterRecord> records = waterDao().queryBuilder()
                .where(WaterRecordInfoDao.Properties.UserId.eq(String.valueOf(userId)),
                        WaterRecordInfoDao.Properties.DrinkWaterId.eq(drinkWaterId))
                .list();
        for (DrinkWaterRecord record : records) {
            record.setState(WaterConstants.actionTypeDelete);
        }
        waterDao().updateInTx(records);
    }
}
