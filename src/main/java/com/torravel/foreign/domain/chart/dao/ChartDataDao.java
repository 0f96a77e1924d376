/*
 * Maps body-measurement rows between ChartData objects and the CHART_DATA table through greenDAO's
 * AbstractDao. createTable fixes nine columns. bindValues writes them as 1-based statement
 * parameters, readEntity reads them back at 0-based cursor positions starting at offset, and the
 * Properties ordinals repeat that order, so a column that is added or moved must change in all
 * three. After an insert, updateKeyAfterInsert stores the new row id on the entity, and getKey
 * then reports it.
 */
package com.torravel.foreign.domain.chart.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.torravel.foreign.service.model.chart.ChartData;

/**
 * DAO that maps ChartData to the CHART_DATA table. An id of 0 counts as unsaved, so insert lets
 * SQLite assign it.
 */
public class ChartDataDao extends AbstractDao<ChartData, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CHART_DATA";

    public ChartDataDao(DaoConfig config) {
        super(config);
    }
    
    public ChartDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space lets the prefix sit between TABLE and the name. With ifNotExists
        // false, creating over an existing table makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHART_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL," + // 1: userId
                "\"DATE\" INTEGER," + // 2: date
                "\"WEIGHT\" REAL NOT NULL," + // 3: weight
                "\"BMI\" REAL NOT NULL," + // 4: bmi
                "\"BODY_FAT\" REAL NOT NULL," + // 5: bodyFat
                "\"WATER\" REAL NOT NULL," + // 6: water
                "\"MUSCLE\" REAL NOT NULL," + // 7: muscle
                "\"BMR\" REAL NOT NULL);"); // 8: bmr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHART_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ChartData entity) {
        // The statement is reused across entities, so clearing it first sets every parameter to
        // NULL. Without it, a skipped id or date would keep the previous entity's value.
        stmt.clearBindings();
 
        // Example: id 0 leaves parameter 1 NULL and SQLite picks the row id; id 42 binds 42, so
        // the write targets row 42.
        Long id = (entity.id != 0 ? entity.id : null);
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.userId);
 
        // Dates are stored as epoch milliseconds, so new Date(1500) is written as 1500. A null
        // date stays NULL, which the nullable DATE column allows.
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
 
        // The float readings widen to double for the REAL columns and come back through getFloat
        // in readEntity. These six columns and USER_ID are NOT NULL and are bound unconditionally.
        stmt.bindDouble(4, entity.getWeight());
 
        stmt.bindDouble(5, entity.getBmi());
 
        stmt.bindDouble(6, entity.getBodyFat());
 
        stmt.bindDouble(7, entity.getWater());
 
        stmt.bindDouble(8, entity.getMuscle());
 
        stmt.bindDouble(9, entity.getBmr());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChartData readEntity(Cursor cursor, int offset) {
        ChartData entity = new ChartData();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChartData entity, int offset) {
        // Each position is offset plus the CREATE TABLE ordinal, so with offset 9 the weight comes
        // from column 12. The id is read with getLong and has no null check.
        entity.id = cursor.getLong(offset + 0);
        entity.userId = cursor.getLong(offset + 1);
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setWeight(cursor.getFloat(offset + 3));
        entity.setBmi(cursor.getFloat(offset + 4));
        entity.setBodyFat(cursor.getFloat(offset + 5));
        entity.setWater(cursor.getFloat(offset + 6));
        entity.setMuscle(cursor.getFloat(offset + 7));
        entity.setBmr(cursor.getFloat(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ChartData entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChartData entity) {
        // Uses the same 0-means-none rule as bindValues, so an entity that was never inserted
        // reports no key.
        if(entity != null) {
            return (entity.id != 0 ? entity.id : null);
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
        public static final Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public static final Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public static final Property Weight = new Property(3, float.class, "weight", false, "WEIGHT");
        public static final Property Bmi = new Property(4, float.class, "bmi", false, "BMI");
        public static final Property BodyFat = new Property(5, float.class, "bodyFat", false, "BODY_FAT");
        public static final Property Water = new Property(6, float.class, "water", false, "WATER");
        public static final Property Muscle = new Property(7, float.class, "muscle", false, "MUSCLE");
        public static final Property Bmr = new Property(8, float.class, "bmr", false, "BMR");
    };

}
