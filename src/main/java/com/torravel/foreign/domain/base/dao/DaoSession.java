/*
 * Holds the working DAOs for one unit of database work. For each of twenty tables, the constructor
 * copies the DaoConfig from the master's map and gives the copy an identity scope of the requested
 * type. It then builds a DAO around that copy and this session and registers the DAO under its
 * entity class. Because the copies are per session, two sessions from one DaoMaster share the
 * database and table metadata but keep separate caches of loaded entities. Callers reach tables
 * through the typed getters or through the inherited generic methods, which find the DAO from the
 * entity's class.
 */
package com.torravel.foreign.domain.base.dao;

import android.database.sqlite.SQLiteDatabase;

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

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import measure.BabyMeasuredData;
import pribeLix.BodyCompositionRecord;
import measure.DeviceInfo;
import model.GirthGoal;
import measure.GirthMeasuredData;
import measure.TorraVelBackupDevice;
import measure.TorraVelDevice;
import measure.MeasuredData;

import entity.ScaleSecretInfo;
import model.ScaleUserInfo;
import model.DeviceSyncState;
import model.User;
import entity.UserTerms;

import wrist.WristBandInfo;
import wrist.WristDataInfo;

import com.torravel.foreign.service.model.chart.ChartData;
import entity.VersionInfo;
import remind.Remind;
import syvaNix.KeyValueRecord;
import water.DrinkWaterRecord;

/**
 * Holds one DAO per entity for a session.
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per table, cloned for this session. Each holds the identity scope its DAO reads
     * and fills, and clearIdentityScopes reaches those caches through these fields.
     */
    private final DaoConfig torraVelDeviceConfig;
    private final DaoConfig deviceInfoConfig;
    private final DaoConfig measuredDataConfig;
    private final DaoConfig userConfig;
    private final DaoConfig chartDataConfig;
    private final DaoConfig versionInfoConfig;
    private final DaoConfig userTermsConfig;
    private final DaoConfig systemConfigConfig;
    private final DaoConfig wristDataInfoConfig;
    private final DaoConfig wristBandInfoConfig;
    private final DaoConfig storageDataConfig;
    private final DaoConfig scaleUserInfoSyncConfig;
    private final DaoConfig scaleUserInfoConfig;
    private final DaoConfig scaleSecretInfoConfig;
    private final DaoConfig babyMeasuredDataConfig;
    private final DaoConfig girthMeasuredDataConfig;
    private final DaoConfig girthGoalConfig;
    private final DaoConfig waterRecordInfoConfig;
    private final DaoConfig remindConfig;
    private final DaoConfig torraVelBackupDeviceConfig;
    /**
     * Built once in the constructor and final, so each getter hands out the same DAO instance for
     * the whole life of the session.
     */
    private final TorraVelDeviceDao torraVelDeviceDao;
    private final DeviceInfoDao deviceInfoDao;
    private final MeasuredDataDao measuredDataDao;
    private final UserDao userDao;
    private final ChartDataDao chartDataDao;
    private final VersionInfoDao versionInfoDao;
    private final UserTermsDao userTermsDao;
    private final SystemConfigDao systemConfigDao;
    private final WristDataInfoDao wristDataInfoDao;
    private final WristBandInfoDao wristBandInfoDao;
    private final StorageDataDao storageDataDao;
    private final ScaleUserInfoSyncDao scaleUserInfoSyncDao;
    private final ScaleUserInfoDao scaleUserInfoDao;
    private final ScaleSecretInfoDao scaleSecretInfoDao;
    private final BabyMeasuredDataDao babyMeasuredDataDao;
    private final GirthMeasuredDataDao girthMeasuredDataDao;
    private final GirthGoalDao girthGoalDao;
    private final WaterRecordInfoDao waterRecordInfoDao;
    private final RemindDao remindDao;
    private final TorraVelBackupDeviceDao torraVelBackupDeviceDao;

    /**
     * daoConfigMap must hold an entry for each of the twenty DAO classes used below.
     * DaoMaster.newSession supplies the map from its constructor, which registers exactly these
     * classes; a missing entry makes get return null and the clone call throw.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Gives the inherited session methods, such as running work inside a transaction, the same
        // database that the DAOs built below use.
        super(db);

        // Cloning leaves the master's template untouched, so the identity scope set on the next
        // line belongs to this session alone. Without the clone, sessions made from one master
        // would share a single cache.
        torraVelDeviceConfig = daoConfigMap.get(TorraVelDeviceDao.class).clone();
        // The scope type passed in decides whether and how loaded entities of this table are
        // cached. The same type is applied to each of the twenty configs.
        torraVelDeviceConfig.initIdentityScope(type);

        deviceInfoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoConfig.initIdentityScope(type);

        measuredDataConfig = daoConfigMap.get(MeasuredDataDao.class).clone();
        measuredDataConfig.initIdentityScope(type);

        userConfig = daoConfigMap.get(UserDao.class).clone();
        userConfig.initIdentityScope(type);

        chartDataConfig = daoConfigMap.get(ChartDataDao.class).clone();
        chartDataConfig.initIdentityScope(type);

        versionInfoConfig = daoConfigMap.get(VersionInfoDao.class).clone();
        versionInfoConfig.initIdentityScope(type);

        userTermsConfig = daoConfigMap.get(UserTermsDao.class).clone();
        userTermsConfig.initIdentityScope(type);

        systemConfigConfig = daoConfigMap.get(SystemConfigDao.class).clone();
        systemConfigConfig.initIdentityScope(type);

        wristDataInfoConfig = daoConfigMap.get(WristDataInfoDao.class).clone();
        wristDataInfoConfig.initIdentityScope(type);

        wristBandInfoConfig = daoConfigMap.get(WristBandInfoDao.class).clone();
        wristBandInfoConfig.initIdentityScope(type);

        storageDataConfig = daoConfigMap.get(StorageDataDao.class).clone();
        storageDataConfig.initIdentityScope(type);

        scaleUserInfoSyncConfig = daoConfigMap.get(ScaleUserInfoSyncDao.class).clone();
        scaleUserInfoSyncConfig.initIdentityScope(type);

        scaleUserInfoConfig = daoConfigMap.get(ScaleUserInfoDao.class).clone();
        scaleUserInfoConfig.initIdentityScope(type);

        scaleSecretInfoConfig = daoConfigMap.get(ScaleSecretInfoDao.class).clone();
        scaleSecretInfoConfig.initIdentityScope(type);

        babyMeasuredDataConfig = daoConfigMap.get(BabyMeasuredDataDao.class).clone();
        babyMeasuredDataConfig.initIdentityScope(type);

        girthMeasuredDataConfig = daoConfigMap.get(GirthMeasuredDataDao.class).clone();
        girthMeasuredDataConfig.initIdentityScope(type);

        girthGoalConfig = daoConfigMap.get(GirthGoalDao.class).clone();
        girthGoalConfig.initIdentityScope(type);

        waterRecordInfoConfig = daoConfigMap.get(WaterRecordInfoDao.class).clone();
        waterRecordInfoConfig.initIdentityScope(type);

        remindConfig = daoConfigMap.get(RemindDao.class).clone();
        remindConfig.initIdentityScope(type);

        torraVelBackupDeviceConfig = daoConfigMap.get(TorraVelBackupDeviceDao.class).clone();
        torraVelBackupDeviceConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO takes the
        // identity scope from its config when it is constructed. Passing this gives each DAO the
        // session it belongs to.
        torraVelDeviceDao = new TorraVelDeviceDao(torraVelDeviceConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoConfig, this);
        measuredDataDao = new MeasuredDataDao(measuredDataConfig, this);
        userDao = new UserDao(userConfig, this);
        chartDataDao = new ChartDataDao(chartDataConfig, this);
        versionInfoDao = new VersionInfoDao(versionInfoConfig, this);
        userTermsDao = new UserTermsDao(userTermsConfig, this);
        systemConfigDao = new SystemConfigDao(systemConfigConfig, this);
        wristDataInfoDao = new WristDataInfoDao(wristDataInfoConfig, this);
        wristBandInfoDao = new WristBandInfoDao(wristBandInfoConfig, this);
        storageDataDao = new StorageDataDao(storageDataConfig, this);
        scaleUserInfoSyncDao = new ScaleUserInfoSyncDao(scaleUserInfoSyncConfig, this);
        scaleUserInfoDao = new ScaleUserInfoDao(scaleUserInfoConfig, this);
        scaleSecretInfoDao = new ScaleSecretInfoDao(scaleSecretInfoConfig, this);
        babyMeasuredDataDao = new BabyMeasuredDataDao(babyMeasuredDataConfig, this);
        girthMeasuredDataDao = new GirthMeasuredDataDao(girthMeasuredDataConfig, this);
        girthGoalDao = new GirthGoalDao(girthGoalConfig, this);
        waterRecordInfoDao = new WaterRecordInfoDao(waterRecordInfoConfig, this);
        remindDao = new RemindDao(remindConfig, this);
        torraVelBackupDeviceDao = new TorraVelBackupDeviceDao(torraVelBackupDeviceConfig, this);

        // Maps entity classes to DAOs so that inherited generic calls such as insert(entity) or
        // load(Class, key) find the right DAO from the object's class. The entity name need not
        // match the DAO name: for example, KeyValueRecord objects go through systemConfigDao.
        registerDao(TorraVelDevice.class, torraVelDeviceDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(MeasuredData.class, measuredDataDao);
        registerDao(User.class, userDao);
        registerDao(ChartData.class, chartDataDao);
        registerDao(VersionInfo.class, versionInfoDao);
        registerDao(UserTerms.class, userTermsDao);
        registerDao(KeyValueRecord.class, systemConfigDao);
        registerDao(WristDataInfo.class, wristDataInfoDao);
        registerDao(WristBandInfo.class, wristBandInfoDao);
        // StorageDataDao serves BodyCompositionRecord and, on the next line, ScaleUserInfoSyncDao
        // serves DeviceSyncState. Generic session calls must pass these entity classes, not names
        // derived from the DAOs.
        registerDao(BodyCompositionRecord.class, storageDataDao);
        registerDao(DeviceSyncState.class, scaleUserInfoSyncDao);
        registerDao(ScaleUserInfo.class, scaleUserInfoDao);
        registerDao(ScaleSecretInfo.class, scaleSecretInfoDao);
        registerDao(BabyMeasuredData.class, babyMeasuredDataDao);
        registerDao(GirthMeasuredData.class, girthMeasuredDataDao);
        registerDao(GirthGoal.class, girthGoalDao);
        // DrinkWaterRecord is the entity class for waterRecordInfoDao, so a generic load for water
        // records needs DrinkWaterRecord.class.
        registerDao(DrinkWaterRecord.class, waterRecordInfoDao);
        registerDao(Remind.class, remindDao);
        registerDao(TorraVelBackupDevice.class, torraVelBackupDeviceDao);
    }
    
    /**
     * Empties each table's entity cache in this session, so the next load rereads rows from the
     * database instead of returning objects cached earlier. This matters after rows were changed
     * outside this session. Stored rows and other sessions' caches are not touched.
     */
    public void clearIdentityScopes() {
        // Each scope cleared here is the one attached to this session's cloned config in the
        // constructor, so only this session's cached objects are dropped.
        torraVelDeviceConfig.getIdentityScope().clear();
        deviceInfoConfig.getIdentityScope().clear();
        measuredDataConfig.getIdentityScope().clear();
        userConfig.getIdentityScope().clear();
        chartDataConfig.getIdentityScope().clear();
        versionInfoConfig.getIdentityScope().clear();
        userTermsConfig.getIdentityScope().clear();
        systemConfigConfig.getIdentityScope().clear();
        wristDataInfoConfig.getIdentityScope().clear();
        wristBandInfoConfig.getIdentityScope().clear();
        storageDataConfig.getIdentityScope().clear();
        scaleUserInfoSyncConfig.getIdentityScope().clear();
        scaleUserInfoConfig.getIdentityScope().clear();
        scaleSecretInfoConfig.getIdentityScope().clear();
        babyMeasuredDataConfig.getIdentityScope().clear();
        girthMeasuredDataConfig.getIdentityScope().clear();
        girthGoalConfig.getIdentityScope().clear();
        waterRecordInfoConfig.getIdentityScope().clear();
        remindConfig.getIdentityScope().clear();
        torraVelBackupDeviceConfig.getIdentityScope().clear();
    }

    /**
     * The typed getters return the DAO built in the constructor. They do no lookup and never
     * create a new instance, so the DAOs share this session's caches and database.
     */
    public WristBandInfoDao getWristBandInfoDao() {
        return wristBandInfoDao;
    }

    public WristDataInfoDao getWristDataInfoDao() {
        return wristDataInfoDao;
    }

    public ScaleUserInfoSyncDao getScaleUserInfoSyncDao() {
        return scaleUserInfoSyncDao;
    }

    public BabyMeasuredDataDao getBabyMeasuredDataDao() {
        return babyMeasuredDataDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public ChartDataDao getChartDataDao() {
        return chartDataDao;
    }

    public GirthGoalDao getGirthGoalDao() {
        return girthGoalDao;
    }

    public GirthMeasuredDataDao getGirthMeasuredDataDao() {
        return girthMeasuredDataDao;
    }

    public TorraVelBackupDeviceDao getTorraVelBackupDeviceDao() {
        return torraVelBackupDeviceDao;
    }

    public TorraVelDeviceDao getTorraVelDeviceDao() {
        return torraVelDeviceDao;
    }

    public RemindDao getRemindDao() {
        return remindDao;
    }

    public MeasuredDataDao getMeasuredDataDao() {
        return measuredDataDao;
    }

    public ScaleSecretInfoDao getScaleSecretInfoDao() {
        return scaleSecretInfoDao;
    }

    public ScaleUserInfoDao getScaleUserInfoDao() {
        return scaleUserInfoDao;
    }

    public StorageDataDao getStorageDataDao() {
        return storageDataDao;
    }

    public SystemConfigDao getSystemConfigDao() {
        return systemConfigDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserTermsDao getUserTermsDao() {
        return userTermsDao;
    }

    public VersionInfoDao getVersionInfoDao() {
        return versionInfoDao;
    }

    public WaterRecordInfoDao getWaterRecordInfoDao() {
        return waterRecordInfoDao;
    }

}
