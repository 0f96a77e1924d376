/*
 * Stores wrist-band rows in SQLite through greenDAO's AbstractDao, keyed by a Long row id.
 * createTable and dropTable manage the schema. On insert, bindValues fills a prepared statement
 * and updateKeyAfterInsert copies the new row id back into the entity. On query, readEntity and
 * readKey turn cursor rows into entities. Bind indices are 1-based while cursor offsets are
 * 0-based, so each column is bound at its ordinal plus one.
 */
package com.torravel.foreign.domain.wrist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import wrist.WristBandInfo;

/**
 * DAO that maps WristBandInfo to the WRIST_BAND_INFO table. Column order is shared by
 * createTable, bindValues, both readEntity methods and the Properties ordinals.
 */
public class WristBandInfoDao extends AbstractDao<WristBandInfo, Long> {

    public static final String TABLENAME = "WRIST_BAND_INFO";

    public WristBandInfoDao(DaoConfig config) {
        super(config);
    }

    public WristBandInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, calling this when the table already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WRIST_BAND_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"B_USER_ID\" INTEGER," + // 1: b_user_id
                "\"VERSION\" INTEGER," + // 2: version
                "\"UPDATE_TIME\" INTEGER);"); // 3: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRIST_BAND_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WristBandInfo entity) {
        // Clearing first leaves every null field below bound as SQL NULL, instead of whatever a
        // reused statement held for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id binds NULL, so SQLite assigns the next AUTOINCREMENT value to _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long b_user_id = entity.getB_user_id();
        if (b_user_id != null) {
            stmt.bindLong(2, b_user_id);
        }

        Integer version = entity.getVersion();
        if (version != null) {
            // The Integer version widens to long for bindLong; readEntity reads it back with
            // getInt.
            stmt.bindLong(3, version);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(4, updateTime);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(WristBandInfo entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so is the SQLite rowid; writing it back lets later
        // updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(WristBandInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the three-argument readEntity overwrite an existing instance's
        // fields in place.
        return true;
    }

    /** @inheritdoc */
    @Override
    public WristBandInfo readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor: with offset 2, updateTime is
        // read from column 5. The isNull checks keep SQL NULL as a null boxed value rather than a
        // primitive default.
        WristBandInfo entity = new WristBandInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // b_user_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // version
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // updateTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WristBandInfo entity, int offset) {
        // Same column-to-field mapping as the other readEntity, applied through setters to an
        // instance the caller already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setB_user_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, for callers that need the key without building an
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Column metadata used to build queries. */
    public static class Properties {
        /**
         * Ordinals match the cursor column indices. true marks Id as the primary key, and the last
         * argument is the column name that queries use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property B_user_id = new Property(1, Long.class, "b_user_id", false, "B_USER_ID");
        public final static Property Version = new Property(2, Integer.class, "version", false, "VERSION");
        public final static Property UpdateTime = new Property(3, Long.class, "updateTime", false, "UPDATE_TIME");
    };

}
