/*
 * Stores ScaleSecretInfo objects in a four-column table through greenDAO's AbstractDao callbacks.
 * bindValues turns the getters into statement parameters 1 to 4, and readEntity turns cursor
 * columns offset to offset+3 back into setter calls. updateKeyAfterInsert writes the assigned row
 * id into the object. USER_ID is TEXT here, so queries on Properties.User_id compare strings. The
 * schema has no unique constraint on USER_ID and MAC, so keeping one row per pair depends on how
 * callers insert and update.
 */
package com.torravel.foreign.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import entity.ScaleSecretInfo;

/**
 * DAO that maps ScaleSecretInfo to the SCALE_SECRET_INFO table. One secret key per user and scale MAC.
 */
public class ScaleSecretInfoDao extends AbstractDao<ScaleSecretInfo, Long> {

    public static final String TABLENAME = "SCALE_SECRET_INFO";

    public ScaleSecretInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ScaleSecretInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint makes CREATE fail if the table exists; "IF NOT EXISTS " turns that
        // case into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCALE_SECRET_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MAC\" TEXT," + // 2: mac
                "\"SECRET_KEY\" TEXT);"); // 3: secretKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCALE_SECRET_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ScaleSecretInfo entity) {
        // The statement is reused across rows, and clearing resets every parameter to NULL. So a
        // null field here is stored as NULL, not as the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, _id is bound as NULL and SQLite picks a new AUTOINCREMENT key, never reusing
        // the key of a deleted row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
 
        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            // The secret key is stored as TEXT, exactly as the getter returns it.
            stmt.bindString(4, secretKey);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScaleSecretInfo readEntity(Cursor cursor, int offset) {
        ScaleSecretInfo entity = new ScaleSecretInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScaleSecretInfo entity, int offset) {
        // Offsets count from the caller's start column, and each NULL column becomes null in the
        // object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSecretKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ScaleSecretInfo entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the row id SQLite returns from the insert is the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScaleSecretInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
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

    /** Column metadata for queries; ordinals follow the CREATE TABLE order. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Though named User_id, this maps the userId field to the USER_ID column at ordinal 1.
         */
        public static final Property User_id = new Property(1, String.class, "userId", false, "USER_ID");
        public static final Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public static final Property SecretKey = new Property(3, String.class, "secretKey", false, "SECRET_KEY");
    };

}
