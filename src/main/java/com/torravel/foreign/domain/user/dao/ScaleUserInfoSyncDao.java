/*
 * Persists DeviceSyncState objects in a four-column table through greenDAO's AbstractDao
 * callbacks. bindValues fills statement parameters 1 to 4, readEntity calls the setters with
 * cursor columns offset to offset+3, and updateKeyAfterInsert stores the inserted row id as the
 * object's id. USER_ID and MAC are nullable TEXT, while HAS_SYNC is a NOT NULL integer flag that
 * is always written. The schema has no unique constraint on USER_ID and MAC together, so keeping
 * one row per pair depends on how callers write.
 */
package com.torravel.foreign.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import model.DeviceSyncState;

/**
 * DAO that maps DeviceSyncState to the SCALE_USER_INFO_SYNC table: whether a user's scale users
 * were synced.
 */
public class ScaleUserInfoSyncDao extends AbstractDao<DeviceSyncState, Long> {

    public static final String TABLENAME = "SCALE_USER_INFO_SYNC";

    public ScaleUserInfoSyncDao(DaoConfig config) {
        super(config);
    }
    
    public ScaleUserInfoSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // "IF NOT EXISTS " makes a repeated create a no-op; without it, a second call fails
        // because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCALE_USER_INFO_SYNC\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MAC\" TEXT," + // 2: mac
                "\"HAS_SYNC\" INTEGER NOT NULL);"); // 3: hasSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCALE_USER_INFO_SYNC\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DeviceSyncState entity) {
        // Parameters left unbound after clearBindings are NULL, so a null userId or mac is stored
        // as NULL, never as a previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, _id stays NULL and SQLite assigns a new AUTOINCREMENT key.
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
 
        // hasSync is a primitive boolean, stored as 1 or 0 and always bound, which satisfies the
        // NOT NULL column.
        stmt.bindLong(4, entity.isHasSync() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceSyncState readEntity(Cursor cursor, int offset) {
        DeviceSyncState entity = new DeviceSyncState();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceSyncState entity, int offset) {
        // Reads start at the caller's offset, so this row can sit after other entities' columns in
        // a joined cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any non-zero value reads back as true, and only 0 reads as false.
        entity.setHasSync(cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DeviceSyncState entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the SQLite row id is the _id and the entity gets its new
        // key here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceSyncState entity) {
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
        public static final Property User_id = new Property(1, String.class, "userId", false, "USER_ID");
        public static final Property Mac = new Property(2, String.class, "mac", false, "MAC");
        /**
         * boolean.class mirrors the primitive field and the NOT NULL HAS_SYNC column.
         */
        public static final Property HasSync = new Property(3, boolean.class, "hasSync", false, "HAS_SYNC");
    };

}
