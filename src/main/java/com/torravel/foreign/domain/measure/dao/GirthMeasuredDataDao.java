/*
 * Stores GirthMeasuredData records in one SQLite table through greenDAO's AbstractDao, mapping
 * each of the entity's 35 fields to one column. createTable and dropTable manage the schema.
 * bindValues turns an entity into positional statement arguments for writes, and the two
 * readEntity methods plus readKey turn a cursor row back into an entity or its key. The read and
 * write paths share one ordering: schema column k, Properties ordinal k, cursor position offset +
 * k and statement bind index k + 1 must all name the same field. After an insert, the base class
 * calls updateKeyAfterInsert so the entity carries its generated row id.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import measure.GirthMeasuredData;

/**
 * The Long key type matches the INTEGER _id column. AbstractDao builds and runs the SQL, and this
 * class only supplies the per-field conversion in both directions and the key handling.
 */
public class GirthMeasuredDataDao extends AbstractDao<GirthMeasuredData, Long> {

    /**
     * This name matches the quoted table name written literally in createTable and dropTable.
     * Renaming one without the others would make them refer to different tables.
     */
    public static final String TABLENAME = "GIRTH_MEASURED_DATA";

    /**
     * Passes the configuration straight to AbstractDao without a session.
     */
    public GirthMeasuredDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands AbstractDao the DaoSession this DAO is created for.
     */
    public GirthMeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, repeating the call on an existing table does nothing. With false,
        // a second call makes SQLite reject the statement because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions used everywhere else. For example,
        // SHOULDER_VALUE is column 8, so it is read at offset + 8 and bound at index 9, and it is
        // Properties ordinal 8. No column is NOT NULL, so every field may be stored as NULL.
        // Measurement values are REAL and unit codes are INTEGER. AUTOINCREMENT on _id makes
        // SQLite pick a fresh key when the inserted id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GIRTH_MEASURED_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GIRTH_ID\" INTEGER," + // 1: girthId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"TIME_STAMP\" INTEGER," + // 3: timeStamp
                "\"TIME_ZONE\" TEXT," + // 4: timeZone
                "\"MAC\" TEXT," + // 5: mac
                "\"SCALE_NAME\" TEXT," + // 6: scaleName
                "\"INTERNAL_MODEL\" TEXT," + // 7: internalModel
                "\"SHOULDER_VALUE\" REAL," + // 8: shoulderValue
                "\"SHOULDER_UNIT\" INTEGER," + // 9: shoulderUnit
                "\"ARM_VALUE\" REAL," + // 10: armValue
                "\"ARM_UNIT\" INTEGER," + // 11: armUnit
                "\"RIGHT_ARM_VALUE\" REAL," + // 12: rightArmValue
                "\"RIGHT_ARM_UNIT\" INTEGER," + // 13: rightArmUnit
                "\"CHEST_VALUE\" REAL," + // 14: chestValue
                "\"CHEST_UNIT\" INTEGER," + // 15: chestUnit
                "\"WAIST_VALUE\" REAL," + // 16: waistValue
                "\"WAIST_UNIT\" INTEGER," + // 17: waistUnit
                "\"HIP_VALUE\" REAL," + // 18: hipValue
                "\"HIP_UNIT\" INTEGER," + // 19: hipUnit
                "\"THIGH_VALUE\" REAL," + // 20: thighValue
                "\"THIGH_UNIT\" INTEGER," + // 21: thighUnit
                "\"RIGHT_THIGH_VALUE\" REAL," + // 22: rightThighValue
                "\"RIGHT_THIGH_UNIT\" INTEGER," + // 23: rightThighUnit
                "\"CALF_VALUE\" REAL," + // 24: calfValue
                "\"CALF_UNIT\" INTEGER," + // 25: calfUnit
                "\"RIGHT_CALF_VALUE\" REAL," + // 26: rightCalfValue
                "\"RIGHT_CALF_UNIT\" INTEGER," + // 27: rightCalfUnit
                "\"WHR_VALUE\" REAL," + // 28: whrValue
                "\"STATUS_TYPE\" INTEGER," + // 29: statusType
                "\"ONLINE_TYPE\" INTEGER," + // 30: onlineType
                "\"NECK_VALUE\" REAL," + // 31: neckValue
                "\"NECK_UNIT\" INTEGER," + // 32: neckUnit
                "\"ABDOMEN_VALUE\" REAL," + // 33: abdomenValue
                "\"ABDOMEN_UNIT\" INTEGER);"); // 34: abdomenUnit
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The IF EXISTS prefix lets the drop succeed when the table is absent. Without it, SQLite
        // reports an error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIRTH_MEASURED_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GirthMeasuredData entity) {
        // The statement is compiled once and reused for many entities. Clearing first resets every
        // parameter to NULL, so a field that is null in this entity does not keep the previous
        // entity's value. Null fields below are skipped rather than bound, which leaves them
        // stored as SQL NULL.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so each bind index is the column position plus one: id at
        // position 0 binds to index 1. When the record id is null the parameter stays NULL, and
        // AUTOINCREMENT assigns the key on insert.
        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Nullable Long fields use bindLong only when present, so a missing girth or user id stays
        // NULL rather than becoming 0.
        Long girthId = entity.getGirthId();
        if (girthId != null) {
            stmt.bindLong(2, girthId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(4, timeStamp);
        }
 
        // Text fields are bound as strings. An empty string is stored as text and stays distinct
        // from NULL.
        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(5, timeZone);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(6, mac);
        }
 
        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(7, scaleName);
        }
 
        String internalModel = entity.getInternalModel();
        if (internalModel != null) {
            stmt.bindString(8, internalModel);
        }
 
        // The Float is widened to double for bindDouble. readEntity narrows it back with getFloat,
        // so the stored value returns as the same float it was written from.
        Float shoulderValue = entity.getShoulderValue();
        if (shoulderValue != null) {
            stmt.bindDouble(9, shoulderValue);
        }
 
        // Unit codes are Integer values widened to long for bindLong. readEntity reads them back
        // with getInt.
        Integer shoulderUnit = entity.getShoulderUnit();
        if (shoulderUnit != null) {
            stmt.bindLong(10, shoulderUnit);
        }
 
        Float armValue = entity.getArmValue();
        if (armValue != null) {
            stmt.bindDouble(11, armValue);
        }
 
        Integer armUnit = entity.getArmUnit();
        if (armUnit != null) {
            stmt.bindLong(12, armUnit);
        }
 
        Float rightArmValue = entity.getRightArmValue();
        if (rightArmValue != null) {
            stmt.bindDouble(13, rightArmValue);
        }
 
        Integer rightArmUnit = entity.getRightArmUnit();
        if (rightArmUnit != null) {
            stmt.bindLong(14, rightArmUnit);
        }
 
        Float chestValue = entity.getChestValue();
        if (chestValue != null) {
            stmt.bindDouble(15, chestValue);
        }
 
        Integer chestUnit = entity.getChestUnit();
        if (chestUnit != null) {
            stmt.bindLong(16, chestUnit);
        }
 
        Float waistValue = entity.getWaistValue();
        if (waistValue != null) {
            stmt.bindDouble(17, waistValue);
        }
 
        Integer waistUnit = entity.getWaistUnit();
        if (waistUnit != null) {
            stmt.bindLong(18, waistUnit);
        }
 
        Float hipValue = entity.getHipValue();
        if (hipValue != null) {
            stmt.bindDouble(19, hipValue);
        }
 
        Integer hipUnit = entity.getHipUnit();
        if (hipUnit != null) {
            stmt.bindLong(20, hipUnit);
        }
 
        Float thighValue = entity.getThighValue();
        if (thighValue != null) {
            stmt.bindDouble(21, thighValue);
        }
 
        Integer thighUnit = entity.getThighUnit();
        if (thighUnit != null) {
            stmt.bindLong(22, thighUnit);
        }
 
        Float rightThighValue = entity.getRightThighValue();
        if (rightThighValue != null) {
            stmt.bindDouble(23, rightThighValue);
        }
 
        Integer rightThighUnit = entity.getRightThighUnit();
        if (rightThighUnit != null) {
            stmt.bindLong(24, rightThighUnit);
        }
 
        Float calfValue = entity.getCalfValue();
        if (calfValue != null) {
            stmt.bindDouble(25, calfValue);
        }
 
        Integer calfUnit = entity.getCalfUnit();
        if (calfUnit != null) {
            stmt.bindLong(26, calfUnit);
        }
 
        Float rightCalfValue = entity.getRightCalfValue();
        if (rightCalfValue != null) {
            stmt.bindDouble(27, rightCalfValue);
        }
 
        Integer rightCalfUnit = entity.getRightCalfUnit();
        if (rightCalfUnit != null) {
            stmt.bindLong(28, rightCalfUnit);
        }
 
        Float whrValue = entity.getWhrValue();
        if (whrValue != null) {
            stmt.bindDouble(29, whrValue);
        }
 
        // Position 29, the STATUS_TYPE column, is filled from getWhrUnit. readEntity restores that
        // column through setWhrUnit, so the round trip stays on the same entity field.
        Integer statusType = entity.getWhrUnit();
        if (statusType != null) {
            stmt.bindLong(30, statusType);
        }
 
        // Position 30, the ONLINE_TYPE column, pairs in the same way with getWhrUnitAlt here and
        // setWhrUnitAlt in readEntity.
        Integer onlineType = entity.getWhrUnitAlt();
        if (onlineType != null) {
            stmt.bindLong(31, onlineType);
        }
 
        Float neckValue = entity.getNeckValue();
        if (neckValue != null) {
            stmt.bindDouble(32, neckValue);
        }
 
        Integer neckUnit = entity.getNeckUnit();
        if (neckUnit != null) {
            stmt.bindLong(33, neckUnit);
        }
 
        Float abdomenValue = entity.getAbdomenValue();
        if (abdomenValue != null) {
            stmt.bindDouble(34, abdomenValue);
        }
 
        // Index 35 is the last parameter and matches ABDOMEN_UNIT at column 34. Any column added
        // to the table needs a matching bind here at the same position.
        Integer abdomenUnit = entity.getAbdomenUnit();
        if (abdomenUnit != null) {
            stmt.bindLong(35, abdomenUnit);
        }
    }

    /**
     * AbstractDao calls this after an insert with the row id SQLite produced. Because _id is an
     * INTEGER PRIMARY KEY, that row id equals the stored _id. Writing it onto the entity lets
     * later updates, deletes and key lookups address the same row. The same value is returned as
     * the key.
     */
    @Override
    protected Long updateKeyAfterInsert(GirthMeasuredData entity, long rowId) {
        entity.setRecordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GirthMeasuredData entity) {
        // A null entity yields a null key instead of failing. A non-null entity that has never
        // been inserted also yields null, because its record id is still unset.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated and refreshed
        // in place. Refreshing in place uses the three-argument readEntity below.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public GirthMeasuredData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor. It is 0 for a plain
        // select of this table and larger when other tables' columns come first, as in a join.
        // Each field is read at offset plus its column position. isNull is checked first because
        // the primitive getters cannot report NULL, and the checks keep absent values null. The
        // constructor arguments must follow the column order exactly.
        GirthMeasuredData entity = new GirthMeasuredData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // girthId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timeStamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // timeZone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mac
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scaleName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // internalModel
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // shoulderValue
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // shoulderUnit
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // armValue
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // armUnit
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // rightArmValue
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // rightArmUnit
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // chestValue
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // chestUnit
            cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // waistValue
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // waistUnit
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // hipValue
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // hipUnit
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // thighValue
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // thighUnit
            cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22), // rightThighValue
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // rightThighUnit
            cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24), // calfValue
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // calfUnit
            cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26), // rightCalfValue
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // rightCalfUnit
            cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28), // whrValue
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // statusType
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // onlineType
            cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31), // neckValue
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // neckUnit
            cursor.isNull(offset + 33) ? null : cursor.getFloat(offset + 33), // abdomenValue
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34) // abdomenUnit
        );
        // Returns a new instance that the caller owns. It is built from the current cursor row
        // only and does not move the cursor.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GirthMeasuredData entity, int offset) {
        // Overwrites an existing instance with the same offsets as the constructor path. Every
        // field is set, so a field whose column is NULL becomes null even if the instance held a
        // value before.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGirthId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTimeStamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTimeZone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMac(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScaleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInternalModel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShoulderValue(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setShoulderUnit(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setArmValue(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setArmUnit(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setRightArmValue(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setRightArmUnit(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setChestValue(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setChestUnit(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setWaistValue(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setWaistUnit(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setHipValue(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setHipUnit(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setThighValue(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setThighUnit(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setRightThighValue(cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22));
        entity.setRightThighUnit(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setCalfValue(cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24));
        entity.setCalfUnit(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setRightCalfValue(cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26));
        entity.setRightCalfUnit(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setWhrValue(cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28));
        // Column 29 (STATUS_TYPE) goes back into the WhrUnit field, mirroring how bindValues wrote
        // it.
        entity.setWhrUnit(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        // Column 30 (ONLINE_TYPE) goes back into the WhrUnitAlt field.
        entity.setWhrUnitAlt(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setNeckValue(cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31));
        entity.setNeckUnit(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setAbdomenValue(cursor.isNull(offset + 33) ? null : cursor.getFloat(offset + 33));
        entity.setAbdomenUnit(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key at the entity's first column. It returns null when that
        // column is NULL, which matches getKey for an entity that has not been inserted.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Property descriptors for building queries. The arguments are the ordinal, the Java type, the
     * entity property name, the primary-key flag and the column name. Each ordinal must equal the
     * column's position in createTable, since readEntity and bindValues use those same positions.
     */
    public static class Properties {
        /**
         * This is the only descriptor flagged as primary key. Its property name is "id" but its
         * column is "_id", and the entity reaches the value through getRecordId and setRecordId.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property GirthId = new Property(1, Long.class, "girthId", false, "GIRTH_ID");
        public static final Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public static final Property TimeStamp = new Property(3, Long.class, "timeStamp", false, "TIME_STAMP");
        public static final Property TimeZone = new Property(4, String.class, "timeZone", false, "TIME_ZONE");
        public static final Property Mac = new Property(5, String.class, "mac", false, "MAC");
        public static final Property ScaleName = new Property(6, String.class, "scaleName", false, "SCALE_NAME");
        public static final Property InternalModel = new Property(7, String.class, "internalModel", false, "INTERNAL_MODEL");
        public static final Property ShoulderValue = new Property(8, Float.class, "shoulderValue", false, "SHOULDER_VALUE");
        public static final Property ShoulderUnit = new Property(9, Integer.class, "shoulderUnit", false, "SHOULDER_UNIT");
        public static final Property ArmValue = new Property(10, Float.class, "armValue", false, "ARM_VALUE");
        public static final Property ArmUnit = new Property(11, Integer.class, "armUnit", false, "ARM_UNIT");
        public static final Property RightArmValue = new Property(12, Float.class, "rightArmValue", false, "RIGHT_ARM_VALUE");
        public static final Property RightArmUnit = new Property(13, Integer.class, "rightArmUnit", false, "RIGHT_ARM_UNIT");
        public static final Property ChestValue = new Property(14, Float.class, "chestValue", false, "CHEST_VALUE");
        public static final Property ChestUnit = new Property(15, Integer.class, "chestUnit", false, "CHEST_UNIT");
        public static final Property WaistValue = new Property(16, Float.class, "waistValue", false, "WAIST_VALUE");
        public static final Property WaistUnit = new Property(17, Integer.class, "waistUnit", false, "WAIST_UNIT");
        public static final Property HipValue = new Property(18, Float.class, "hipValue", false, "HIP_VALUE");
        public static final Property HipUnit = new Property(19, Integer.class, "hipUnit", false, "HIP_UNIT");
        public static final Property ThighValue = new Property(20, Float.class, "thighValue", false, "THIGH_VALUE");
        public static final Property ThighUnit = new Property(21, Integer.class, "thighUnit", false, "THIGH_UNIT");
        public static final Property RightThighValue = new Property(22, Float.class, "rightThighValue", false, "RIGHT_THIGH_VALUE");
        public static final Property RightThighUnit = new Property(23, Integer.class, "rightThighUnit", false, "RIGHT_THIGH_UNIT");
        public static final Property CalfValue = new Property(24, Float.class, "calfValue", false, "CALF_VALUE");
        public static final Property CalfUnit = new Property(25, Integer.class, "calfUnit", false, "CALF_UNIT");
        public static final Property RightCalfValue = new Property(26, Float.class, "rightCalfValue", false, "RIGHT_CALF_VALUE");
        public static final Property RightCalfUnit = new Property(27, Integer.class, "rightCalfUnit", false, "RIGHT_CALF_UNIT");
        public static final Property WhrValue = new Property(28, Float.class, "whrValue", false, "WHR_VALUE");
        /**
         * The STATUS_TYPE and ONLINE_TYPE descriptors sit at ordinals 29 and 30. These are the
         * columns bindValues fills from getWhrUnit and getWhrUnitAlt, so a query on them filters
         * on those entity fields.
         */
        public static final Property StatusType = new Property(29, Integer.class, "statusType", false, "STATUS_TYPE");
        public static final Property OnlineType = new Property(30, Integer.class, "onlineType", false, "ONLINE_TYPE");
        public static final Property NeckValue = new Property(31, Float.class, "neckValue", false, "NECK_VALUE");
        public static final Property NeckUnit = new Property(32, Integer.class, "neckUnit", false, "NECK_UNIT");
        public static final Property AbdomenValue = new Property(33, Float.class, "abdomenValue", false, "ABDOMEN_VALUE");
        /**
         * AbdomenUnit at ordinal 34 is the last of the 35 descriptors. Its ordinal matches the
         * final column in createTable and the last cursor position read in readEntity.
         */
        public static final Property AbdomenUnit = new Property(34, Integer.class, "abdomenUnit", false, "ABDOMEN_UNIT");
    };

}
