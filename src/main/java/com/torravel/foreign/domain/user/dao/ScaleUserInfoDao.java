/*
 * Persists ScaleUserInfo objects in a nine-column table through greenDAO's AbstractDao callbacks.
 * bindValues writes parameters 1 to 9 from the getters, and readEntity reads cursor columns offset
 * to offset+8 back through the setters. The last three columns hold primitives, always bound and
 * read without null checks, while the first six may be NULL. updateKeyAfterInsert stores the
 * SQLite row id as the object's id. Column order, bind indexes, cursor offsets and Properties
 * ordinals must stay aligned.
 */
package com.torravel.foreign.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import model.ScaleUserInfo;

/**
 * DAO that maps ScaleUserInfo to the SCALE_USER_INFO table. One row per user stored on a scale.
 */
public class ScaleUserInfoDao extends AbstractDao<ScaleUserInfo, Long> {

    public static final String TABLENAME = "SCALE_USER_INFO";

    public ScaleUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ScaleUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is quoted, and for INDEX and KEY this is required because both are
        // SQLite keywords, so hand-written SQL on this table must quote them too. The three NOT
        // NULL columns match primitive fields that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"SCALE_USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCALE_USER_ID\" TEXT," + // 1: scaleUserId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"MAC\" TEXT," + // 3: mac
                "\"INDEX\" INTEGER," + // 4: index
                "\"KEY\" INTEGER," + // 5: key
                "\"HAS_UPLOAD\" INTEGER NOT NULL," + // 6: hasUpload
                "\"METHOD\" INTEGER NOT NULL," + // 7: method
                "\"HAS_MODIFY\" INTEGER NOT NULL);"); // 8: hasModify
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCALE_USER_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ScaleUserInfo entity) {
        // clearBindings resets every parameter to NULL, so fields 1 to 6 that are skipped as null
        // become NULL instead of keeping a previous row's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id lets SQLite assign a fresh AUTOINCREMENT _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String scaleUserId = entity.getScaleUserId();
        if (scaleUserId != null) {
            stmt.bindString(2, scaleUserId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        Integer index = entity.getIndex();
        if (index != null) {
            // index and key are Integers widened to long for binding, and a null leaves the column
            // NULL.
            stmt.bindLong(5, index);
        }
 
        Integer key = entity.getKey();
        if (key != null) {
            stmt.bindLong(6, key);
        }
 
        // SQLite has no boolean type, so the flags are stored as 1 or 0.
        stmt.bindLong(7, entity.isHasUpload() ? 1L: 0L);
 
        // method is a primitive int, so it is always bound and never NULL.
        stmt.bindLong(8, entity.getMethod());
 
        stmt.bindLong(9, entity.isHasModify() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScaleUserInfo readEntity(Cursor cursor, int offset) {
        ScaleUserInfo entity = new ScaleUserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScaleUserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScaleUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // These Integer columns are null-checked, so a NULL stays null rather than becoming 0.
        entity.setIndex(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setKey(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // Any non-zero stored value reads back as true; 1 and a hand-written 2 both give true, and
        // only 0 gives false.
        entity.setHasUpload(cursor.getShort(offset + 6) != 0);
        entity.setMethod(cursor.getInt(offset + 7));
        entity.setHasModify(cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ScaleUserInfo entity, long rowId) {
        // With _id as INTEGER PRIMARY KEY the row id is the key, so the inserted object now
        // carries its database id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScaleUserInfo entity) {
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
        public static final Property ScaleUserId = new Property(1, String.class, "scaleUserId", false, "SCALE_USER_ID");
        public static final Property User_id = new Property(2, String.class, "userId", false, "USER_ID");
        public static final Property Mac = new Property(3, String.class, "mac", false, "MAC");
        /**
         * Index and Key use Integer.class because their columns are nullable, while HasUpload,
         * Method and HasModify use primitive classes to match their NOT NULL columns.
         */
        public static final Property Index = new Property(4, Integer.class, "index", false, "INDEX");
        public static final Property Key = new Property(5, Integer.class, "key", false, "KEY");
        public static final Property HasUpload = new Property(6, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public static final Property Method = new Property(7, int.class, "method", false, "METHOD");
        public static final Property HasModify = new Property(8, boolean.class, "hasModify", false, "HAS_MODIFY");
    };

}
