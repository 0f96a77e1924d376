/*
 * Maps device rows to TorraVelDevice objects for greenDAO, and supplies the column layout for
 * TorraVelBackupDeviceDao through the package-level createTable(db, ifNotExists, table), bind and
 * fill helpers. On a write, greenDAO calls bindValues, which hands off to bind, then
 * updateKeyAfterInsert stores the new row id in recordId. On a read, readEntity or fill turns the
 * cursor row at a given offset into an entity, and readKey extracts only the id. A column change
 * must therefore be made in createTable, bind, both readers and Properties at once, and it
 * reshapes the backup table as well.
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

import measure.TorraVelDevice;

/**
 * DAO that maps TorraVelDevice to the TORRA_VEL_DEVICE table. Column order is shared by
 * createTable, bindValues, both readEntity methods and the Properties ordinals.
 */
public class TorraVelDeviceDao extends AbstractDao<TorraVelDevice, Long> {

    /**
     * The public createTable passes this name to the shared builder, but dropTable repeats it as a
     * literal, so a rename must change both.
     */
    public static final String TABLENAME = "TORRA_VEL_DEVICE";

    public TorraVelDeviceDao(DaoConfig config) {
        super(config);
    }

    public TorraVelDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Hands this DAO's own table name to the three-argument builder that the backup DAO also
        // calls.
        createTable(db, ifNotExists, TABLENAME);
    }

    /** Creates a table of this DAO's columns under the given name (the backup table shares them). */
    static void createTable(SQLiteDatabase db, boolean ifNotExists, String table) {
        // With ifNotExists true, an existing table is left untouched. With false, calling this
        // twice on the same database makes SQLite reject the second CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table name is only wrapped in double quotes. AUTOINCREMENT on _id makes SQLite hand
        // out ids above any ever used in the table, so ids of deleted rows do not come back.
        // BIND_TIME is INTEGER because bind stores epoch milliseconds there.
        db.execSQL("CREATE TABLE " + constraint + "\"" + table + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC\" TEXT," + // 1: mac
                "\"SCALE_NAME\" TEXT," + // 2: scaleName
                "\"USE_ID\" INTEGER," + // 3: userId
                "\"MODEL\" TEXT," + // 4: model
                "\"INTERNAL_MODEL\" TEXT," + // 5: internalModel
                "\"DEVICE_TYPE\" INTEGER," + // 6: deviceType
                "\"DECODER_TYPE\" INTEGER," + // 7: decoderType
                "\"HW_BLE_VERSION\" INTEGER," + // 8: hwBleVersion
                "\"HW_SOFTWARE_VERSION\" INTEGER," + // 9: hwSoftwareVersion
                "\"HW_WIFI_VERSION\" INTEGER," + // 10: hwWifiVersion
                "\"ALIAS\" TEXT," + // 11: alias
                "\"DEMO\" TEXT," + // 12: demo
                "\"PRODUCT_ID\" TEXT," + // 13: productId
                "\"REMARK\" TEXT," + // 14: remark
                "\"WIFI_NAME\" TEXT," + // 15: wifiName
                "\"BIND_TIME\" INTEGER," + // 16: bindTime
                "\"UPLOAD_STATUS\" INTEGER," + // 17: uploadStatus
                "\"SERVER_ID\" INTEGER);"); // 18: serverId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TORRA_VEL_DEVICE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TorraVelDevice entity) {
        // Delegates so that inserts and updates of both device tables go through one binding
        // routine.
        bind(stmt, entity);
    }

    /** Binds a device's columns, in the table's column order. */
    static void bind(SQLiteStatement stmt, TorraVelDevice entity) {
        // greenDAO reuses compiled statements across entities, so the bindings are cleared first.
        // Any field left unbound below then goes in as NULL rather than the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getRecordId();
        // Statement parameters are 1-based, one above the column ordinal: _id (ordinal 0) is
        // parameter 1. A null recordId leaves _id NULL, so SQLite assigns the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(3, scaleName);
        }

        // The entity's userId goes to parameter 4, which is the column named USE_ID.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }

        String internalModel = entity.getInternalModel();
        if (internalModel != null) {
            stmt.bindString(6, internalModel);
        }

        // Integer fields are widened to long for bindLong. A deviceType of 3 is bound as 3L and
        // read back by getInt as 3.
        Integer deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindLong(7, deviceType);
        }

        Integer decoderType = entity.getDecoderType();
        if (decoderType != null) {
            stmt.bindLong(8, decoderType);
        }

        Integer hwBleVersion = entity.getHwBleVersion();
        if (hwBleVersion != null) {
            stmt.bindLong(9, hwBleVersion);
        }

        Integer hwSoftwareVersion = entity.getHwSoftwareVersion();
        if (hwSoftwareVersion != null) {
            stmt.bindLong(10, hwSoftwareVersion);
        }

        Integer hwWifiVersion = entity.getHwWifiVersion();
        if (hwWifiVersion != null) {
            stmt.bindLong(11, hwWifiVersion);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(12, alias);
        }

        String demo = entity.getDemo();
        if (demo != null) {
            stmt.bindString(13, demo);
        }

        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(14, productId);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }

        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(16, wifiName);
        }

        Date bindTime = entity.getBindTime();
        // A Date is stored as milliseconds since the epoch. A bindTime one second after the epoch
        // is bound as 1000, and the readers rebuild it as new Date(1000).
        if (bindTime != null) {
            stmt.bindLong(17, bindTime.getTime());
        }

        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(18, uploadStatus);
        }

        Long serverId = entity.getServerId();
        if (serverId != null) {
            // Parameter 19 is the last column, SERVER_ID at ordinal 18; every index here must stay
            // one above its ordinal.
            stmt.bindLong(19, serverId);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(TorraVelDevice entity, long rowId) {
        // Copies SQLite's generated row id into recordId after an insert, so the same object can
        // later be updated or deleted by key. The return value is the key greenDAO records for it.
        entity.setRecordId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TorraVelDevice entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh an existing entity in place through
        // readEntity(cursor, entity, offset), which works because fill sets every field.
        return true;
    }

    /** @inheritdoc */
    @Override
    public TorraVelDevice readEntity(Cursor cursor, int offset) {
        // The constructor arguments go in column order, offset+0 to offset+18, and the isNull
        // checks turn a NULL column into a null field. offset lets the row start after other
        // columns: with offset 5, mac is read from cursor column 6.
        TorraVelDevice entity = new TorraVelDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scaleName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // internalModel
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // deviceType
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // decoderType
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // hwBleVersion
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // hwSoftwareVersion
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // hwWifiVersion
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // alias
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // demo
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // productId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remark
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // wifiName
            cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)), // bindTime
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // uploadStatus
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // serverId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TorraVelDevice entity, int offset) {
        // Delegates so that both device DAOs refresh entities through the same field mapping.
        fill(cursor, entity, offset);
    }

    /** Reads a row's columns into a device. */
    static void fill(Cursor cursor, TorraVelDevice entity, int offset) {
        // Every field is overwritten, recordId included, so a refreshed entity keeps nothing from
        // its earlier state. A NULL column sets the field to null.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScaleName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInternalModel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDecoderType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHwBleVersion(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setHwSoftwareVersion(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setHwWifiVersion(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAlias(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDemo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProductId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWifiName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Reverses bind's epoch-millisecond encoding, so a stored 1000 becomes new Date(1000).
        entity.setBindTime(cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)));
        entity.setUploadStatus(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setServerId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id at offset+0, so a key is available without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Column metadata used to build queries. */
    public static class Properties {
        /**
         * The ordinals index the same columns as the CREATE TABLE comments, and the fourth
         * argument marks only _id as the primary key. UseId maps the userId property to the USE_ID
         * column.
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
