/*
 * Stores User objects as rows of the USER table through greenDAO's AbstractDao, keyed by the Long
 * _id. createTable and dropTable issue the schema SQL. bindValues turns a User into the 44
 * parameters of a prepared statement, and readKey and both readEntity methods turn a cursor row
 * back into a User. updateKeyAfterInsert writes the generated row id back into the object after an
 * insert. All of these, plus the Properties ordinals, rely on one column order from _id at index 0
 * to WATER_GOAL at 43, so adding or moving a column means changing each of them together.
 */
package com.torravel.foreign.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import model.User;

/**
 * DAO that maps User to the USER table. Every profile field of UserProfile is a column, plus the
 * four that User adds (serverId, userType, measureTime, waterGoal).
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Matches the quoted table name written out separately in the CREATE and DROP statements
     * below, so renaming the table means changing all three strings.
     */
    public static final String TABLENAME = "USER";

    /**
     * Builds the DAO without a session; the base class takes its database and table setup from the
     * DaoConfig.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session variant, used when the DAO is created as part of a DaoSession so the base class can
     * reach that session.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the keywords apart from the quoted name when concatenated. With
        // ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "USER" (, so calling this on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column list fixes the positions used everywhere else: each trailing number is the
        // cursor index read in readEntity, and the bind position in bindValues is that number plus
        // one. Nine columns are NOT NULL, and they correspond to the primitive float and int
        // fields that bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EMAIL\" TEXT," + // 1: email
                "\"ACCOUNT_NAME\" TEXT," + // 2: accountName
                "\"GENDER\" INTEGER," + // 3: gender
                "\"HEIGHT\" INTEGER," + // 4: height
                "\"HEIGHT_UNIT\" INTEGER," + // 5: heightUnit
                "\"WAISTLINE\" INTEGER," + // 6: waistline
                "\"HIP\" INTEGER," + // 7: hip
                "\"PERSON_TYPE\" INTEGER," + // 8: personType
                "\"CATEGORY_TYPE\" INTEGER," + // 9: categoryType
                "\"WEIGHT_UNIT\" INTEGER," + // 10: weightUnit
                "\"CURRENT_GOAL_WEIGHT\" REAL NOT NULL," + // 11: currentGoalWeight
                "\"WEIGHT_GOAL\" REAL," + // 12: weightGoal
                "\"WEIGHT_GOAL_UNIT\" INTEGER," + // 13: weightGoalUnit
                "\"LOCALE\" TEXT," + // 14: locale
                "\"AVATAR_URL\" TEXT," + // 15: avatarUrl
                "\"NICK_NAME\" TEXT," + // 16: nickName
                "\"WEIGHT\" REAL," + // 17: weight
                "\"REGISTER_TIME\" INTEGER," + // 18: registerTime
                "\"DEVICE_TYPE\" INTEGER," + // 19: deviceType
                "\"LAST_SYNC_TIME\" INTEGER," + // 20: lastSyncTime
                "\"BIRTHDAY\" INTEGER," + // 21: birthday
                "\"REMARK\" TEXT," + // 22: remark
                "\"SIGNATURE\" TEXT," + // 23: signature
                "\"TOKEN\" TEXT," + // 24: token
                "\"ACCOUNT_TYPE\" INTEGER," + // 25: accountType
                "\"BODYFAT_GOAL\" TEXT," + // 26: bodyfatGoal
                "\"INITIAL_WEIGHT\" REAL NOT NULL," + // 27: initialWeight
                "\"INITIAL_BODYFAT\" REAL NOT NULL," + // 28: initialBodyfat
                "\"REACH_GOAL_WEIGHT_FLAG\" INTEGER NOT NULL," + // 29: reachGoalWeightFlag
                "\"REACH_GOAL_BODYFAT_FLAG\" INTEGER NOT NULL," + // 30: reachGoalBodyfatFlag
                "\"REGION_CODE\" TEXT," + // 31: regionCode
                "\"PHONE\" TEXT," + // 32: phone
                "\"WEIGHING_MODE\" INTEGER NOT NULL," + // 33: weighingMode
                "\"DUMP_FLAG\" INTEGER NOT NULL," + // 34: dumpFlag
                "\"SELL_FLAG\" INTEGER NOT NULL," + // 35: sellFlag
                "\"PASSWORD_PRESENT_FLAG\" INTEGER NOT NULL," + // 36: passwordPresentFlag
                "\"INDEX_EXTENSION\" INTEGER," + // 37: indexExtension
                "\"PERSON_BODY_SHAPE\" INTEGER," + // 38: personBodyShape
                "\"PERSON_GOAL\" INTEGER," + // 39: personGoal
                "\"SERVER_ID\" INTEGER," + // 40: serverId
                "\"USER_TYPE\" INTEGER," + // 41: userType
                "\"MEASURE_TIME\" INTEGER," + // 42: measureTime
                "\"WATER_GOAL\" REAL);"); // 43: waterGoal
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail with an
        // SQLite error; with true the statement is skipped quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // The statement object may be reused for many entities, so every binding is cleared first.
        // A nullable field skipped below then binds as SQL NULL instead of keeping a value left
        // from an earlier entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, i.e. NULL, so on insert SQLite assigns the next
        // AUTOINCREMENT value; a set id targets that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(3, accountName);
        }
 
        // Boxed Integer fields are widened to long for bindLong and read back with getInt, so any
        // int value round-trips unchanged.
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(4, gender);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(5, height);
        }
 
        Integer heightUnit = entity.getHeightUnit();
        if (heightUnit != null) {
            stmt.bindLong(6, heightUnit);
        }
 
        Integer waistline = entity.getWaistline();
        if (waistline != null) {
            stmt.bindLong(7, waistline);
        }
 
        Integer hip = entity.getHip();
        if (hip != null) {
            stmt.bindLong(8, hip);
        }
 
        Integer personType = entity.getPersonType();
        if (personType != null) {
            stmt.bindLong(9, personType);
        }
 
        Integer categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindLong(10, categoryType);
        }
 
        Integer weightUnit = entity.getWeightUnit();
        if (weightUnit != null) {
            stmt.bindLong(11, weightUnit);
        }
 
        // currentGoalWeight is a primitive backing a NOT NULL column, so it is bound directly; the
        // float widens to double, e.g. 62.5f binds as 62.5.
        stmt.bindDouble(12, entity.getCurrentGoalWeight());
 
        // Nullable Float columns such as WEIGHT_GOAL are bound only when set and otherwise stay
        // NULL from clearBindings.
        Float weightGoal = entity.getWeightGoal();
        if (weightGoal != null) {
            stmt.bindDouble(13, weightGoal);
        }
 
        Integer weightGoalUnit = entity.getWeightGoalUnit();
        if (weightGoalUnit != null) {
            stmt.bindLong(14, weightGoalUnit);
        }
 
        String locale = entity.getLocale();
        if (locale != null) {
            stmt.bindString(15, locale);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(16, avatarUrl);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(17, nickName);
        }
 
        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(18, weight);
        }
 
        // Dates are stored as epoch milliseconds from getTime() and rebuilt in readEntity with new
        // Date(millis), e.g. a Date at 1500 ms is stored as 1500 and reads back equal.
        java.util.Date registerTime = entity.getRegisterTime();
        if (registerTime != null) {
            stmt.bindLong(19, registerTime.getTime());
        }
 
        Integer deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindLong(20, deviceType);
        }
 
        java.util.Date lastSyncTime = entity.getLastSyncTime();
        if (lastSyncTime != null) {
            stmt.bindLong(21, lastSyncTime.getTime());
        }
 
        java.util.Date birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindLong(22, birthday.getTime());
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(23, remark);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(24, signature);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(25, token);
        }
 
        Integer accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindLong(26, accountType);
        }
 
        String bodyfatGoal = entity.getBodyfatGoal();
        if (bodyfatGoal != null) {
            stmt.bindString(27, bodyfatGoal);
        }
 
        // initialWeight, initialBodyfat and the two reach-goal flags back NOT NULL columns and are
        // always bound. Leaving one out would leave it NULL after clearBindings, and the insert
        // would then break the constraint.
        stmt.bindDouble(28, entity.getInitialWeight());
 
        stmt.bindDouble(29, entity.getInitialBodyfat());
 
        stmt.bindLong(30, entity.getReachGoalWeightFlag());
 
        stmt.bindLong(31, entity.getReachGoalBodyfatFlag());
 
        String regionCode = entity.getRegionCode();
        if (regionCode != null) {
            stmt.bindString(32, regionCode);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(33, phone);
        }
 
        // The four int fields from weighingMode to passwordPresentFlag also map to NOT NULL
        // columns, so they are bound unconditionally, like the ones above.
        stmt.bindLong(34, entity.getWeighingMode());
 
        stmt.bindLong(35, entity.getDumpFlag());
 
        stmt.bindLong(36, entity.getSellFlag());
 
        stmt.bindLong(37, entity.getPasswordPresentFlag());
 
        Integer indexExtension = entity.getIndexExtension();
        if (indexExtension != null) {
            stmt.bindLong(38, indexExtension);
        }
 
        Integer personBodyShape = entity.getPersonBodyShape();
        if (personBodyShape != null) {
            stmt.bindLong(39, personBodyShape);
        }
 
        Integer personGoal = entity.getPersonGoal();
        if (personGoal != null) {
            stmt.bindLong(40, personGoal);
        }
 
        // serverId is a Long, bound with its full 64-bit range and read back with getLong rather
        // than getInt.
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(41, serverId);
        }
 
        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(42, userType);
        }
 
        java.util.Date measureTime = entity.getMeasureTime();
        if (measureTime != null) {
            stmt.bindLong(43, measureTime.getTime());
        }
 
        Float waterGoal = entity.getWaterGoal();
        if (waterGoal != null) {
            // Position 44 is the last parameter and corresponds to WATER_GOAL at cursor index 43.
            stmt.bindDouble(44, waterGoal);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key sits at offset + 0.
        // A NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Creates an empty User and fills it through the three-argument readEntity, so both read
        // paths share one column mapping.
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Nullable columns are checked with isNull first because getInt, getLong and getFloat
        // return primitives and cannot express a missing value. For example, with offset 0 a NULL
        // HEIGHT at index 4 sets height to null. With offset 5 the same column would be read from
        // index 9.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHeight(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setHeightUnit(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setWaistline(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setHip(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPersonType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCategoryType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setWeightUnit(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // NOT NULL columns are read without an isNull check, straight into the primitive setters.
        entity.setCurrentGoalWeight(cursor.getFloat(offset + 11));
        entity.setWeightGoal(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setWeightGoalUnit(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setLocale(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAvatarUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNickName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWeight(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        // REGISTER_TIME, LAST_SYNC_TIME, BIRTHDAY and MEASURE_TIME come back as epoch milliseconds
        // and are each wrapped in a new Date.
        entity.setRegisterTime(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
        entity.setDeviceType(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setLastSyncTime(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setBirthday(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
        entity.setRemark(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSignature(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setToken(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAccountType(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setBodyfatGoal(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setInitialWeight(cursor.getFloat(offset + 27));
        entity.setInitialBodyfat(cursor.getFloat(offset + 28));
        // The two reach-goal flags and the four int fields at indexes 33 to 36 are read the same
        // way as the NOT NULL floats above, with no null check.
        entity.setReachGoalWeightFlag(cursor.getInt(offset + 29));
        entity.setReachGoalBodyfatFlag(cursor.getInt(offset + 30));
        entity.setRegionCode(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPhone(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setWeighingMode(cursor.getInt(offset + 33));
        entity.setDumpFlag(cursor.getInt(offset + 34));
        entity.setSellFlag(cursor.getInt(offset + 35));
        entity.setPasswordPresentFlag(cursor.getInt(offset + 36));
        entity.setIndexExtension(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setPersonBodyShape(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setPersonGoal(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        // Read with getLong to keep the full 64-bit value that bindValues wrote with bindLong.
        entity.setServerId(cursor.isNull(offset + 40) ? null : cursor.getLong(offset + 40));
        entity.setUserType(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setMeasureTime(cursor.isNull(offset + 42) ? null : new java.util.Date(cursor.getLong(offset + 42)));
        entity.setWaterGoal(cursor.isNull(offset + 43) ? null : cursor.getFloat(offset + 43));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Receives the SQLite row id after an insert, which for an INTEGER PRIMARY KEY column is
        // the _id itself. Storing it on the entity lets later update or delete calls find the same
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key instead of a NullPointerException, and an entity whose id
        // was never set also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class the entity has setters, so an existing instance can
        // be refilled in place through the three-argument readEntity.
        return true;
    }

    /** Column metadata for queries; ordinals follow the CREATE TABLE order. */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, Java type, field name, a primary-key flag and
         * the column name. The ordinal must equal the cursor index used in readEntity, here 0 for
         * _id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Email = new Property(1, String.class, "email", false, "EMAIL");
        public static final Property AccountName = new Property(2, String.class, "accountName", false, "ACCOUNT_NAME");
        public static final Property Gender = new Property(3, Integer.class, "gender", false, "GENDER");
        public static final Property Height = new Property(4, Integer.class, "height", false, "HEIGHT");
        public static final Property HeightUnit = new Property(5, Integer.class, "heightUnit", false, "HEIGHT_UNIT");
        public static final Property Waistline = new Property(6, Integer.class, "waistline", false, "WAISTLINE");
        public static final Property Hip = new Property(7, Integer.class, "hip", false, "HIP");
        public static final Property PersonType = new Property(8, Integer.class, "personType", false, "PERSON_TYPE");
        public static final Property CategoryType = new Property(9, Integer.class, "categoryType", false, "CATEGORY_TYPE");
        public static final Property WeightUnit = new Property(10, Integer.class, "weightUnit", false, "WEIGHT_UNIT");
        /**
         * float.class rather than Float.class records the primitive field behind a NOT NULL
         * column, as do the other float.class and int.class entries below.
         */
        public static final Property CurrentGoalWeight = new Property(11, float.class, "currentGoalWeight", false, "CURRENT_GOAL_WEIGHT");
        public static final Property WeightGoal = new Property(12, Float.class, "weightGoal", false, "WEIGHT_GOAL");
        public static final Property WeightGoalUnit = new Property(13, Integer.class, "weightGoalUnit", false, "WEIGHT_GOAL_UNIT");
        public static final Property Locale = new Property(14, String.class, "locale", false, "LOCALE");
        public static final Property AvatarUrl = new Property(15, String.class, "avatarUrl", false, "AVATAR_URL");
        public static final Property NickName = new Property(16, String.class, "nickName", false, "NICK_NAME");
        public static final Property Weight = new Property(17, Float.class, "weight", false, "WEIGHT");
        public static final Property RegisterTime = new Property(18, java.util.Date.class, "registerTime", false, "REGISTER_TIME");
        public static final Property DeviceType = new Property(19, Integer.class, "deviceType", false, "DEVICE_TYPE");
        public static final Property LastSyncTime = new Property(20, java.util.Date.class, "lastSyncTime", false, "LAST_SYNC_TIME");
        public static final Property Birthday = new Property(21, java.util.Date.class, "birthday", false, "BIRTHDAY");
        public static final Property Remark = new Property(22, String.class, "remark", false, "REMARK");
        public static final Property Signature = new Property(23, String.class, "signature", false, "SIGNATURE");
        public static final Property Token = new Property(24, String.class, "token", false, "TOKEN");
        public static final Property AccountType = new Property(25, Integer.class, "accountType", false, "ACCOUNT_TYPE");
        public static final Property BodyfatGoal = new Property(26, String.class, "bodyfatGoal", false, "BODYFAT_GOAL");
        public static final Property InitialWeight = new Property(27, float.class, "initialWeight", false, "INITIAL_WEIGHT");
        public static final Property InitialBodyfat = new Property(28, float.class, "initialBodyfat", false, "INITIAL_BODYFAT");
        public static final Property ReachGoalWeightFlag = new Property(29, int.class, "reachGoalWeightFlag", false, "REACH_GOAL_WEIGHT_FLAG");
        public static final Property ReachGoalBodyfatFlag = new Property(30, int.class, "reachGoalBodyfatFlag", false, "REACH_GOAL_BODYFAT_FLAG");
        public static final Property RegionCode = new Property(31, String.class, "regionCode", false, "REGION_CODE");
        public static final Property Phone = new Property(32, String.class, "phone", false, "PHONE");
        public static final Property WeighingMode = new Property(33, int.class, "weighingMode", false, "WEIGHING_MODE");
        public static final Property DumpFlag = new Property(34, int.class, "dumpFlag", false, "DUMP_FLAG");
        public static final Property SellFlag = new Property(35, int.class, "sellFlag", false, "SELL_FLAG");
        public static final Property PasswordPresentFlag = new Property(36, int.class, "passwordPresentFlag", false, "PASSWORD_PRESENT_FLAG");
        public static final Property IndexExtension = new Property(37, Integer.class, "indexExtension", false, "INDEX_EXTENSION");
        public static final Property PersonBodyShape = new Property(38, Integer.class, "personBodyShape", false, "PERSON_BODY_SHAPE");
        public static final Property PersonGoal = new Property(39, Integer.class, "personGoal", false, "PERSON_GOAL");
        public static final Property ServerId = new Property(40, Long.class, "serverId", false, "SERVER_ID");
        public static final Property UserType = new Property(41, Integer.class, "userType", false, "USER_TYPE");
        public static final Property MeasureTime = new Property(42, java.util.Date.class, "measureTime", false, "MEASURE_TIME");
        /**
         * The last ordinal, 43, must stay in step with the final column of createTable and with
         * parameter 44 in bindValues.
         */
        public static final Property WaterGoal = new Property(43, Float.class, "waterGoal", false, "WATER_GOAL");
    };

}
