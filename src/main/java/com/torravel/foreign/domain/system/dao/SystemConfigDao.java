/*
 * Maps KeyValueRecord objects to rows of a five-column SQLite table through greenDAO's AbstractDao
 * callbacks. Writes go through bindValues, which fills statement parameters 1 to 5 from the
 * getters. Reads go through readEntity, which calls the setters with cursor columns offset to
 * offset+4. After an insert, updateKeyAfterInsert copies the new row id back into the object. The
 * column order in createTable, the bind indexes, the cursor offsets and the Properties ordinals
 * must all agree, so a new column has to go in the same position in all four.
 */
package com.torravel.foreign.domain.system.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import syvaNix.KeyValueRecord;

/**
 * DAO that maps KeyValueRecord to the SYSTEM_CONFIG table. Key/value settings, per user.
 */
public class SystemConfigDao extends AbstractDao<KeyValueRecord, Long> {

    /**
     * Table name for greenDAO and raw queries; it must match the literal written out in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "SYSTEM_CONFIG";

    public SystemConfigDao(DaoConfig config) {
        super(config);
    }
    
    public SystemConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, a caller can create the table on every open without failing when it is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"VALUE\" TEXT," + // 2: value
                "\"USER_ID\" INTEGER," + // 3: userId
                "\"REMOVABLE\" INTEGER);"); // 4: removable
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_CONFIG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, KeyValueRecord entity) {
        // The statement is reused, and clearBindings sets every parameter to NULL. So a field left
        // null below is stored as NULL, not as the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the _id parameter NULL, so SQLite assigns the next AUTOINCREMENT value;
        // a set id writes that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        Integer removable = entity.getRemovable();
        if (removable != null) {
            // The Integer is widened to long for binding and stored as an SQLite INTEGER.
            stmt.bindLong(5, removable);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the entity's columns, read at the caller's offset so a joined
        // query can place this entity after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public KeyValueRecord readEntity(Cursor cursor, int offset) {
        KeyValueRecord entity = new KeyValueRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KeyValueRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // Each column is null-checked, so a NULL in the table becomes a null wrapper rather than
        // 0.
        entity.setRemovable(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(KeyValueRecord entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the SQLite row id is the _id, and the inserted object
        // gets its database key here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(KeyValueRecord entity) {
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
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Value = new Property(2, String.class, "value", false, "VALUE");
        public static final Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
        /**
         * Removable uses Integer.class because the REMOVABLE column is nullable and has no NOT
         * NULL constraint.
         */
        public static final Property Removable = new Property(4, Integer.class, "removable", false, "REMOVABLE");
    };

}
