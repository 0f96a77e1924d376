/*
 * Keeps one shared DaoSession in a static field. init builds it from the database file "app.db",
 * and every getter reads that field when it is called, so all the aliases see the same session.
 * Calling init again replaces the session for every caller. Each DAO getter reads daoSession, so
 * calling one before init throws a NullPointerException.
 */
package com.torravel.foreign.domain.base.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torravel.foreign.domain.measure.dao.BabyMeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.DeviceInfoDao;
import com.torravel.foreign.domain.measure.dao.GirthGoalDao;
import com.torravel.foreign.domain.measure.dao.GirthMeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.TorraVelBackupDeviceDao;
import com.torravel.foreign.domain.system.dao.RemindDao;
import com.torravel.foreign.domain.user.dao.ScaleSecretInfoDao;
import com.torravel.foreign.domain.user.dao.ScaleUserInfoDao;
import com.torravel.foreign.domain.user.dao.UserDao;
import com.torravel.foreign.domain.user.dao.UserTermsDao;
import com.torravel.foreign.domain.version.dao.VersionInfoDao;
import com.torravel.foreign.domain.wrist.dao.WristDataInfoDao;

/**
 * Opens the app database once (init) and hands out the session and its DAOs. Callers reach it as
 * DaoManager.INSTANCE, DaoManager.getInstance(), DaoManager.instance() / DaoManager.instance
 * and DaoManager.Companion (all the same object), or the static DaoManager.daoSession.
 */
public class DaoManager {

    /**
     * Changing this name makes init open a different database file, and the old data is left
     * behind in the old one.
     */
    private static final String DB_NAME = "app.db";

    /**
     * Created when the class loads. The two alias fields and both static getters return this same
     * object, which keeps no state of its own.
     */
    public static final DaoManager INSTANCE = new DaoManager();
    public static final DaoManager instance = INSTANCE;
    public static final DaoManager Companion = INSTANCE;

    /** Set by init; null before it. */
    public static DaoSession daoSession;

    /**
     * Private so no second manager can be made. It would not matter much anyway, because all state
     * is in the static daoSession.
     */
    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    public static DaoManager instance() {
        return INSTANCE;
    }

    /** Opens (or creates) the database; an older schema version is dropped and recreated. */
    public static void init(Context context) {
        // Uses the application context so the helper never keeps a reference to an Activity that
        // is passed in. The null argument asks for the default cursor factory.
        SQLiteDatabase db = new DaoMaster.UpgradeHelper(context.getApplicationContext(), DB_NAME, null)
                .getWritableDatabase();
        // Each call makes a new session and overwrites the static field. DAOs that callers fetched
        // earlier from the old session are not updated.
        daoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * This getter, like each DAO getter below, reads daoSession on every call. It throws a
     * NullPointerException if init has not run yet.
     */
    public UserDao getUserDao() {
        return daoSession.getUserDao();
    }

    public UserTermsDao getUserTermsDao() {
        return daoSession.getUserTermsDao();
    }

    public ScaleUserInfoDao getScaleUserInfoDao() {
        return daoSession.getScaleUserInfoDao();
    }

    public ScaleSecretInfoDao getScaleSecretInfoDao() {
        return daoSession.getScaleSecretInfoDao();
    }

    public VersionInfoDao getVersionInfoDao() {
        return daoSession.getVersionInfoDao();
    }

    public RemindDao getRemindDao() {
        return daoSession.getRemindDao();
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return daoSession.getDeviceInfoDao();
    }

    public TorraVelBackupDeviceDao getTorraVelBackupDeviceDao() {
        return daoSession.getTorraVelBackupDeviceDao();
    }

    public BabyMeasuredDataDao getBabyMeasuredDataDao() {
        return daoSession.getBabyMeasuredDataDao();
    }

    public GirthMeasuredDataDao getGirthMeasuredDataDao() {
        return daoSession.getGirthMeasuredDataDao();
    }

    public GirthGoalDao getGirthGoalDao() {
        return daoSession.getGirthGoalDao();
    }

    public WristDataInfoDao getWristDataInfoDao() {
        return daoSession.getWristDataInfoDao();
    }
}
