/*
 * Maps BodyCompositionRecord objects to rows of the STORAGE_DATA SQLite table through the greenDAO
 * AbstractDao base class. createTable and dropTable manage the schema, bindValues writes an
 * entity's 22 fields into a prepared statement, and the two readEntity methods and readKey turn a
 * cursor row back into an entity or its key. After an insert, updateKeyAfterInsert copies the row
 * id SQLite chose back into the entity. Every path relies on one column order: table column n is
 * bind index n + 1, cursor column offset + n, and Properties ordinal n.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import pribeLix.BodyCompositionRecord;

/**
 * DAO that maps BodyCompositionRecord (readings kept on the scale) to the STORAGE_DATA table. Column order is shared by
 * createTable, bindValues, both readEntity methods and the Properties ordinals.
 */
public class StorageDataDao extends AbstractDao<BodyCompositionRecord, Long> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable, since those
     * statements do not read this constant.
     */
    public static final String TABLENAME = "STORAGE_DATA";

    /**
     * Passes the configuration straight to AbstractDao, with no session attached.
     */
    public StorageDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but also hands the owning DaoSession to AbstractDao.
     */
    public StorageDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted name. For example, true gives
        // CREATE TABLE IF NOT EXISTS "STORAGE_DATA" (...), which does nothing when the table
        // already exists, while false makes a second call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only STATURE and CATEGORY are NOT NULL, which matches bindValues binding them
        // unconditionally and both readers skipping the isNull check for them. The _id column is
        // the row id, so inserting NULL there makes SQLite assign a new id larger than any used
        // before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"STORAGE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC\" TEXT," + // 1: mac
                "\"WEIGHT\" REAL," + // 2: weight
                "\"TIMESTAMP\" INTEGER," + // 3: timestamp
                "\"RESISTANCE\" INTEGER," + // 4: resistance
                "\"SEC_RESISTANCE\" INTEGER," + // 5: secResistance
                "\"HEART_RATE\" INTEGER," + // 6: heartRate
                "\"PREGNANT_FLAG\" INTEGER," + // 7: pregnantFlag
                "\"EIGHT_FLAG\" INTEGER," + // 8: eightFlag
                "\"RESISTANCE20_LEFT_ARM\" REAL," + // 9: resistance20LeftArm
                "\"RESISTANCE20_LEFT_LEG\" REAL," + // 10: resistance20LeftLeg
                "\"RESISTANCE20_RIGHT_ARM\" REAL," + // 11: resistance20RightArm
                "\"RESISTANCE20_RIGHT_LEG\" REAL," + // 12: resistance20RightLeg
                "\"RESISTANCE20_TRUNK\" REAL," + // 13: resistance20Trunk
                "\"RESISTANCE100_LEFT_ARM\" REAL," + // 14: resistance100LeftArm
                "\"RESISTANCE100_LEFT_LEG\" REAL," + // 15: resistance100LeftLeg
                "\"RESISTANCE100_RIGHT_ARM\" REAL," + // 16: resistance100RightArm
                "\"RESISTANCE100_RIGHT_LEG\" REAL," + // 17: resistance100RightLeg
                "\"RESISTANCE100_TRUNK\" REAL," + // 18: resistance100Trunk
                "\"STATURE\" REAL NOT NULL," + // 19: stature
                "\"CATEGORY\" INTEGER NOT NULL," + // 20: category
                "\"LEFT_WEIGHT\" REAL);"); // 21: leftWeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail. With true,
        // the call is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORAGE_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BodyCompositionRecord entity) {
        // The statement is reused across entities and null fields are simply not bound. Clearing
        // first turns every skipped parameter into SQL NULL; without it, a value left from the
        // previous entity would be written instead.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite generates the key. A non-null
        // id writes that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            // Bind indices are one-based. mac, column 1 in createTable, is therefore parameter 2.
            stmt.bindString(2, mac);
        }

        Double weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(3, weight);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }

        Integer resistance = entity.getResistance();
        if (resistance != null) {
            // The Integer is widened to long for bindLong. readEntity reads it back with getInt,
            // so values must fit in an int to round-trip unchanged.
            stmt.bindLong(5, resistance);
        }

        Integer secResistance = entity.getSecResistance();
        if (secResistance != null) {
            stmt.bindLong(6, secResistance);
        }

        Integer heartRate = entity.getHeartRate();
        if (heartRate != null) {
            stmt.bindLong(7, heartRate);
        }

        Integer pregnantFlag = entity.getPregnantFlag();
        if (pregnantFlag != null) {
            stmt.bindLong(8, pregnantFlag);
        }

        Integer eightFlag = entity.getEightFlag();
        if (eightFlag != null) {
            // Bound as an integer like the other flag and count fields. Null stays NULL rather
            // than becoming 0, so readers can tell unset from zero.
            stmt.bindLong(9, eightFlag);
        }

        Double resistance20LeftArm = entity.getResistance20LeftArm();
        if (resistance20LeftArm != null) {
            // The ten segment readings, bound at indices 10 to 19, follow the same null-skipping
            // pattern. Their order must stay identical to the column list and the Properties
            // ordinals 9 to 18.
            stmt.bindDouble(10, resistance20LeftArm);
        }

        Double resistance20LeftLeg = entity.getResistance20LeftLeg();
        if (resistance20LeftLeg != null) {
            stmt.bindDouble(11, resistance20LeftLeg);
        }

        Double resistance20RightArm = entity.getResistance20RightArm();
        if (resistance20RightArm != null) {
            stmt.bindDouble(12, resistance20RightArm);
        }

        Double resistance20RightLeg = entity.getResistance20RightLeg();
        if (resistance20RightLeg != null) {
            stmt.bindDouble(13, resistance20RightLeg);
        }

        Double resistance20Trunk = entity.getResistance20Trunk();
        if (resistance20Trunk != null) {
            stmt.bindDouble(14, resistance20Trunk);
        }

        Double resistance100LeftArm = entity.getResistance100LeftArm();
        if (resistance100LeftArm != null) {
            stmt.bindDouble(15, resistance100LeftArm);
        }

        Double resistance100LeftLeg = entity.getResistance100LeftLeg();
        if (resistance100LeftLeg != null) {
            stmt.bindDouble(16, resistance100LeftLeg);
        }

        Double resistance100RightArm = entity.getResistance100RightArm();
        if (resistance100RightArm != null) {
            stmt.bindDouble(17, resistance100RightArm);
        }

        Double resistance100RightLeg = entity.getResistance100RightLeg();
        if (resistance100RightLeg != null) {
            stmt.bindDouble(18, resistance100RightLeg);
        }

        Double resistance100Trunk = entity.getResistance100Trunk();
        if (resistance100Trunk != null) {
            stmt.bindDouble(19, resistance100Trunk);
        }
        // Stature and category are bound without a null check because their columns are NOT NULL,
        // and Properties declares them with the primitive types double and int.
        stmt.bindDouble(20, entity.getStature());
        stmt.bindLong(21, entity.getCategory());

        Double leftWeight = entity.getLeftWeight();
        if (leftWeight != null) {
            // leftWeight is the last column, 21, so it binds at 22 and is read at offset + 21. A
            // new column would go after it at column 22, bind index 23.
            stmt.bindDouble(22, leftWeight);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(BodyCompositionRecord entity, long rowId) {
        // Stores the row id SQLite assigned, so that a later update or delete of this same object
        // targets the inserted row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BodyCompositionRecord entity) {
        // A null entity yields a null key instead of throwing. A non-null entity that was never
        // inserted also yields null, because its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated in place
        // through this DAO.
        return true;
    }

    /** @inheritdoc */
    @Override
    public BodyCompositionRecord readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding _id. It is 0 for a plain select of this table, and
        // larger when these 22 columns follow others in a joined query. Arguments are passed by
        // position in column order, so reordering them would hand values to different constructor
        // parameters. Each nullable column is checked with isNull first, so SQL NULL becomes a
        // Java null rather than a zero.
        BodyCompositionRecord entity = new BodyCompositionRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // weight
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // resistance
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // secResistance
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // heartRate
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // pregnantFlag
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // eightFlag
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // resistance20LeftArm
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // resistance20LeftLeg
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // resistance20RightArm
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // resistance20RightLeg
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // resistance20Trunk
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // resistance100LeftArm
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // resistance100LeftLeg
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // resistance100RightArm
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // resistance100RightLeg
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // resistance100Trunk
            cursor.getDouble(offset + 19), // stature
            cursor.getInt(offset + 20), // category
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21) // leftWeight
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BodyCompositionRecord entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the
        // constructor-based reader. Every field is overwritten, including with null, so no earlier
        // value survives the refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeight(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setResistance(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSecResistance(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHeartRate(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPregnantFlag(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEightFlag(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setResistance20LeftArm(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setResistance20LeftLeg(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setResistance20RightArm(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setResistance20RightLeg(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setResistance20Trunk(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setResistance100LeftArm(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setResistance100LeftLeg(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setResistance100RightArm(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setResistance100RightLeg(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setResistance100Trunk(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        // No isNull guard here, as the NOT NULL constraint keeps these two columns from holding
        // NULL in rows written by this table.
        entity.setStature(cursor.getDouble(offset + 19));
        entity.setCategory(cursor.getInt(offset + 20));
        entity.setLeftWeight(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary-key column at offset + 0. A NULL there yields a null key instead
        // of the zero getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Column metadata used to build queries. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Weight = new Property(2, Double.class, "weight", false, "WEIGHT");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Resistance = new Property(4, Integer.class, "resistance", false, "RESISTANCE");
        public final static Property SecResistance = new Property(5, Integer.class, "secResistance", false, "SEC_RESISTANCE");
        public final static Property HeartRate = new Property(6, Integer.class, "heartRate", false, "HEART_RATE");
        public final static Property PregnantFlag = new Property(7, Integer.class, "pregnantFlag", false, "PREGNANT_FLAG");
        public final static Property EightFlag = new Property(8, Integer.class, "eightFlag", false, "EIGHT_FLAG");
        public final static Property Resistance20LeftArm = new Property(9, Double.class, "resistance20LeftArm", false, "RESISTANCE20_LEFT_ARM");
        public final static Property Resistance20LeftLeg = new Property(10, Double.class, "resistance20LeftLeg", false, "RESISTANCE20_LEFT_LEG");
        public final static Property Resistance20RightArm = new Property(11, Double.class, "resistance20RightArm", false, "RESISTANCE20_RIGHT_ARM");
        public final static Property Resistance20RightLeg = new Property(12, Double.class, "resistance20RightLeg", false, "RESISTANCE20_RIGHT_LEG");
        public final static Property Resistance20Trunk = new Property(13, Double.class, "resistance20Trunk", false, "RESISTANCE20_TRUNK");
        public final static Property Resistance100LeftArm = new Property(14, Double.class, "resistance100LeftArm", false, "RESISTANCE100_LEFT_ARM");
        public final static Property Resistance100LeftLeg = new Property(15, Double.class, "resistance100LeftLeg", false, "RESISTANCE100_LEFT_LEG");
        public final static Property Resistance100RightArm = new Property(16, Double.class, "resistance100RightArm", false, "RESISTANCE100_RIGHT_ARM");
        public final static Property Resistance100RightLeg = new Property(17, Double.class, "resistance100RightLeg", false, "RESISTANCE100_RIGHT_LEG");
        public final static Property Resistance100Trunk = new Property(18, Double.class, "resistance100Trunk", false, "RESISTANCE100_TRUNK");
        /**
         * The primitive classes here, unlike the boxed ones used for every other property, mark
         * the two fields that are never null.
         */
        public final static Property Stature = new Property(19, double.class, "stature", false, "STATURE");
        public final static Property Category = new Property(20, int.class, "category", false, "CATEGORY");
        public final static Property LeftWeight = new Property(21, Double.class, "leftWeight", false, "LEFT_WEIGHT");
    };

}
