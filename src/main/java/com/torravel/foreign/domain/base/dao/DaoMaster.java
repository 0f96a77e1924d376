/*
 * Sets up the greenDAO database layer for twenty entity tables. Static helpers create or drop each
 * table through that DAO's own generated SQL, and an SQLiteOpenHelper pair runs those helpers when
 * Android opens the file. The open helper must run first so the tables exist. Its database is then
 * passed to the DaoMaster constructor, which records one DaoConfig per DAO class in the inherited
 * daoConfigMap. Each newSession call hands that map and the same database to a new DaoSession,
 * which builds the working DAOs. Raising SCHEMA_VERSION is what makes Android call onUpgrade on an
 * existing file.
 */
package com.torravel.foreign.domain.base.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.torravel.foreign.domain.chart.dao.ChartDataDao;
import com.torravel.foreign.domain.measure.dao.BabyMeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.DeviceInfoDao;
import com.torravel.foreign.domain.measure.dao.GirthGoalDao;
import com.torravel.foreign.domain.measure.dao.GirthMeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.TorraVelBackupDeviceDao;
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao;
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.StorageDataDao;
import com.torravel.foreign.domain.system.dao.RemindDao;
import com.torravel.foreign.domain.system.dao.SystemConfigDao;
import com.torravel.foreign.domain.user.dao.ScaleSecretInfoDao;
import com.torravel.foreign.domain.user.dao.ScaleUserInfoDao;
import com.torravel.foreign.domain.user.dao.ScaleUserInfoSyncDao;
import com.torravel.foreign.domain.user.dao.UserDao;
import com.torravel.foreign.domain.user.dao.UserTermsDao;
import com.torravel.foreign.domain.version.dao.VersionInfoDao;
import com.torravel.foreign.domain.water.dao.WaterRecordInfoDao;
import com.torravel.foreign.domain.wrist.dao.WristBandInfoDao;
import com.torravel.foreign.domain.wrist.dao.WristDataInfoDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 85): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to the superclass. Android compares it with the version
     * stored in the database file, so a file at 84 triggers onUpgrade and a file at 85 opens with
     * no schema change.
     */
    public static final int SCHEMA_VERSION = 85;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the generated CREATE TABLE fails when a table already exists.
        // onCreate passes false because it only runs against a file with no schema yet.
        TorraVelDeviceDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        MeasuredDataDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        ChartDataDao.createTable(db, ifNotExists);
        VersionInfoDao.createTable(db, ifNotExists);
        UserTermsDao.createTable(db, ifNotExists);
        SystemConfigDao.createTable(db, ifNotExists);
        WristDataInfoDao.createTable(db, ifNotExists);
        WristBandInfoDao.createTable(db, ifNotExists);
        StorageDataDao.createTable(db, ifNotExists);
        ScaleUserInfoSyncDao.createTable(db, ifNotExists);
        ScaleUserInfoDao.createTable(db, ifNotExists);
        ScaleSecretInfoDao.createTable(db, ifNotExists);
        BabyMeasuredDataDao.createTable(db, ifNotExists);
        GirthMeasuredDataDao.createTable(db, ifNotExists);
        GirthGoalDao.createTable(db, ifNotExists);
        WaterRecordInfoDao.createTable(db, ifNotExists);
        RemindDao.createTable(db, ifNotExists);
        TorraVelBackupDeviceDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a table that is not there is skipped instead of raising an error.
        // This lets an upgrade run on a file whose older schema lacked some of these twenty
        // tables.
        TorraVelDeviceDao.dropTable(db, ifExists);
        DeviceInfoDao.dropTable(db, ifExists);
        MeasuredDataDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        ChartDataDao.dropTable(db, ifExists);
        VersionInfoDao.dropTable(db, ifExists);
        UserTermsDao.dropTable(db, ifExists);
        SystemConfigDao.dropTable(db, ifExists);
        WristDataInfoDao.dropTable(db, ifExists);
        WristBandInfoDao.dropTable(db, ifExists);
        StorageDataDao.dropTable(db, ifExists);
        ScaleUserInfoSyncDao.dropTable(db, ifExists);
        ScaleUserInfoDao.dropTable(db, ifExists);
        ScaleSecretInfoDao.dropTable(db, ifExists);
        BabyMeasuredDataDao.dropTable(db, ifExists);
        GirthMeasuredDataDao.dropTable(db, ifExists);
        GirthGoalDao.dropTable(db, ifExists);
        WaterRecordInfoDao.dropTable(db, ifExists);
        RemindDao.dropTable(db, ifExists);
        TorraVelBackupDeviceDao.dropTable(db, ifExists);
    }
    
    /**
     * Leaves onUpgrade abstract, so a concrete subclass such as UpgradeHelper must decide what
     * happens when the stored version is below SCHEMA_VERSION.
     */
    public static abstract class BaseOpenHelper extends SQLiteOpenHelper {

        /**
         * The version handed to SQLiteOpenHelper is fixed to SCHEMA_VERSION, so callers cannot
         * open the file at another version through this helper.
         */
        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Android calls onCreate only for a database that has no stored version, so the twenty
            // tables are created once here and the file is then stamped with version 85.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class UpgradeHelper extends BaseOpenHelper {
        public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Every upgrade drops the twenty tables and recreates them empty, whatever oldVersion is,
         * so all stored rows are lost. Keeping data across a version bump would need a different
         * onUpgrade.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Reuses the create path so the new tables match exactly what a fresh install gets.
            onCreate(db);
        }
    }

    /**
     * Expects a database whose tables already exist, normally one from an open helper. Each
     * registerDaoClass call reads the generated DAO class's table and property metadata into a
     * DaoConfig and stores it in daoConfigMap, keyed by that class.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // A DAO left out of this list has no entry in daoConfigMap. DaoSession's lookup for it
        // would then return null and fail when the result is cloned.
        registerDaoClass(TorraVelDeviceDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(MeasuredDataDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(ChartDataDao.class);
        registerDaoClass(VersionInfoDao.class);
        registerDaoClass(UserTermsDao.class);
        registerDaoClass(SystemConfigDao.class);
        registerDaoClass(WristDataInfoDao.class);
        registerDaoClass(WristBandInfoDao.class);
        registerDaoClass(StorageDataDao.class);
        registerDaoClass(ScaleUserInfoSyncDao.class);
        registerDaoClass(ScaleUserInfoDao.class);
        registerDaoClass(ScaleSecretInfoDao.class);
        registerDaoClass(BabyMeasuredDataDao.class);
        registerDaoClass(GirthMeasuredDataDao.class);
        registerDaoClass(GirthGoalDao.class);
        registerDaoClass(WaterRecordInfoDao.class);
        registerDaoClass(RemindDao.class);
        registerDaoClass(TorraVelBackupDeviceDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick another identity scope type, which changes how or whether this
        // session caches loaded entities.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
