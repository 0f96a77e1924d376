/*
 * Persists GirthGoal objects in a thirteen-column SQLite table through greenDAO's AbstractDao,
 * keyed by a Long row id. Writes go from the entity through bindValues into 1-based statement
 * parameters, and after an insert updateKeyAfterInsert copies the new row id back into the entity.
 * Reads go from a cursor through readEntity, which either builds a new object or refills an
 * existing one, while readKey pulls only the id. createTable, bindValues, both readEntity methods,
 * readKey and the Properties ordinals all depend on one column order, so adding or moving a column
 * means changing every one of them together.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import model.GirthGoal;

/**
 * DAO that maps GirthGoal to the GIRTH_GOAL table. Column order is shared by
 * createTable, bindValues, both readEntity methods and the Properties ordinals.
 */
public class GirthGoalDao extends AbstractDao<GirthGoal, Long> {

    /**
     * The same name is also written as a literal inside the CREATE and DROP statements, so
     * renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "GIRTH_GOAL";

    /**
     * Takes only the config; the second constructor also hands the owning DaoSession to the base
     * class.
     */
    public GirthGoalDao(DaoConfig config) {
        super(config);
    }

    public GirthGoalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps it apart from the quoted table name. When
        // the flag is false, SQLite rejects the statement if GIRTH_GOAL already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column's trailing comment gives its 0-based ordinal. That ordinal is the cursor
        // index relative to offset and is one less than the bindValues parameter index; for
        // example, STATUS is ordinal 12 and parameter 13. Leaving _id unbound lets AUTOINCREMENT
        // assign the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"GIRTH_GOAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GIRTH_GOAL_ID\" INTEGER," + // 1: girthGoalId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"GIRTH_TYPE\" TEXT," + // 3: girthType
                "\"SETUP_GOAL_AT\" INTEGER," + // 4: setupGoalAt
                "\"GOAL_VALUE\" REAL," + // 5: goalValue
                "\"GOAL_UNIT\" INTEGER," + // 6: goalUnit
                "\"INITIAL_VALUE\" REAL," + // 7: initialValue
                "\"INITIAL_UNIT\" INTEGER," + // 8: initialUnit
                "\"FINISH_GOAL_AT\" INTEGER," + // 9: finishGoalAt
                "\"FINISH_VALUE\" REAL," + // 10: finishValue
                "\"FINISH_UNIT\" INTEGER," + // 11: finishUnit
                "\"STATUS\" INTEGER);"); // 12: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false and the table is absent, execSQL throws an SQLException instead
        // of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIRTH_GOAL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GirthGoal entity) {
        // Resets every parameter to NULL first. Each field below is bound only when it is
        // non-null, so without this reset a statement reused for another entity would keep the
        // previous entity's values in the columns this one leaves null.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so an insert takes its key from AUTOINCREMENT; a
        // non-null id is written exactly as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long girthGoalId = entity.getGirthGoalId();
        if (girthGoalId != null) {
            stmt.bindLong(2, girthGoalId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        String girthType = entity.getGirthType();
        if (girthType != null) {
            stmt.bindString(4, girthType);
        }

        Long setupGoalAt = entity.getSetupGoalAt();
        if (setupGoalAt != null) {
            stmt.bindLong(5, setupGoalAt);
        }

        // Float values are widened to double for the REAL column and narrowed again by getFloat in
        // readEntity. For example, 0.1f is stored as 0.10000000149011612 and comes back as 0.1f.
        Float goalValue = entity.getGoalValue();
        if (goalValue != null) {
            stmt.bindDouble(6, goalValue);
        }

        // Integer values are unboxed and widened to long for bindLong; reading them back with
        // getInt is lossless because they started as int.
        Integer goalUnit = entity.getGoalUnit();
        if (goalUnit != null) {
            stmt.bindLong(7, goalUnit);
        }

        Float initialValue = entity.getInitialValue();
        if (initialValue != null) {
            stmt.bindDouble(8, initialValue);
        }

        Integer initialUnit = entity.getInitialUnit();
        if (initialUnit != null) {
            stmt.bindLong(9, initialUnit);
        }

        Long finishGoalAt = entity.getFinishGoalAt();
        if (finishGoalAt != null) {
            stmt.bindLong(10, finishGoalAt);
        }

        Float finishValue = entity.getFinishValue();
        if (finishValue != null) {
            stmt.bindDouble(11, finishValue);
        }

        Integer finishUnit = entity.getFinishUnit();
        if (finishUnit != null) {
            stmt.bindLong(12, finishUnit);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(13, status);
        }
    }

    /**
     * Receives the row id SQLite assigned on insert and stores it in the entity, so later update
     * or delete calls on the same object can find the row by key.
     */
    @Override
    protected Long updateKeyAfterInsert(GirthGoal entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GirthGoal entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Tells greenDAO the entity is mutable, so it may write into existing instances, such as
        // the row id set by updateKeyAfterInsert.
        return true;
    }

    /** @inheritdoc */
    @Override
    public GirthGoal readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read, because the numeric getters may
        // return 0 for NULL, and 0 would then be indistinguishable from a stored zero. offset
        // shifts every index when the entity's columns do not start at cursor index 0; for
        // example, with offset 4, status is read from column 16.
        GirthGoal entity = new GirthGoal( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // girthGoalId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // girthType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // setupGoalAt
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // goalValue
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // goalUnit
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // initialValue
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // initialUnit
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // finishGoalAt
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // finishValue
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // finishUnit
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // status
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GirthGoal entity, int offset) {
        // Uses the same mapping as the constructor-based readEntity but writes into an existing
        // instance, overwriting every field, including setting a field to null when its column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGirthGoalId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGirthType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSetupGoalAt(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setGoalValue(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setGoalUnit(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setInitialValue(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setInitialUnit(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFinishGoalAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setFinishValue(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setFinishUnit(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, so the key can be obtained without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Column metadata used to build queries. */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only entry flagged as primary key, and every ordinal must equal the
         * column's position in CREATE TABLE.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GirthGoalId = new Property(1, Long.class, "girthGoalId", false, "GIRTH_GOAL_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property GirthType = new Property(3, String.class, "girthType", false, "GIRTH_TYPE");
        public final static Property SetupGoalAt = new Property(4, Long.class, "setupGoalAt", false, "SETUP_GOAL_AT");
        public final static Property GoalValue = new Property(5, Float.class, "goalValue", false, "GOAL_VALUE");
        public final static Property GoalUnit = new Property(6, Integer.class, "goalUnit", false, "GOAL_UNIT");
        public final static Property InitialValue = new Property(7, Float.class, "initialValue", false, "INITIAL_VALUE");
        public final static Property InitialUnit = new Property(8, Integer.class, "initialUnit", false, "INITIAL_UNIT");
        public final static Property FinishGoalAt = new Property(9, Long.class, "finishGoalAt", false, "FINISH_GOAL_AT");
        public final static Property FinishValue = new Property(10, Float.class, "finishValue", false, "FINISH_VALUE");
        public final static Property FinishUnit = new Property(11, Integer.class, "finishUnit", false, "FINISH_UNIT");
        public final static Property Status = new Property(12, Integer.class, "status", false, "STATUS");
    };

}
