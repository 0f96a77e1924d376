/*
 * Stores UserTerms records in the USER_TERMS table through greenDAO's AbstractDao, keyed by an
 * AUTOINCREMENT _id. bindValues writes the five fields to statement positions 1 to 5, and
 * readEntity reads them from cursor indexes offset to offset + 4. updateKeyAfterInsert copies the
 * new row id back into the entity. The create statement, bindValues, readEntity and the Properties
 * ordinals share that column order and must change together.
 */
package com.torravel.foreign.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import entity.UserTerms;

/**
 * DAO that maps UserTerms to the USER_TERMS table. One row per privacy-terms choice of a user.
 */
public class UserTermsDao extends AbstractDao<UserTerms, Long> {

    /**
     * Must match the quoted name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "USER_TERMS";

    public UserTermsDao(DaoConfig config) {
        super(config);
    }
    
    public UserTermsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "USER_TERMS" (, so
        // repeating the call on an existing database is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TERMS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"IS_AGREE\" INTEGER," + // 2: is_agree
                "\"TIME_STAMP\" INTEGER," + // 3: timeStamp
                "\"UPLOAD_STATUS\" INTEGER);"); // 4: uploadStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TERMS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserTerms entity) {
        // Clears earlier values so any null field below binds as SQL NULL rather than a value from
        // a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Boolean is_agree = entity.getIs_agree();
        if (is_agree != null) {
            // SQLite has no boolean type, so is_agree is stored as INTEGER 1 for true and 0 for
            // false; a null value stays NULL.
            stmt.bindLong(3, is_agree ? 1L: 0L);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(4, timeStamp);
        }
 
        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(5, uploadStatus);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, and a NULL _id gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserTerms readEntity(Cursor cursor, int offset) {
        UserTerms entity = new UserTerms();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserTerms entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Any non-zero stored value reads as true, e.g. 1 gives true and 0 gives false. NULL stays
        // null, so a missing value remains distinct from false.
        entity.setIs_agree(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setTimeStamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUploadStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserTerms entity, long rowId) {
        // The SQLite row id equals _id for this INTEGER PRIMARY KEY, so the entity carries its key
        // for later updates.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserTerms entity) {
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
         * Queries use the constant User_id, while the field name recorded in the Property is
         * userId.
         */
        public static final Property User_id = new Property(1, Long.class, "userId", false, "USER_ID");
        public static final Property Is_agree = new Property(2, Boolean.class, "is_agree", false, "IS_AGREE");
        public static final Property TimeStamp = new Property(3, Long.class, "timeStamp", false, "TIME_STAMP");
        public static final Property Upload_status = new Property(4, Integer.class, "uploadStatus", false, "UPLOAD_STATUS");
    };

}
