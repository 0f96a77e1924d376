/*
 * Stores device and scale descriptions from DeviceInfo objects in the 39-column DEVICE_INFO table
 * through greenDAO's AbstractDao. bindValues writes each non-null field into a 1-based statement
 * parameter. The two readEntity methods rebuild objects from 0-based cursor positions starting at
 * offset, while readKey, getKey and updateKeyAfterInsert handle the _id key. All columns are
 * nullable and all fields are boxed, so a null value round-trips as SQL NULL rather than 0 or an
 * empty string.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import measure.DeviceInfo;

/**
 * DAO that maps DeviceInfo to the DEVICE_INFO table. Column order is shared by
 * createTable, bindValues, both readEntity methods and the Properties ordinals.
 */
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    /**
     * Same name as the quoted identifier in createTable and dropTable, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Built from a DaoConfig alone, without a DaoSession; the next constructor also takes the
     * session.
     */
    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }

    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this gives IF NOT EXISTS plus a space before the table name. With
        // false, running createTable on a database that already has the table makes SQLite throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The ordinals 0 to 38 in the trailing comments are the cursor positions readEntity uses,
        // and statement parameters are these plus one. No column except _id has a constraint, so
        // partly filled rows are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCALE_NAME\" TEXT," + // 1: scaleName
                "\"INTERNALMODEL\" TEXT," + // 2: internalModel
                "\"DEVICE_TYPE\" INTEGER," + // 3: deviceType
                "\"DECODER_TYPE\" INTEGER," + // 4: decoderType
                "\"UPDATED_STAMP\" INTEGER," + // 5: updatedStamp
                "\"CODE\" TEXT," + // 6: code
                "\"PRODUCT_NAME\" TEXT," + // 7: productName
                "\"IMAGE_URL\" TEXT," + // 8: imageUrl
                "\"LOGO_URL\" TEXT," + // 9: logoUrl
                "\"MEASURE_METHOD\" INTEGER," + // 10: measureMethod
                "\"ALGORITHM\" INTEGER," + // 11: algorithm
                "\"TOTAL\" INTEGER," + // 12: total
                "\"OFFSET\" INTEGER," + // 13: offset
                "\"BRAND_ID\" INTEGER," + // 14: brandId
                "\"BRAND_NAME\" TEXT," + // 15: brandName
                "\"ROWS\" INTEGER," + // 16: rows
                "\"WIDTH\" INTEGER," + // 17: width
                "\"HEIGHT\" INTEGER," + // 18: height
                "\"DISPLAY_MODE\" INTEGER," + // 19: displayMode
                "\"UNIT_TYPE\" INTEGER," + // 20: unitType
                "\"MAX_VALUE\" INTEGER," + // 21: maxValue
                "\"MIN_VALUE\" INTEGER," + // 22: minValue
                "\"BLUETOOTH_TYPE\" INTEGER," + // 23: bluetoothType
                "\"PROTOCOL_TYPE\" INTEGER," + // 24: protocolType
                "\"START_PAGE_URL\" TEXT," + // 25: startPageUrl
                "\"BUY_URL\" TEXT," + // 26: buyUrl
                "\"SKELETAL_MUSCLE_INDEX\" INTEGER," + // 27: skeletalMuscleIndex
                "\"VERSION\" INTEGER," + // 28: version
                "\"SUPPORT_WIFI\" INTEGER," + // 29: supportWifi
                "\"HELP_URL\" TEXT," + // 30: helpUrl
                "\"DESCRIPTION\" TEXT," + // 31: description
                "\"COLOR_STYLE\" TEXT," + // 32: colorStyle
                "\"SUPPORT_HEART_RATE\" INTEGER," + // 33: supportHeartRate
                "\"SUPPORT_BABY\" INTEGER," + // 34: supportBaby
                "\"EXTRA_CONFIG\" TEXT," + // 35: extraConfig
                "\"FEATURES\" TEXT," + // 36: features
                "\"REMARK\" TEXT," + // 37: remark
                "\"SCALE_TYPE\" INTEGER);"); // 38: scaleType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false and no such table, the DROP fails with an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // Clearing resets all 39 parameters to NULL. Every field below is bound only when
        // non-null, so skipping this would leave the last entity's values bound to this statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, and AUTOINCREMENT picks a key larger than any used
        // before in this table.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Text fields bind with bindString. An empty string is still written; only null is
        // skipped.
        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(2, scaleName);
        }

        String internalModel = entity.getInternalModel();
        if (internalModel != null) {
            stmt.bindString(3, internalModel);
        }

        // Integer fields widen to long for bindLong. deviceType, ordinal 3, goes to parameter 4.
        Integer deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindLong(4, deviceType);
        }

        Integer decoderType = entity.getDecoderType();
        if (decoderType != null) {
            stmt.bindLong(5, decoderType);
        }

        // updatedStamp is the only Long field besides id and is read back with getLong. Every
        // other numeric column is read with getInt.
        Long updatedStamp = entity.getUpdatedStamp();
        if (updatedStamp != null) {
            stmt.bindLong(6, updatedStamp);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(7, code);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(8, productName);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }

        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(10, logoUrl);
        }

        Integer measureMethod = entity.getMeasureMethod();
        if (measureMethod != null) {
            stmt.bindLong(11, measureMethod);
        }

        Integer algorithm = entity.getAlgorithm();
        if (algorithm != null) {
            stmt.bindLong(12, algorithm);
        }

        Integer total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(13, total);
        }

        // This local named offset holds the entity's offset field, bound to parameter 14 for
        // column OFFSET. It has nothing to do with the cursor offset parameter of readEntity.
        Integer offset = entity.getOffset();
        if (offset != null) {
            stmt.bindLong(14, offset);
        }

        Integer brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindLong(15, brandId);
        }

        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(16, brandName);
        }

        // rows, width and height go to parameters 17 to 19. HEIGHT in this table is an INTEGER
        // column.
        Integer rows = entity.getRows();
        if (rows != null) {
            stmt.bindLong(17, rows);
        }

        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(18, width);
        }

        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(19, height);
        }

        Integer displayMode = entity.getDisplayMode();
        if (displayMode != null) {
            stmt.bindLong(20, displayMode);
        }

        Integer unitType = entity.getUnitType();
        if (unitType != null) {
            stmt.bindLong(21, unitType);
        }

        // maxValue and minValue go to parameters 22 and 23 and are bound independently; no
        // ordering between them is checked here.
        Integer maxValue = entity.getMaxValue();
        if (maxValue != null) {
            stmt.bindLong(22, maxValue);
        }

        Integer minValue = entity.getMinValue();
        if (minValue != null) {
            stmt.bindLong(23, minValue);
        }

        Integer bluetoothType = entity.getBluetoothType();
        if (bluetoothType != null) {
            stmt.bindLong(24, bluetoothType);
        }

        Integer protocolType = entity.getProtocolType();
        if (protocolType != null) {
            stmt.bindLong(25, protocolType);
        }

        String startPageUrl = entity.getStartPageUrl();
        if (startPageUrl != null) {
            stmt.bindString(26, startPageUrl);
        }

        String buyUrl = entity.getBuyUrl();
        if (buyUrl != null) {
            stmt.bindString(27, buyUrl);
        }

        Integer skeletalMuscleIndex = entity.getSkeletalMuscleIndex();
        if (skeletalMuscleIndex != null) {
            stmt.bindLong(28, skeletalMuscleIndex);
        }

        // version, ordinal 28, binds at parameter 29. A missing value is stored as NULL, not 0.
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(29, version);
        }

        // supportWifi, supportHeartRate and supportBaby are Integers bound like any other numeric
        // field; their values are not checked or converted here.
        Integer supportWifi = entity.getSupportWifi();
        if (supportWifi != null) {
            stmt.bindLong(30, supportWifi);
        }

        String helpUrl = entity.getHelpUrl();
        if (helpUrl != null) {
            stmt.bindString(31, helpUrl);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(32, description);
        }

        String colorStyle = entity.getColorStyle();
        if (colorStyle != null) {
            stmt.bindString(33, colorStyle);
        }

        Integer supportHeartRate = entity.getSupportHeartRate();
        if (supportHeartRate != null) {
            stmt.bindLong(34, supportHeartRate);
        }

        Integer supportBaby = entity.getSupportBaby();
        if (supportBaby != null) {
            stmt.bindLong(35, supportBaby);
        }

        // extraConfig and features are stored as whatever text the entity holds, without parsing.
        String extraConfig = entity.getExtraConfig();
        if (extraConfig != null) {
            stmt.bindString(36, extraConfig);
        }

        String features = entity.getFeatures();
        if (features != null) {
            stmt.bindString(37, features);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(38, remark);
        }

        // scaleType is the last column, ordinal 38, so it binds at parameter 39, the highest index
        // in the statement.
        Integer scaleType = entity.getScaleType();
        if (scaleType != null) {
            stmt.bindLong(39, scaleType);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // Stores the row id from the insert on the entity, so later updates of the same object
        // target that row and getKey returns it.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DeviceInfo entity) {
        // A null entity and an entity with a null id both give null, meaning no key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table, not only insert them.
        return true;
    }

    /** @inheritdoc */
    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // The arguments are positional and cover ordinals 0 to 37 in the constructor's parameter
        // order. With offset 5, for example, scaleName is read from cursor column 6.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scaleName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // internalModel
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // deviceType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // decoderType
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // updatedStamp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // productName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // logoUrl
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // measureMethod
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // algorithm
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // total
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // offset
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // brandId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // brandName
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // rows
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // width
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // height
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // displayMode
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // unitType
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // maxValue
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // minValue
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // bluetoothType
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // protocolType
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // startPageUrl
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // buyUrl
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // skeletalMuscleIndex
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // version
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // supportWifi
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // helpUrl
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // description
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // colorStyle
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // supportHeartRate
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // supportBaby
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // extraConfig
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // features
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37) // remark
        );
        // The constructor takes no scaleType, so ordinal 38 is set after construction. Without
        // this line, entities built here would carry no scale type.
        entity.setScaleType(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Overwrites every field of an existing entity, including with null, so none of the
        // object's earlier state survives. Unlike the constructor path, scaleType is set here in
        // sequence with the rest.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScaleName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInternalModel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDecoderType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // Read with getLong to match the Long field and the bindLong call in bindValues.
        entity.setUpdatedStamp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProductName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLogoUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMeasureMethod(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAlgorithm(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTotal(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // Here offset is the cursor parameter. The OFFSET column is at offset + 13, while
        // setOffset writes the entity's field of the same name.
        entity.setOffset(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setBrandId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setBrandName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRows(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setWidth(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setHeight(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setDisplayMode(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setUnitType(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setMaxValue(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setMinValue(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setBluetoothType(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setProtocolType(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setStartPageUrl(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBuyUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSkeletalMuscleIndex(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setVersion(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setSupportWifi(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setHelpUrl(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDescription(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setColorStyle(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setSupportHeartRate(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setSupportBaby(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setExtraConfig(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setFeatures(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setRemark(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // This is the last column, ordinal 38. With the 38 lines above it, each of the 39 fields
        // is set.
        entity.setScaleType(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block. In a joined cursor where this entity
        // starts at column 10, the id comes from column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Column metadata used to build queries. */
    public static class Properties {
        /**
         * Column names here must match the quoted names in createTable, and the ordinals must
         * match the cursor positions above, because query builders use both.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScaleName = new Property(1, String.class, "scaleName", false, "SCALE_NAME");
        /**
         * Query code refers to the constants by the names Internalmodel and Device_type, while
         * their property names are internalModel and deviceType.
         */
        public final static Property Internalmodel = new Property(2, String.class, "internalModel", false, "INTERNALMODEL");
        public final static Property Device_type = new Property(3, Integer.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property DecoderType = new Property(4, Integer.class, "decoderType", false, "DECODER_TYPE");
        /**
         * UpdatedStamp is declared Long, like Id, to match its getLong read. The other numeric
         * properties are Integer.
         */
        public final static Property UpdatedStamp = new Property(5, Long.class, "updatedStamp", false, "UPDATED_STAMP");
        public final static Property Code = new Property(6, String.class, "code", false, "CODE");
        public final static Property ProductName = new Property(7, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property ImageUrl = new Property(8, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property LogoUrl = new Property(9, String.class, "logoUrl", false, "LOGO_URL");
        public final static Property MeasureMethod = new Property(10, Integer.class, "measureMethod", false, "MEASURE_METHOD");
        public final static Property Algorithm = new Property(11, Integer.class, "algorithm", false, "ALGORITHM");
        public final static Property Total = new Property(12, Integer.class, "total", false, "TOTAL");
        public final static Property Offset = new Property(13, Integer.class, "offset", false, "OFFSET");
        public final static Property BrandId = new Property(14, Integer.class, "brandId", false, "BRAND_ID");
        public final static Property BrandName = new Property(15, String.class, "brandName", false, "BRAND_NAME");
        public final static Property Rows = new Property(16, Integer.class, "rows", false, "ROWS");
        public final static Property Width = new Property(17, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(18, Integer.class, "height", false, "HEIGHT");
        public final static Property DisplayMode = new Property(19, Integer.class, "displayMode", false, "DISPLAY_MODE");
        public final static Property UnitType = new Property(20, Integer.class, "unitType", false, "UNIT_TYPE");
        public final static Property MaxValue = new Property(21, Integer.class, "maxValue", false, "MAX_VALUE");
        public final static Property MinValue = new Property(22, Integer.class, "minValue", false, "MIN_VALUE");
        public final static Property BluetoothType = new Property(23, Integer.class, "bluetoothType", false, "BLUETOOTH_TYPE");
        public final static Property ProtocolType = new Property(24, Integer.class, "protocolType", false, "PROTOCOL_TYPE");
        public final static Property StartPageUrl = new Property(25, String.class, "startPageUrl", false, "START_PAGE_URL");
        public final static Property BuyUrl = new Property(26, String.class, "buyUrl", false, "BUY_URL");
        public final static Property SkeletalMuscleIndex = new Property(27, Integer.class, "skeletalMuscleIndex", false, "SKELETAL_MUSCLE_INDEX");
        public final static Property Version = new Property(28, Integer.class, "version", false, "VERSION");
        public final static Property SupportWifi = new Property(29, Integer.class, "supportWifi", false, "SUPPORT_WIFI");
        public final static Property HelpUrl = new Property(30, String.class, "helpUrl", false, "HELP_URL");
        public final static Property Description = new Property(31, String.class, "description", false, "DESCRIPTION");
        public final static Property ColorStyle = new Property(32, String.class, "colorStyle", false, "COLOR_STYLE");
        public final static Property SupportHeartRate = new Property(33, Integer.class, "supportHeartRate", false, "SUPPORT_HEART_RATE");
        public final static Property SupportBaby = new Property(34, Integer.class, "supportBaby", false, "SUPPORT_BABY");
        public final static Property ExtraConfig = new Property(35, String.class, "extraConfig", false, "EXTRA_CONFIG");
        public final static Property Features = new Property(36, String.class, "features", false, "FEATURES");
        public final static Property Remark = new Property(37, String.class, "remark", false, "REMARK");
        /**
         * ScaleType has the highest ordinal, 38, matching the last column created and read.
         */
        public final static Property ScaleType = new Property(38, Integer.class, "scaleType", false, "SCALE_TYPE");
    };

}
