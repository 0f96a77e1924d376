/*
 * Backup device records live in their own table but reuse TorraVelDeviceDao's column layout.
 * greenDAO drives the cycle: bindValues fills an insert or update statement, updateKeyAfterInsert
 * writes the new row id back, and readEntity and readKey turn cursor rows into entities.
 * TorraVelDeviceDao.bind and fill take a TorraVelDevice, so a TorraVelBackupDevice must be a
 * TorraVelDevice subtype for this class to compile. Any column change in the device DAO changes
 * this table too.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

import measure.TorraVelBackupDevice;

/**
 * DAO that maps TorraVelBackupDevice to the TORRA_VEL_BACKUP_DEVICE table, which has the columns
 * of TORRA_VEL_DEVICE: creating, binding and reading go through TorraVelDeviceDao's. greenDAO
 * reads the Properties declared in this class, so they are listed again.
 */
public class TorraVelBackupDeviceDao extends AbstractDao<TorraVelBackupDevice, Long> {

    /**
     * createTable passes this name to the shared builder, but dropTable spells the same name as a
     * literal, so a rename must change both.
     */
    public static final String TABLENAME = "TORRA_VEL_BACKUP_DEVICE";

    public TorraVelBackupDeviceDao(DaoConfig config) {
        super(config);
    }

    public TorraVelBackupDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing TABLENAME makes the shared builder create the full device column list under this
        // table's name. With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and
        // leaves an existing table alone.
        TorraVelDeviceDao.createTable(db, ifNotExists, TABLENAME);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TORRA_VEL_BACKUP_DEVICE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TorraVelBackupDevice entity) {
        // Binding through the device DAO keeps the 19 positional parameters in the same order as
        // the shared CREATE TABLE. A field handled only in this class would never reach the
        // statement.
        TorraVelDeviceDao.bind(stmt, entity);
    }

    @Override
    protected Long updateKeyAfterInsert(TorraVelBackupDevice entity, long rowId) {
        // After an insert, SQLite's generated _id is copied into recordId so that later updates or
        // deletes of this same object find its row. The returned value is the key greenDAO tracks.
        entity.setRecordId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TorraVelBackupDevice entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getRecordId();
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
    public TorraVelBackupDevice readEntity(Cursor cursor, int offset) {
        // Starts from the no-argument constructor and lets fill set every column.
        // TorraVelDeviceDao.readEntity uses the 19-argument constructor instead, but both read
        // columns offset+0 to offset+18.
        TorraVelBackupDevice entity = new TorraVelBackupDevice();
        TorraVelDeviceDao.fill(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TorraVelBackupDevice entity, int offset) {
        TorraVelDeviceDao.fill(cursor, entity, offset);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id at column offset+0. With offset 0 on a plain query that is the first
        // column, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Column metadata used to build queries. */
    public static class Properties {
        /**
         * These ordinals and column names must stay equal to TorraVelDeviceDao.Properties and its
         * CREATE TABLE order, because queries built from them run against a table that the shared
         * builder created.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property ScaleName = new Property(2, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property UseId = new Property(3, Long.class, "userId", false, "USE_ID");
        public final static Property Model = new Property(4, String.class, "model", false, "MODEL");
        public final static Property InternalModel = new Property(5, String.class, "internalModel", false, "INTERNAL_MODEL");
        public final static Property DeviceType = new Property(6, Integer.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property DecoderType = new Property(7, Integer.class, "decoderType", false, "DECODER_TYPE");
        public final static Property HwBleVersion = new Property(8, Integer.class, "hwBleVersion", false, "HW_BLE_VERSION");
        public final static Property HwSoftwareVersion = new Property(9, Integer.class, "hwSoftwareVersion", false, "HW_SOFTWARE_VERSION");
        public final static Property HwWifiVersion = new Property(10, Integer.class, "hwWifiVersion", false, "HW_WIFI_VERSION");
        public final static Property Alias = new Property(11, String.class, "alias", false, "ALIAS");
        public final static Property Demo = new Property(12, String.class, "demo", false, "DEMO");
        public final static Property ProductId = new Property(13, String.class, "productId", false, "PRODUCT_ID");
        public final static Property Remark = new Property(14, String.class, "remark", false, "REMARK");
        public final static Property WifiName = new Property(15, String.class, "wifiName", false, "WIFI_NAME");
        public final static Property BindTime = new Property(16, Date.class, "bindTime", false, "BIND_TIME");
        public final static Property UploadStatus = new Property(17, Integer.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property ServerId = new Property(18, Long.class, "serverId", false, "SERVER_ID");
    };

}
