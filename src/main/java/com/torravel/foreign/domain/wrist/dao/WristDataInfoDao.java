/*
 * Persists wrist data rows, one WristDataInfo per row, in SQLite through greenDAO's AbstractDao
 * with a Long _id key. Besides the key, each row holds 22 columns: integer counts and times, one
 * REAL column (DISTANCE) and three TEXT columns (STEP_RECORD, SLEEP_RECORD, HEART_RATE_RECORD). On
 * insert, bindValues runs and then updateKeyAfterInsert copies the row id into the entity. Queries
 * run readEntity or readKey for each cursor row. Adding a column means changing createTable,
 * bindValues, both readEntity methods and Properties together, with the bind index always one
 * above the column ordinal.
 */
package com.torravel.foreign.domain.wrist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import wrist.WristDataInfo;

/**
 * DAO that maps WristDataInfo to the WRIST_DATA_INFO table. Column order is shared by
 * createTable, bindValues, both readEntity methods and the Properties ordinals.
 */
public class WristDataInfoDao extends AbstractDao<WristDataInfo, Long> {

    /**
     * The same table name that createTable and dropTable spell out in their SQL; the three must
     * change together.
     */
    public static final String TABLENAME = "WRIST_DATA_INFO";

    public WristDataInfoDao(DaoConfig config) {
        super(config);
    }

    public WristDataInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, execSQL throws in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the entity's field types: INTEGER for Long and Integer fields, REAL
        // for the Double distance and TEXT for the three String record fields. Only _id has a
        // constraint, so every other column accepts NULL. AUTOINCREMENT keeps SQLite from reusing
        // the id of a deleted row, so an id never later names a different row.
        db.execSQL("CREATE TABLE " + constraint + "\"WRIST_DATA_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ROW_ID\" INTEGER," + // 1: server_row_id
                "\"B_USER_ID\" INTEGER," + // 2: b_user_id
                "\"DAY_TIME_STAMP\" INTEGER," + // 3: day_time_stamp
                "\"SYNC_STATUS\" INTEGER," + // 4: sync_status
                "\"DISTANCE\" REAL," + // 5: distance
                "\"BURN_CALORIES\" INTEGER," + // 6: burn_calories
                "\"WALK_STEP\" INTEGER," + // 7: walk_step
                "\"TOTAL_ACTIVE_TIME\" INTEGER," + // 8: total_active_time
                "\"STEP_RECORD\" TEXT," + // 9: step_record
                "\"SLEEP_START_TIME\" INTEGER," + // 10: sleep_start_time
                "\"SLEEP_END_TIME\" INTEGER," + // 11: sleep_end_time
                "\"DEEP_SLEEP_TIME\" INTEGER," + // 12: deep_sleep_time
                "\"LIGHT_SLEEP_TIME\" INTEGER," + // 13: light_sleep_time
                "\"CONSCIOUS_SLEEP_TIME\" INTEGER," + // 14: conscious_sleep_time
                "\"SLEEP_RECORD\" TEXT," + // 15: sleep_record
                "\"CURRENT_HEART_RATE\" INTEGER," + // 16: current_heart_rate
                "\"AVERAGE_HEART_RATE\" INTEGER," + // 17: average_heart_rate
                "\"REST_HEART_RATE\" INTEGER," + // 18: rest_heart_rate
                "\"HEART_RATE_RECORD\" TEXT," + // 19: heart_rate_record
                "\"PEAK_EXERCISE\" INTEGER," + // 20: peak_exercise
                "\"CARDIOPUL_MONARY_EXERCISE\" INTEGER," + // 21: cardiopul_monary_exercise
                "\"FAT_EXERCISE\" INTEGER);"); // 22: fat_exercise
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRIST_DATA_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WristDataInfo entity) {
        // Clearing bindings first means each null field below stays NULL in the row. Skipping it
        // would let a reused statement carry the previous entity's value into that parameter.
        stmt.clearBindings();

        // A null id binds NULL to _id, which lets SQLite pick the new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // server_row_id is an ordinary nullable column with no unique constraint, unlike _id.
        Long server_row_id = entity.getServer_row_id();
        if (server_row_id != null) {
            stmt.bindLong(2, server_row_id);
        }

        Long b_user_id = entity.getB_user_id();
        if (b_user_id != null) {
            stmt.bindLong(3, b_user_id);
        }

        // Long fields bind directly with bindLong and are read back with getLong, keeping the full
        // 64-bit range.
        Long day_time_stamp = entity.getDay_time_stamp();
        if (day_time_stamp != null) {
            stmt.bindLong(4, day_time_stamp);
        }

        // Integer fields widen to long for bindLong, but readEntity reads them back with getInt,
        // so only int-range values round-trip.
        Integer sync_status = entity.getSync_status();
        if (sync_status != null) {
            stmt.bindLong(5, sync_status);
        }

        // distance is the only REAL column and the only field bound with bindDouble; it is read
        // back with getDouble.
        Double distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(6, distance);
        }

        Integer burn_calories = entity.getBurn_calories();
        if (burn_calories != null) {
            stmt.bindLong(7, burn_calories);
        }

        Integer walk_step = entity.getWalk_step();
        if (walk_step != null) {
            stmt.bindLong(8, walk_step);
        }

        Integer total_active_time = entity.getTotal_active_time();
        if (total_active_time != null) {
            stmt.bindLong(9, total_active_time);
        }

        // String record fields go to TEXT columns through bindString and are stored as given, with
        // no parsing here.
        String step_record = entity.getStep_record();
        if (step_record != null) {
            stmt.bindString(10, step_record);
        }

        // Each bind index is the column ordinal plus one: sleep_start_time is column 10 and
        // parameter 11.
        Long sleep_start_time = entity.getSleep_start_time();
        if (sleep_start_time != null) {
            stmt.bindLong(11, sleep_start_time);
        }

        Long sleep_end_time = entity.getSleep_end_time();
        if (sleep_end_time != null) {
            stmt.bindLong(12, sleep_end_time);
        }

        Integer deep_sleep_time = entity.getDeep_sleep_time();
        if (deep_sleep_time != null) {
            stmt.bindLong(13, deep_sleep_time);
        }

        Integer light_sleep_time = entity.getLight_sleep_time();
        if (light_sleep_time != null) {
            stmt.bindLong(14, light_sleep_time);
        }

        Integer conscious_sleep_time = entity.getConscious_sleep_time();
        if (conscious_sleep_time != null) {
            stmt.bindLong(15, conscious_sleep_time);
        }

        String sleep_record = entity.getSleep_record();
        if (sleep_record != null) {
            stmt.bindString(16, sleep_record);
        }

        Integer current_heart_rate = entity.getCurrent_heart_rate();
        if (current_heart_rate != null) {
            stmt.bindLong(17, current_heart_rate);
        }

        Integer average_heart_rate = entity.getAverage_heart_rate();
        if (average_heart_rate != null) {
            stmt.bindLong(18, average_heart_rate);
        }

        Integer rest_heart_rate = entity.getRest_heart_rate();
        if (rest_heart_rate != null) {
            stmt.bindLong(19, rest_heart_rate);
        }

        String heart_rate_record = entity.getHeart_rate_record();
        if (heart_rate_record != null) {
            stmt.bindString(20, heart_rate_record);
        }

        Integer peak_exercise = entity.getPeak_exercise();
        if (peak_exercise != null) {
            stmt.bindLong(21, peak_exercise);
        }

        Integer cardiopul_monary_exercise = entity.getCardiopul_monary_exercise();
        if (cardiopul_monary_exercise != null) {
            stmt.bindLong(22, cardiopul_monary_exercise);
        }

        // The last parameter, 23, matches the table's 23 columns, _id included.
        Integer fat_exercise = entity.getFat_exercise();
        if (fat_exercise != null) {
            stmt.bindLong(23, fat_exercise);
        }
    }

    /**
     * _id is an INTEGER PRIMARY KEY and so is the SQLite rowid; copying rowId into the entity lets
     * later update and delete calls address the inserted row.
     */
    @Override
    protected Long updateKeyAfterInsert(WristDataInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(WristDataInfo entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows the three-argument readEntity to refresh an existing instance
        // instead of building a new one.
        return true;
    }

    /** @inheritdoc */
    @Override
    public WristDataInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of _id, which lets these columns follow another table's
        // columns in a joined query. With offset 3, sync_status is read from column 7 and
        // fat_exercise from column 25. Each isNull check keeps SQL NULL as a null boxed value
        // instead of a primitive default.
        WristDataInfo entity = new WristDataInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // server_row_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // b_user_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // day_time_stamp
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sync_status
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // distance
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // burn_calories
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // walk_step
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // total_active_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // step_record
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // sleep_start_time
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // sleep_end_time
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // deep_sleep_time
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // light_sleep_time
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // conscious_sleep_time
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sleep_record
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // current_heart_rate
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // average_heart_rate
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // rest_heart_rate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // heart_rate_record
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // peak_exercise
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // cardiopul_monary_exercise
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22) // fat_exercise
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WristDataInfo entity, int offset) {
        // Same mapping as the constructor-based readEntity, written through setters so that
        // references to the existing instance see the new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServer_row_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setB_user_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDay_time_stamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSync_status(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // A NULL distance stays null here too, instead of becoming a numeric default.
        entity.setDistance(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setBurn_calories(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setWalk_step(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTotal_active_time(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStep_record(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSleep_start_time(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSleep_end_time(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setDeep_sleep_time(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setLight_sleep_time(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setConscious_sleep_time(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSleep_record(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCurrent_heart_rate(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setAverage_heart_rate(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setRest_heart_rate(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setHeart_rate_record(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPeak_exercise(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setCardiopul_monary_exercise(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        // fat_exercise at offset + 22 is the last column read, so the cursor must hold at least
        // offset + 23 columns.
        entity.setFat_exercise(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at offset, giving the key without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Column metadata used to build queries. */
    public static class Properties {
        /**
         * Each ordinal equals the column index used by readEntity and is one less than the bind
         * index in bindValues. true marks Id as the primary key, and the last argument is the SQL
         * column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Server_row_id = new Property(1, Long.class, "server_row_id", false, "SERVER_ROW_ID");
        public final static Property B_user_id = new Property(2, Long.class, "b_user_id", false, "B_USER_ID");
        public final static Property Day_time_stamp = new Property(3, Long.class, "day_time_stamp", false, "DAY_TIME_STAMP");
        public final static Property Sync_status = new Property(4, Integer.class, "sync_status", false, "SYNC_STATUS");
        /**
         * Typed Double to match the REAL column and the bindDouble call.
         */
        public final static Property Distance = new Property(5, Double.class, "distance", false, "DISTANCE");
        public final static Property Burn_calories = new Property(6, Integer.class, "burn_calories", false, "BURN_CALORIES");
        public final static Property Walk_step = new Property(7, Integer.class, "walk_step", false, "WALK_STEP");
        public final static Property Total_active_time = new Property(8, Integer.class, "total_active_time", false, "TOTAL_ACTIVE_TIME");
        /**
         * String properties map to the three TEXT columns.
         */
        public final static Property Step_record = new Property(9, String.class, "step_record", false, "STEP_RECORD");
        public final static Property Sleep_start_time = new Property(10, Long.class, "sleep_start_time", false, "SLEEP_START_TIME");
        public final static Property Sleep_end_time = new Property(11, Long.class, "sleep_end_time", false, "SLEEP_END_TIME");
        public final static Property Deep_sleep_time = new Property(12, Integer.class, "deep_sleep_time", false, "DEEP_SLEEP_TIME");
        public final static Property Light_sleep_time = new Property(13, Integer.class, "light_sleep_time", false, "LIGHT_SLEEP_TIME");
        public final static Property Conscious_sleep_time = new Property(14, Integer.class, "conscious_sleep_time", false, "CONSCIOUS_SLEEP_TIME");
        public final static Property Sleep_record = new Property(15, String.class, "sleep_record", false, "SLEEP_RECORD");
        public final static Property Current_heart_rate = new Property(16, Integer.class, "current_heart_rate", false, "CURRENT_HEART_RATE");
        public final static Property Average_heart_rate = new Property(17, Integer.class, "average_heart_rate", false, "AVERAGE_HEART_RATE");
        public final static Property Rest_heart_rate = new Property(18, Integer.class, "rest_heart_rate", false, "REST_HEART_RATE");
        public final static Property Heart_rate_record = new Property(19, String.class, "heart_rate_record", false, "HEART_RATE_RECORD");
        public final static Property Peak_exercise = new Property(20, Integer.class, "peak_exercise", false, "PEAK_EXERCISE");
        public final static Property Cardiopul_monary_exercise = new Property(21, Integer.class, "cardiopul_monary_exercise", false, "CARDIOPUL_MONARY_EXERCISE");
        /**
         * Ordinal 22 is the last column, so a new property would take ordinal 23, with bind index
         * 24.
         */
        public final static Property Fat_exercise = new Property(22, Integer.class, "fat_exercise", false, "FAT_EXERCISE");
    };

}
