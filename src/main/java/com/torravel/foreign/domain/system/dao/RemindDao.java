/*
 * Converts between Remind objects and REMIND rows for greenDAO. bindValues fills insert and update
 * statements from an entity, updateKeyAfterInsert writes the generated _id back, and the readers,
 * readKey and Properties describe the same eight columns in the same order. The enable flag is
 * stored as 0 or 1 in an INTEGER column, and any unset nullable field maps to NULL.
 */
package com.torravel.foreign.domain.system.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import remind.Remind;

/**
 * DAO that maps Remind to the REMIND table. One row per reminder.
 */
public class RemindDao extends AbstractDao<Remind, Long> {

    /**
     * dropTable repeats this name as a literal instead of using the constant, so a rename must
     * change both.
     */
    public static final String TABLENAME = "REMIND";

    public RemindDao(DaoConfig config) {
        super(config);
    }
    
    public RemindDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing REMIND table is left alone. With false, creating it a
        // second time is rejected by SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"NAME\" TEXT," + // 2: name
                "\"TIME\" INTEGER," + // 3: time
                "\"ENABLE\" INTEGER," + // 4: enable
                "\"USER_ACCOUNT\" TEXT," + // 5: userAccount
                "\"TIME_STAMP\" INTEGER," + // 6: timeStamp
                "\"REMOVABLE\" INTEGER);"); // 7: removable
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Remind entity) {
        // Cleared first so that a field which is null on this entity binds NULL instead of a value
        // left from the previously bound entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, one above the column ordinal. A null id leaves _id NULL, so
            // SQLite assigns one on insert.
            stmt.bindLong(1, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        }
 
        Boolean enable = entity.getEnable();
        if (enable != null) {
            // SQLite has no boolean type, so true is bound as 1 and false as 0.
            stmt.bindLong(5, enable ? 1L: 0L);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(6, userAccount);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(7, timeStamp);
        }
 
        Integer removable = entity.getRemovable();
        if (removable != null) {
            stmt.bindLong(8, removable);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id at offset+0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Remind readEntity(Cursor cursor, int offset) {
        // Relies on the no-argument constructor, then fills every field through the three-argument
        // readEntity, so both readers share one mapping.
        Remind entity = new Remind();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Remind entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // Any non-zero value reads as true, so a stored 2 still means enabled; NULL stays null.
        entity.setEnable(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setUserAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimeStamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setRemovable(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Remind entity, long rowId) {
        // Stores the generated row id on the entity so that later updates and deletes of the same
        // object reach its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Remind entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO reload an existing Remind in place through the
        // three-argument readEntity, which sets every field.
        return true;
    }

    /** Column metadata for queries; ordinals follow the CREATE TABLE order. */
    public static class Properties {
        /**
         * User_account is the Java name for the userAccount property in the USER_ACCOUNT column.
         * Id is the only entry flagged as the primary key.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property Time = new Property(3, Long.class, "time", false, "TIME");
        public static final Property Enable = new Property(4, Boolean.class, "enable", false, "ENABLE");
        public static final Property User_account = new Property(5, String.class, "userAccount", false, "USER_ACCOUNT");
        public static final Property TimeStamp = new Property(6, Long.class, "timeStamp", false, "TIME_STAMP");
        public static final Property Removable = new Property(7, Integer.class, "removable", false, "REMOVABLE");
    };

}
