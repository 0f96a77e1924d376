/*
 * Stores DrinkWaterRecord rows in the WATER_RECORD_INFO table through greenDAO's AbstractDao,
 * keyed by an AUTOINCREMENT _id. bindValues maps the nine fields to statement positions 1 to 9.
 * The two-argument readEntity builds a new record through its nine-argument constructor, while the
 * three-argument one refills an existing record through setters, and both read cursor indexes
 * offset to offset + 8. updateKeyAfterInsert writes the generated row id back after an insert.
 */
package com.torravel.foreign.domain.water.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import water.DrinkWaterRecord;

/**
 * DAO that maps DrinkWaterRecord (one drink-water record) to the WATER_RECORD_INFO table. Column order is shared by
 * createTable, bindValues, both readEntity methods and the Properties ordinals.
 */
public class WaterRecordInfoDao extends AbstractDao<DrinkWaterRecord, Long> {

    /**
     * Must match the quoted table name in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "WATER_RECORD_INFO";

    public WaterRecordInfoDao(DaoConfig config) {
        super(config);
    }

    public WaterRecordInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "WATER_RECORD_INFO" (, so repeated setup does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WATER_RECORD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DRINK_WATER_ID\" TEXT," + // 1: drinkWaterId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"TIME_STAMP\" INTEGER," + // 3: timeStamp
                "\"WATER_WEIGHT\" REAL," + // 4: waterWeight
                "\"WATER_UNIT\" INTEGER," + // 5: waterUnit
                "\"CUP_TYPE\" INTEGER," + // 6: cupType
                "\"REACH_GOAL_FLAG\" INTEGER," + // 7: reachGoalFlag
                "\"STATE\" INTEGER);"); // 8: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATER_RECORD_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DrinkWaterRecord entity) {
        // The statement may be reused, so bindings are cleared first; any null field skipped below
        // then binds as NULL instead of a previous record's value.
        stmt.clearBindings();

        // A null id leaves position 1 as NULL, so SQLite assigns the next AUTOINCREMENT value on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // drinkWaterId and userId are TEXT columns, so they are bound as strings and read back
        // with getString.
        String drinkWaterId = entity.getDrinkWaterId();
        if (drinkWaterId != null) {
            stmt.bindString(2, drinkWaterId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(4, timeStamp);
        }

        // waterWeight is a Double bound with bindDouble into a REAL column and read with
        // getDouble, so it keeps full double precision.
        Double waterWeight = entity.getWaterWeight();
        if (waterWeight != null) {
            stmt.bindDouble(5, waterWeight);
        }

        Integer waterUnit = entity.getWaterUnit();
        if (waterUnit != null) {
            stmt.bindLong(6, waterUnit);
        }

        Integer cupType = entity.getCupType();
        if (cupType != null) {
            stmt.bindLong(7, cupType);
        }

        Integer reachGoalFlag = entity.getReachGoalFlag();
        if (reachGoalFlag != null) {
            stmt.bindLong(8, reachGoalFlag);
        }

        Integer state = entity.getState();
        if (state != null) {
            // Position 9 is the last parameter and corresponds to STATE at cursor index 8.
            stmt.bindLong(9, state);
        }
    }

    /**
     * Receives the SQLite row id after an insert, which is the _id of this INTEGER PRIMARY KEY, so
     * the record knows its key for later updates and deletes.
     */
    @Override
    protected Long updateKeyAfterInsert(DrinkWaterRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DrinkWaterRecord entity) {
        // A null record, or one whose id was never set, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True lets the base class refill an existing record in place through the setter-based
        // readEntity.
        return true;
    }

    /** @inheritdoc */
    @Override
    public DrinkWaterRecord readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the column order. waterUnit, cupType,
        // reachGoalFlag and state are all Integer, so swapping two of them would still compile but
        // mix up the values.
        DrinkWaterRecord entity = new DrinkWaterRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // drinkWaterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timeStamp
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // waterWeight
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // waterUnit
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // cupType
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // reachGoalFlag
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // state
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DrinkWaterRecord entity, int offset) {
        // Setter path with the same index mapping as the constructor above, e.g. with offset 0 a
        // NULL CUP_TYPE at index 6 sets cupType to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDrinkWaterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeStamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setWaterWeight(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setWaterUnit(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCupType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setReachGoalFlag(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setState(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of this entity's block, and a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Column metadata used to build queries. */
    public static class Properties {
        /**
         * Each ordinal must equal the cursor index used in readEntity and be one less than the
         * bind position in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DrinkWaterId = new Property(1, String.class, "drinkWaterId", false, "DRINK_WATER_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property TimeStamp = new Property(3, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property WaterWeight = new Property(4, Double.class, "waterWeight", false, "WATER_WEIGHT");
        public final static Property WaterUnit = new Property(5, Integer.class, "waterUnit", false, "WATER_UNIT");
        public final static Property CupType = new Property(6, Integer.class, "cupType", false, "CUP_TYPE");
        public final static Property ReachGoalFlag = new Property(7, Integer.class, "reachGoalFlag", false, "REACH_GOAL_FLAG");
        public final static Property State = new Property(8, Integer.class, "state", false, "STATE");
    };

}
