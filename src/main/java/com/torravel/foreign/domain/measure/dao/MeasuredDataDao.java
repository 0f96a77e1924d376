/*
 * Stores MeasuredData records in a 66-column SQLite table through greenDAO's AbstractDao, keyed by
 * a Long row id in _id. Saving runs through bindValues, which copies each non-null field into the
 * parameter one above its column ordinal; after an insert, updateKeyAfterInsert writes the new row
 * id back. Loading runs through readEntity, which either builds a fresh object from 66 constructor
 * arguments or refills an existing one, while readKey reads only the id. All of these methods,
 * plus createTable and the Properties ordinals, share one fixed column order.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import measure.MeasuredData;

/**
 * DAO that maps MeasuredData to the MEASURED_DATA table. Column order is shared by
 * createTable, bindValues, both readEntity methods and the Properties ordinals.
 */
public class MeasuredDataDao extends AbstractDao<MeasuredData, Long> {

    /**
     * Must stay in step with the quoted literal used in createTable and dropTable, since neither
     * SQL string reads this constant.
     */
    public static final String TABLENAME = "MEASURED_DATA";

    /**
     * Config-only constructor; no DaoSession is passed to the base class.
     */
    public MeasuredDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession to AbstractDao along with the config.
     */
    public MeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call leaves an existing table untouched. With false,
        // execSQL throws if MEASURED_DATA already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing comments number the columns 0 to 65, and every other method uses these
        // positions: readEntity reads column offset + n and bindValues binds parameter n + 1. For
        // example, ORIGIN_RESISTANCES is ordinal 65 and parameter 66. REAL columns hold both Float
        // and Double fields, and INTEGER columns hold both Integer and Long fields; only the
        // Properties entry and the cursor getter fix the Java type.
        db.execSQL("CREATE TABLE " + constraint + "\"MEASURED_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"SN\" TEXT," + // 3: sn
                "\"MAC\" TEXT," + // 4: mac
                "\"SCALE_NAME\" TEXT," + // 5: scaleName
                "\"INTERNAL_MODEL\" TEXT," + // 6: internalModel
                "\"SCALE_TYPE\" INTEGER," + // 7: scaleType
                "\"DATA_TYPE\" INTEGER," + // 8: dataType
                "\"METHOD\" INTEGER," + // 9: method
                "\"PERSON_TYPE\" INTEGER," + // 10: personType
                "\"CATEGORY\" INTEGER," + // 11: category
                "\"GENDER\" INTEGER," + // 12: gender
                "\"BIRTHDAY\" TEXT," + // 13: birthday
                "\"HEIGHT\" INTEGER," + // 14: height
                "\"USER_TYPE\" INTEGER," + // 15: userType
                "\"TIME_STAMP\" INTEGER," + // 16: timeStamp
                "\"WEIGHT\" REAL," + // 17: weight
                "\"BMI\" REAL," + // 18: bmi
                "\"BODYFAT\" REAL," + // 19: bodyfat
                "\"SUBFAT\" REAL," + // 20: subfat
                "\"VISFAT\" REAL," + // 21: visfat
                "\"WATER\" REAL," + // 22: water
                "\"BMR\" REAL," + // 23: bmr
                "\"BODYAGE\" INTEGER," + // 24: bodyage
                "\"MUSCLE\" REAL," + // 25: muscle
                "\"BONE\" REAL," + // 26: bone
                "\"PROTEIN\" REAL," + // 27: protein
                "\"FFM\" REAL," + // 28: ffm
                "\"SKELETAL_MUSCLE\" REAL," + // 29: skeletalMuscle
                "\"BODY_SHAPE_TYPE\" INTEGER," + // 30: bodyShapeType
                "\"SCORE\" REAL," + // 31: score
                "\"RESISTANCE\" INTEGER," + // 32: resistance
                "\"RESISTANCE500\" INTEGER," + // 33: resistance500
                "\"RESISTANCE_TRUE_VALUE\" INTEGER," + // 34: resistanceTrueValue
                "\"RESISTANCE500_TRUE_VALUE\" INTEGER," + // 35: resistance500TrueValue
                "\"HEART_RATE\" INTEGER," + // 36: heartRate
                "\"HEART_INDEX\" REAL," + // 37: heartIndex
                "\"SPORT_FLAG\" INTEGER," + // 38: sportFlag
                "\"AUX_FLAG\" INTEGER," + // 39: auxFlag
                "\"SYNC_STATUS\" INTEGER," + // 40: syncStatus
                "\"ONLINE_TYPE\" INTEGER," + // 41: online_type
                "\"LEFT_WEIGHT\" REAL," + // 42: leftWeight
                "\"BODYFAT_LEFT_ARM\" REAL," + // 43: bodyfat_left_arm
                "\"BODYFAT_LEFT_LEG\" REAL," + // 44: bodyfat_left_leg
                "\"BODYFAT_RIGHT_ARM\" REAL," + // 45: bodyfat_right_arm
                "\"BODYFAT_RIGHT_LEG\" REAL," + // 46: bodyfat_right_leg
                "\"BODYFAT_TRUNK\" REAL," + // 47: bodyfat_trunk
                "\"SINEW_TRUNK\" REAL," + // 48: sinew_trunk
                "\"SINEW_LEFT_ARM\" REAL," + // 49: sinew_left_arm
                "\"SINEW_LEFT_LEG\" REAL," + // 50: sinew_left_leg
                "\"SINEW_RIGHT_ARM\" REAL," + // 51: sinew_right_arm
                "\"SINEW_RIGHT_LEG\" REAL," + // 52: sinew_right_leg
                "\"RESISTANCE20_LEFT_ARM\" REAL," + // 53: resistance20_left_arm
                "\"RESISTANCE20_LEFT_LEG\" REAL," + // 54: resistance20_left_leg
                "\"RESISTANCE20_RIGHT_ARM\" REAL," + // 55: resistance20_right_arm
                "\"RESISTANCE20_RIGHT_LEG\" REAL," + // 56: resistance20_right_leg
                "\"RESISTANCE20_TRUNK\" REAL," + // 57: resistance20_trunk
                "\"RESISTANCE100_LEFT_ARM\" REAL," + // 58: resistance100_left_arm
                "\"RESISTANCE100_LEFT_LEG\" REAL," + // 59: resistance100_left_leg
                "\"RESISTANCE100_RIGHT_ARM\" REAL," + // 60: resistance100_right_arm
                "\"RESISTANCE100_RIGHT_LEG\" REAL," + // 61: resistance100_right_leg
                "\"RESISTANCE100_TRUNK\" REAL," + // 62: resistance100_trunk
                "\"STATURE\" REAL," + // 63: stature
                "\"PREGNANT_FLAG\" INTEGER," + // 64: pregnant_flag
                "\"ORIGIN_RESISTANCES\" TEXT);"); // 65: origin_resistances
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping removes every stored measurement, and createTable has to run again before this
        // DAO can read or write rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASURED_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MeasuredData entity) {
        // Resets all 66 parameters to NULL. Each field below is bound only when it is non-null, so
        // without this reset a statement reused for a second entity would carry the first entity's
        // values into every column the second one leaves null.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite assigns the row id. Because the column is
        // AUTOINCREMENT, ids of deleted rows are not handed out again; a non-null id is stored as
        // given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // serverId and userId are plain INTEGER columns without constraints, so any Long value or
        // null is stored as given.
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        // Text fields are bound only when non-null. An empty string is stored as an empty TEXT
        // value, distinct from NULL, and readEntity returns it as an empty string rather than
        // null.
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(4, sn);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(5, mac);
        }

        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(6, scaleName);
        }

        String internalModel = entity.getInternalModel();
        if (internalModel != null) {
            stmt.bindString(7, internalModel);
        }

        // Integer values are unboxed to int and widened to long for bindLong; getInt in readEntity
        // narrows them back without loss because they started as int.
        Integer scaleType = entity.getScaleType();
        if (scaleType != null) {
            stmt.bindLong(8, scaleType);
        }

        Integer dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindLong(9, dataType);
        }

        Integer method = entity.getMethod();
        if (method != null) {
            stmt.bindLong(10, method);
        }

        Integer personType = entity.getPersonType();
        if (personType != null) {
            stmt.bindLong(11, personType);
        }

        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(12, category);
        }

        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(13, gender);
        }

        // birthday is written as TEXT exactly as the entity holds it; no date parsing or
        // formatting happens in this DAO.
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(14, birthday);
        }

        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(15, height);
        }

        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(16, userType);
        }

        // timeStamp is a Long and is bound whole, so values outside the int range keep all 64
        // bits, unlike the Integer fields that are read back with getInt.
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(17, timeStamp);
        }

        // Float values are widened to double for the REAL column and narrowed again by getFloat.
        // For example, 72.3f is stored as 72.30000305175781 and returns as 72.3f, so the Float
        // fields round-trip exactly.
        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(18, weight);
        }

        Float bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindDouble(19, bmi);
        }

        Float bodyfat = entity.getBodyfat();
        if (bodyfat != null) {
            stmt.bindDouble(20, bodyfat);
        }

        Float subfat = entity.getSubfat();
        if (subfat != null) {
            stmt.bindDouble(21, subfat);
        }

        Float visfat = entity.getVisfat();
        if (visfat != null) {
            stmt.bindDouble(22, visfat);
        }

        Float water = entity.getWater();
        if (water != null) {
            stmt.bindDouble(23, water);
        }

        Float bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindDouble(24, bmr);
        }

        // The binding call follows each field's Java type, not its neighbours: bodyage at
        // parameter 25 uses bindLong in the middle of Float fields bound with bindDouble, and
        // readEntity reads it with getInt.
        Integer bodyage = entity.getBodyage();
        if (bodyage != null) {
            stmt.bindLong(25, bodyage);
        }

        Float muscle = entity.getMuscle();
        if (muscle != null) {
            stmt.bindDouble(26, muscle);
        }

        Float bone = entity.getBone();
        if (bone != null) {
            stmt.bindDouble(27, bone);
        }

        Float protein = entity.getProtein();
        if (protein != null) {
            stmt.bindDouble(28, protein);
        }

        Float ffm = entity.getFfm();
        if (ffm != null) {
            stmt.bindDouble(29, ffm);
        }

        Float skeletalMuscle = entity.getSkeletalMuscle();
        if (skeletalMuscle != null) {
            stmt.bindDouble(30, skeletalMuscle);
        }

        Integer bodyShapeType = entity.getBodyShapeType();
        if (bodyShapeType != null) {
            stmt.bindLong(31, bodyShapeType);
        }

        Float score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(32, score);
        }

        // These four resistance values are Integer and stored in INTEGER columns. The per-segment
        // resistance20 and resistance100 values further down are Double and stored in REAL
        // columns.
        Integer resistance = entity.getResistance();
        if (resistance != null) {
            stmt.bindLong(33, resistance);
        }

        Integer resistance500 = entity.getResistance500();
        if (resistance500 != null) {
            stmt.bindLong(34, resistance500);
        }

        Integer resistanceTrueValue = entity.getResistanceTrueValue();
        if (resistanceTrueValue != null) {
            stmt.bindLong(35, resistanceTrueValue);
        }

        Integer resistance500TrueValue = entity.getResistance500TrueValue();
        if (resistance500TrueValue != null) {
            stmt.bindLong(36, resistance500TrueValue);
        }

        Integer heartRate = entity.getHeartRate();
        if (heartRate != null) {
            stmt.bindLong(37, heartRate);
        }

        Float heartIndex = entity.getHeartIndex();
        if (heartIndex != null) {
            stmt.bindDouble(38, heartIndex);
        }

        Integer sportFlag = entity.getSportFlag();
        if (sportFlag != null) {
            stmt.bindLong(39, sportFlag);
        }

        Integer auxFlag = entity.getAuxFlag();
        if (auxFlag != null) {
            stmt.bindLong(40, auxFlag);
        }

        Integer syncStatus = entity.getSyncStatus();
        if (syncStatus != null) {
            stmt.bindLong(41, syncStatus);
        }

        Integer online_type = entity.getOnline_type();
        if (online_type != null) {
            stmt.bindLong(42, online_type);
        }

        // leftWeight is the last Float field. From parameter 44 on, the numeric segment fields are
        // Double and go to bindDouble without widening, and readEntity reads them with getDouble
        // instead of getFloat.
        Float leftWeight = entity.getLeftWeight();
        if (leftWeight != null) {
            stmt.bindDouble(43, leftWeight);
        }

        // Double values fill REAL columns at full precision, so they come back through getDouble
        // unchanged, with no float narrowing involved.
        Double bodyfat_left_arm = entity.getBodyfat_left_arm();
        if (bodyfat_left_arm != null) {
            stmt.bindDouble(44, bodyfat_left_arm);
        }

        Double bodyfat_left_leg = entity.getBodyfat_left_leg();
        if (bodyfat_left_leg != null) {
            stmt.bindDouble(45, bodyfat_left_leg);
        }

        Double bodyfat_right_arm = entity.getBodyfat_right_arm();
        if (bodyfat_right_arm != null) {
            stmt.bindDouble(46, bodyfat_right_arm);
        }

        Double bodyfat_right_leg = entity.getBodyfat_right_leg();
        if (bodyfat_right_leg != null) {
            stmt.bindDouble(47, bodyfat_right_leg);
        }

        Double bodyfat_trunk = entity.getBodyfat_trunk();
        if (bodyfat_trunk != null) {
            stmt.bindDouble(48, bodyfat_trunk);
        }

        Double sinew_trunk = entity.getSinew_trunk();
        if (sinew_trunk != null) {
            stmt.bindDouble(49, sinew_trunk);
        }

        Double sinew_left_arm = entity.getSinew_left_arm();
        if (sinew_left_arm != null) {
            stmt.bindDouble(50, sinew_left_arm);
        }

        Double sinew_left_leg = entity.getSinew_left_leg();
        if (sinew_left_leg != null) {
            stmt.bindDouble(51, sinew_left_leg);
        }

        Double sinew_right_arm = entity.getSinew_right_arm();
        if (sinew_right_arm != null) {
            stmt.bindDouble(52, sinew_right_arm);
        }

        Double sinew_right_leg = entity.getSinew_right_leg();
        if (sinew_right_leg != null) {
            stmt.bindDouble(53, sinew_right_leg);
        }

        Double resistance20_left_arm = entity.getResistance20_left_arm();
        if (resistance20_left_arm != null) {
            stmt.bindDouble(54, resistance20_left_arm);
        }

        Double resistance20_left_leg = entity.getResistance20_left_leg();
        if (resistance20_left_leg != null) {
            stmt.bindDouble(55, resistance20_left_leg);
        }

        Double resistance20_right_arm = entity.getResistance20_right_arm();
        if (resistance20_right_arm != null) {
            stmt.bindDouble(56, resistance20_right_arm);
        }

        Double resistance20_right_leg = entity.getResistance20_right_leg();
        if (resistance20_right_leg != null) {
            stmt.bindDouble(57, resistance20_right_leg);
        }

        Double resistance20_trunk = entity.getResistance20_trunk();
        if (resistance20_trunk != null) {
            stmt.bindDouble(58, resistance20_trunk);
        }

        Double resistance100_left_arm = entity.getResistance100_left_arm();
        if (resistance100_left_arm != null) {
            stmt.bindDouble(59, resistance100_left_arm);
        }

        Double resistance100_left_leg = entity.getResistance100_left_leg();
        if (resistance100_left_leg != null) {
            stmt.bindDouble(60, resistance100_left_leg);
        }

        Double resistance100_right_arm = entity.getResistance100_right_arm();
        if (resistance100_right_arm != null) {
            stmt.bindDouble(61, resistance100_right_arm);
        }

        Double resistance100_right_leg = entity.getResistance100_right_leg();
        if (resistance100_right_leg != null) {
            stmt.bindDouble(62, resistance100_right_leg);
        }

        Double resistance100_trunk = entity.getResistance100_trunk();
        if (resistance100_trunk != null) {
            stmt.bindDouble(63, resistance100_trunk);
        }

        // stature is a Double stored as REAL, whereas height at parameter 15 is an Integer stored
        // as INTEGER; the two fields are written independently here.
        Double stature = entity.getStature();
        if (stature != null) {
            stmt.bindDouble(64, stature);
        }

        // pregnant_flag is bound as a whole number. A null leaves the column NULL, which
        // readEntity returns as null rather than 0.
        Integer pregnant_flag = entity.getPregnant_flag();
        if (pregnant_flag != null) {
            stmt.bindLong(65, pregnant_flag);
        }

        // The final parameter index, 66, equals the column count. A new column would be bound at
        // 67 here and would need ordinal 66 in createTable, both readEntity methods and
        // Properties.
        String origin_resistances = entity.getOrigin_resistances();
        if (origin_resistances != null) {
            stmt.bindString(66, origin_resistances);
        }
    }

    /**
     * Receives the row id SQLite assigned on insert, stores it in the entity and returns it as the
     * key. This lets later update, delete or refresh calls on the same object address its row.
     */
    @Override
    protected Long updateKeyAfterInsert(MeasuredData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MeasuredData entity) {
        // A null entity yields a null key instead of throwing; a non-null entity that was never
        // inserted also yields null, because its id is still unset.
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
        // the id set by updateKeyAfterInsert.
        return true;
    }

    /** @inheritdoc */
    @Override
    public MeasuredData readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull first, because the numeric getters may return 0 for
        // NULL, and 0 would then be indistinguishable from a measured zero. offset shifts all
        // indexes: at offset 0, id is column 0 and origin_resistances is column 65; at offset 10,
        // they move to 10 and 75. The arguments are positional, so two same-typed arguments
        // swapped here would compile but fill the wrong fields.
        MeasuredData entity = new MeasuredData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sn
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mac
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scaleName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // internalModel
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // scaleType
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // dataType
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // method
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // personType
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // category
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // gender
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // birthday
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // height
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // userType
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // timeStamp
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // weight
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // bmi
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // bodyfat
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // subfat
            cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21), // visfat
            cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22), // water
            cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23), // bmr
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // bodyage
            cursor.isNull(offset + 25) ? null : cursor.getFloat(offset + 25), // muscle
            cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26), // bone
            cursor.isNull(offset + 27) ? null : cursor.getFloat(offset + 27), // protein
            cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28), // ffm
            cursor.isNull(offset + 29) ? null : cursor.getFloat(offset + 29), // skeletalMuscle
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // bodyShapeType
            cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31), // score
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // resistance
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // resistance500
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // resistanceTrueValue
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // resistance500TrueValue
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // heartRate
            cursor.isNull(offset + 37) ? null : cursor.getFloat(offset + 37), // heartIndex
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // sportFlag
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // auxFlag
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // syncStatus
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41), // online_type
            cursor.isNull(offset + 42) ? null : cursor.getFloat(offset + 42), // leftWeight
            cursor.isNull(offset + 43) ? null : cursor.getDouble(offset + 43), // bodyfat_left_arm
            cursor.isNull(offset + 44) ? null : cursor.getDouble(offset + 44), // bodyfat_left_leg
            cursor.isNull(offset + 45) ? null : cursor.getDouble(offset + 45), // bodyfat_right_arm
            cursor.isNull(offset + 46) ? null : cursor.getDouble(offset + 46), // bodyfat_right_leg
            cursor.isNull(offset + 47) ? null : cursor.getDouble(offset + 47), // bodyfat_trunk
            cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48), // sinew_trunk
            cursor.isNull(offset + 49) ? null : cursor.getDouble(offset + 49), // sinew_left_arm
            cursor.isNull(offset + 50) ? null : cursor.getDouble(offset + 50), // sinew_left_leg
            cursor.isNull(offset + 51) ? null : cursor.getDouble(offset + 51), // sinew_right_arm
            cursor.isNull(offset + 52) ? null : cursor.getDouble(offset + 52), // sinew_right_leg
            cursor.isNull(offset + 53) ? null : cursor.getDouble(offset + 53), // resistance20_left_arm
            cursor.isNull(offset + 54) ? null : cursor.getDouble(offset + 54), // resistance20_left_leg
            cursor.isNull(offset + 55) ? null : cursor.getDouble(offset + 55), // resistance20_right_arm
            cursor.isNull(offset + 56) ? null : cursor.getDouble(offset + 56), // resistance20_right_leg
            cursor.isNull(offset + 57) ? null : cursor.getDouble(offset + 57), // resistance20_trunk
            cursor.isNull(offset + 58) ? null : cursor.getDouble(offset + 58), // resistance100_left_arm
            cursor.isNull(offset + 59) ? null : cursor.getDouble(offset + 59), // resistance100_left_leg
            cursor.isNull(offset + 60) ? null : cursor.getDouble(offset + 60), // resistance100_right_arm
            cursor.isNull(offset + 61) ? null : cursor.getDouble(offset + 61), // resistance100_right_leg
            cursor.isNull(offset + 62) ? null : cursor.getDouble(offset + 62), // resistance100_trunk
            cursor.isNull(offset + 63) ? null : cursor.getDouble(offset + 63), // stature
            cursor.isNull(offset + 64) ? null : cursor.getInt(offset + 64), // pregnant_flag
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65) // origin_resistances
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeasuredData entity, int offset) {
        // Uses the same mapping as the constructor-based readEntity but overwrites an existing
        // instance, setting fields to null where the cursor holds NULL, so no stale value survives
        // a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScaleName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInternalModel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScaleType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDataType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMethod(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPersonType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCategory(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setGender(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setBirthday(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHeight(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setUserType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setTimeStamp(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setWeight(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setBmi(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setBodyfat(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setSubfat(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setVisfat(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setWater(cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22));
        entity.setBmr(cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23));
        entity.setBodyage(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setMuscle(cursor.isNull(offset + 25) ? null : cursor.getFloat(offset + 25));
        entity.setBone(cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26));
        entity.setProtein(cursor.isNull(offset + 27) ? null : cursor.getFloat(offset + 27));
        entity.setFfm(cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28));
        entity.setSkeletalMuscle(cursor.isNull(offset + 29) ? null : cursor.getFloat(offset + 29));
        entity.setBodyShapeType(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setScore(cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31));
        entity.setResistance(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setResistance500(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setResistanceTrueValue(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setResistance500TrueValue(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setHeartRate(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setHeartIndex(cursor.isNull(offset + 37) ? null : cursor.getFloat(offset + 37));
        entity.setSportFlag(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setAuxFlag(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setSyncStatus(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setOnline_type(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setLeftWeight(cursor.isNull(offset + 42) ? null : cursor.getFloat(offset + 42));
        // From ordinal 43 on, getDouble matches the Double setters. Reading these columns with
        // getFloat would drop the precision they were stored with.
        entity.setBodyfat_left_arm(cursor.isNull(offset + 43) ? null : cursor.getDouble(offset + 43));
        entity.setBodyfat_left_leg(cursor.isNull(offset + 44) ? null : cursor.getDouble(offset + 44));
        entity.setBodyfat_right_arm(cursor.isNull(offset + 45) ? null : cursor.getDouble(offset + 45));
        entity.setBodyfat_right_leg(cursor.isNull(offset + 46) ? null : cursor.getDouble(offset + 46));
        entity.setBodyfat_trunk(cursor.isNull(offset + 47) ? null : cursor.getDouble(offset + 47));
        entity.setSinew_trunk(cursor.isNull(offset + 48) ? null : cursor.getDouble(offset + 48));
        entity.setSinew_left_arm(cursor.isNull(offset + 49) ? null : cursor.getDouble(offset + 49));
        entity.setSinew_left_leg(cursor.isNull(offset + 50) ? null : cursor.getDouble(offset + 50));
        entity.setSinew_right_arm(cursor.isNull(offset + 51) ? null : cursor.getDouble(offset + 51));
        entity.setSinew_right_leg(cursor.isNull(offset + 52) ? null : cursor.getDouble(offset + 52));
        entity.setResistance20_left_arm(cursor.isNull(offset + 53) ? null : cursor.getDouble(offset + 53));
        entity.setResistance20_left_leg(cursor.isNull(offset + 54) ? null : cursor.getDouble(offset + 54));
        entity.setResistance20_right_arm(cursor.isNull(offset + 55) ? null : cursor.getDouble(offset + 55));
        entity.setResistance20_right_leg(cursor.isNull(offset + 56) ? null : cursor.getDouble(offset + 56));
        entity.setResistance20_trunk(cursor.isNull(offset + 57) ? null : cursor.getDouble(offset + 57));
        entity.setResistance100_left_arm(cursor.isNull(offset + 58) ? null : cursor.getDouble(offset + 58));
        entity.setResistance100_left_leg(cursor.isNull(offset + 59) ? null : cursor.getDouble(offset + 59));
        entity.setResistance100_right_arm(cursor.isNull(offset + 60) ? null : cursor.getDouble(offset + 60));
        entity.setResistance100_right_leg(cursor.isNull(offset + 61) ? null : cursor.getDouble(offset + 61));
        entity.setResistance100_trunk(cursor.isNull(offset + 62) ? null : cursor.getDouble(offset + 62));
        entity.setStature(cursor.isNull(offset + 63) ? null : cursor.getDouble(offset + 63));
        entity.setPregnant_flag(cursor.isNull(offset + 64) ? null : cursor.getInt(offset + 64));
        // The last column is passed to the setter as the raw stored string; this DAO does not
        // parse it.
        entity.setOrigin_resistances(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, so the key can be obtained without building the 66-field
        // entity; a NULL id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Column metadata used to build queries. */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only entry flagged as primary key, and each ordinal must equal the
         * column's position in CREATE TABLE.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property Sn = new Property(3, String.class, "sn", false, "SN");
        public final static Property Mac = new Property(4, String.class, "mac", false, "MAC");
        public final static Property ScaleName = new Property(5, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property InternalModel = new Property(6, String.class, "internalModel", false, "INTERNAL_MODEL");
        public final static Property ScaleType = new Property(7, Integer.class, "scaleType", false, "SCALE_TYPE");
        public final static Property DataType = new Property(8, Integer.class, "dataType", false, "DATA_TYPE");
        public final static Property Method = new Property(9, Integer.class, "method", false, "METHOD");
        public final static Property PersonType = new Property(10, Integer.class, "personType", false, "PERSON_TYPE");
        public final static Property Category = new Property(11, Integer.class, "category", false, "CATEGORY");
        public final static Property Gender = new Property(12, Integer.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(13, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Height = new Property(14, Integer.class, "height", false, "HEIGHT");
        public final static Property UserType = new Property(15, Integer.class, "userType", false, "USER_TYPE");
        /**
         * Typed as Long, so query conditions built from TimeStamp compare full 64-bit values.
         */
        public final static Property TimeStamp = new Property(16, Long.class, "timeStamp", false, "TIME_STAMP");
        /**
         * The Float type here must match the Float getter and setter used for this column in
         * bindValues and readEntity.
         */
        public final static Property Weight = new Property(17, Float.class, "weight", false, "WEIGHT");
        public final static Property Bmi = new Property(18, Float.class, "bmi", false, "BMI");
        public final static Property Bodyfat = new Property(19, Float.class, "bodyfat", false, "BODYFAT");
        public final static Property Subfat = new Property(20, Float.class, "subfat", false, "SUBFAT");
        public final static Property Visfat = new Property(21, Float.class, "visfat", false, "VISFAT");
        public final static Property Water = new Property(22, Float.class, "water", false, "WATER");
        public final static Property Bmr = new Property(23, Float.class, "bmr", false, "BMR");
        public final static Property Bodyage = new Property(24, Integer.class, "bodyage", false, "BODYAGE");
        public final static Property Muscle = new Property(25, Float.class, "muscle", false, "MUSCLE");
        public final static Property Bone = new Property(26, Float.class, "bone", false, "BONE");
        public final static Property Protein = new Property(27, Float.class, "protein", false, "PROTEIN");
        public final static Property Ffm = new Property(28, Float.class, "ffm", false, "FFM");
        public final static Property SkeletalMuscle = new Property(29, Float.class, "skeletalMuscle", false, "SKELETAL_MUSCLE");
        public final static Property BodyShapeType = new Property(30, Integer.class, "bodyShapeType", false, "BODY_SHAPE_TYPE");
        public final static Property Score = new Property(31, Float.class, "score", false, "SCORE");
        public final static Property Resistance = new Property(32, Integer.class, "resistance", false, "RESISTANCE");
        public final static Property Resistance500 = new Property(33, Integer.class, "resistance500", false, "RESISTANCE500");
        public final static Property ResistanceTrueValue = new Property(34, Integer.class, "resistanceTrueValue", false, "RESISTANCE_TRUE_VALUE");
        public final static Property Resistance500TrueValue = new Property(35, Integer.class, "resistance500TrueValue", false, "RESISTANCE500_TRUE_VALUE");
        public final static Property HeartRate = new Property(36, Integer.class, "heartRate", false, "HEART_RATE");
        public final static Property HeartIndex = new Property(37, Float.class, "heartIndex", false, "HEART_INDEX");
        public final static Property SportFlag = new Property(38, Integer.class, "sportFlag", false, "SPORT_FLAG");
        public final static Property AuxFlag = new Property(39, Integer.class, "auxFlag", false, "AUX_FLAG");
        public final static Property SyncStatus = new Property(40, Integer.class, "syncStatus", false, "SYNC_STATUS");
        /**
         * The field name keeps its underscore while the column is ONLINE_TYPE; the column name
         * given last is what SQL refers to.
         */
        public final static Property Online_type = new Property(41, Integer.class, "online_type", false, "ONLINE_TYPE");
        public final static Property LeftWeight = new Property(42, Float.class, "leftWeight", false, "LEFT_WEIGHT");
        /**
         * From here through ordinal 63, the properties are Double, matching the getDouble reads
         * and the REAL columns.
         */
        public final static Property Bodyfat_left_arm = new Property(43, Double.class, "bodyfat_left_arm", false, "BODYFAT_LEFT_ARM");
        public final static Property Bodyfat_left_leg = new Property(44, Double.class, "bodyfat_left_leg", false, "BODYFAT_LEFT_LEG");
        public final static Property Bodyfat_right_arm = new Property(45, Double.class, "bodyfat_right_arm", false, "BODYFAT_RIGHT_ARM");
        public final static Property Bodyfat_right_leg = new Property(46, Double.class, "bodyfat_right_leg", false, "BODYFAT_RIGHT_LEG");
        public final static Property Bodyfat_trunk = new Property(47, Double.class, "bodyfat_trunk", false, "BODYFAT_TRUNK");
        public final static Property Sinew_trunk = new Property(48, Double.class, "sinew_trunk", false, "SINEW_TRUNK");
        public final static Property Sinew_left_arm = new Property(49, Double.class, "sinew_left_arm", false, "SINEW_LEFT_ARM");
        public final static Property Sinew_left_leg = new Property(50, Double.class, "sinew_left_leg", false, "SINEW_LEFT_LEG");
        public final static Property Sinew_right_arm = new Property(51, Double.class, "sinew_right_arm", false, "SINEW_RIGHT_ARM");
        public final static Property Sinew_right_leg = new Property(52, Double.class, "sinew_right_leg", false, "SINEW_RIGHT_LEG");
        public final static Property Resistance20_left_arm = new Property(53, Double.class, "resistance20_left_arm", false, "RESISTANCE20_LEFT_ARM");
        public final static Property Resistance20_left_leg = new Property(54, Double.class, "resistance20_left_leg", false, "RESISTANCE20_LEFT_LEG");
        public final static Property Resistance20_right_arm = new Property(55, Double.class, "resistance20_right_arm", false, "RESISTANCE20_RIGHT_ARM");
        public final static Property Resistance20_right_leg = new Property(56, Double.class, "resistance20_right_leg", false, "RESISTANCE20_RIGHT_LEG");
        public final static Property Resistance20_trunk = new Property(57, Double.class, "resistance20_trunk", false, "RESISTANCE20_TRUNK");
        public final static Property Resistance100_left_arm = new Property(58, Double.class, "resistance100_left_arm", false, "RESISTANCE100_LEFT_ARM");
        public final static Property Resistance100_left_leg = new Property(59, Double.class, "resistance100_left_leg", false, "RESISTANCE100_LEFT_LEG");
        public final static Property Resistance100_right_arm = new Property(60, Double.class, "resistance100_right_arm", false, "RESISTANCE100_RIGHT_ARM");
        public final static Property Resistance100_right_leg = new Property(61, Double.class, "resistance100_right_leg", false, "RESISTANCE100_RIGHT_LEG");
        public final static Property Resistance100_trunk = new Property(62, Double.class, "resistance100_trunk", false, "RESISTANCE100_TRUNK");
        public final static Property Stature = new Property(63, Double.class, "stature", false, "STATURE");
        public final static Property Pregnant_flag = new Property(64, Integer.class, "pregnant_flag", false, "PREGNANT_FLAG");
        /**
         * Ordinal 65 is the last entry. It must match the final CREATE TABLE column, bind
         * parameter 66 and the last constructor argument in readEntity.
         */
        public final static Property Origin_resistances = new Property(65, String.class, "origin_resistances", false, "ORIGIN_RESISTANCES");
    };

}
