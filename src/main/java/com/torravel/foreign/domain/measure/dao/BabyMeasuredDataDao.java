/*
 * Maps BabyMeasuredData entities to rows of BABY_MEASURED_DATA for greenDAO's AbstractDao. Every
 * column is nullable and every entity field is a boxed type, so each null field is written as SQL
 * NULL and each NULL column is read back as null rather than 0. bindValues fills the insert and
 * update statements. Query results come back through readKey and the two readEntity methods, and
 * updateKeyAfterInsert copies the SQLite row id onto the entity so getKey can report it later.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import measure.BabyMeasuredData;

/**
 * DAO that maps BabyMeasuredData to the BABY_MEASURED_DATA table. Column order is shared by
 * createTable, bindValues, both readEntity methods and the Properties ordinals.
 */
public class BabyMeasuredDataDao extends AbstractDao<BabyMeasuredData, Long> {

    /**
     * Keep in step with the quoted name used by createTable and dropTable.
     */
    public static final String TABLENAME = "BABY_MEASURED_DATA";

    public BabyMeasuredDataDao(DaoConfig config) {
        super(config);
    }

    public BabyMeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix carries its own trailing space. If this is false and the table already
        // exists, SQLite rejects the CREATE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL, so a row holding only an id is accepted. The twelve columns here
        // fix ordinals 0 to 11, which the cursor reads use.
        db.execSQL("CREATE TABLE " + constraint + "\"BABY_MEASURED_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"RECORD_TIMESTAMP\" INTEGER," + // 2: record_timestamp
                "\"TIMESTAMP\" INTEGER," + // 3: timestamp
                "\"WEIGHT\" REAL," + // 4: weight
                "\"HEIGHT\" REAL," + // 5: height
                "\"HEADLINE\" REAL," + // 6: headline
                "\"PICTURE\" TEXT," + // 7: picture
                "\"GROWTH_RECORD_ID\" INTEGER," + // 8: growth_record_id
                "\"MAC\" TEXT," + // 9: mac
                "\"STATE\" INTEGER," + // 10: state
                "\"ONLINE_TYPE\" INTEGER);"); // 11: online_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BABY_MEASURED_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BabyMeasuredData entity) {
        // The statement is reused, so bindings are cleared first. Each skipped null field then
        // stays NULL instead of inheriting the value bound for the previous entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL so AUTOINCREMENT assigns the key; an id that is set is
        // written as is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long record_timestamp = entity.getRecord_timestamp();
        if (record_timestamp != null) {
            stmt.bindLong(3, record_timestamp);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }

        // Statement parameters are the column ordinal plus one: weight, ordinal 4, binds at 5 and
        // is read at offset + 4. Float values widen to double for the REAL column.
        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(5, weight);
        }

        Float height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(6, height);
        }

        Float headline = entity.getHeadline();
        if (headline != null) {
            stmt.bindDouble(7, headline);
        }

        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(8, picture);
        }

        Long growth_record_id = entity.getGrowth_record_id();
        if (growth_record_id != null) {
            stmt.bindLong(9, growth_record_id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(10, mac);
        }

        // Integer fields go through bindLong, widening to 64 bits, and come back with getInt.
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(11, state);
        }

        Integer online_type = entity.getOnline_type();
        if (online_type != null) {
            stmt.bindLong(12, online_type);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(BabyMeasuredData entity, long rowId) {
        // Writes the row id SQLite assigned onto the entity, so a later save of the same object
        // reaches the existing row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BabyMeasuredData entity) {
        if(entity != null) {
            // Returns the boxed id unchanged, so an entity not yet inserted, whose id is null, has
            // no key.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public BabyMeasuredData readEntity(Cursor cursor, int offset) {
        // The twelve constructor arguments are positional and must follow the parameter order of
        // BabyMeasuredData's constructor, which is the column order. An offset above 0 lets this
        // entity's columns follow another table's in a joined cursor.
        BabyMeasuredData entity = new BabyMeasuredData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // record_timestamp
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // weight
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // height
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // headline
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // picture
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // growth_record_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mac
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // state
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // online_type
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BabyMeasuredData entity, int offset) {
        // Refills an existing instance. Every setter runs, including with null, so no value from
        // an earlier row survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRecord_timestamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setWeight(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setHeight(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setHeadline(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setPicture(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGrowth_record_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setMac(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setState(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setOnline_type(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Column metadata used to build queries. */
    public static class Properties {
        /**
         * Column names here must match the quoted names in createTable, because query builders put
         * them into SQL directly.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Record_timestamp = new Property(2, Long.class, "record_timestamp", false, "RECORD_TIMESTAMP");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Weight = new Property(4, Float.class, "weight", false, "WEIGHT");
        public final static Property Height = new Property(5, Float.class, "height", false, "HEIGHT");
        public final static Property Headline = new Property(6, Float.class, "headline", false, "HEADLINE");
        public final static Property Picture = new Property(7, String.class, "picture", false, "PICTURE");
        public final static Property Growth_record_id = new Property(8, Long.class, "growth_record_id", false, "GROWTH_RECORD_ID");
        public final static Property Mac = new Property(9, String.class, "mac", false, "MAC");
        public final static Property State = new Property(10, Integer.class, "state", false, "STATE");
        public final static Property Online_type = new Property(11, Integer.class, "online_type", false, "ONLINE_TYPE");
    };

}
