/*
 * Resolves weighing devices and their catalogue details for the measuring feature: it saves and
 * removes bound devices, mirrors them into a backup table, and joins each stored device with a
 * device-info record by scale name and internal model. Local tables are read first. A server query
 * keyed by the same pair runs only when nothing is found, and then the local table is read again
 * or a default record is built. The pair "MANUALINPUT"/"0000" is always answered with a
 * manual-input record, and a response counts as successful only when its status_code is "20000".
 * Most lookups return Observables passed through applySchedulers from the base class.
 */
package com.torravel.foreign.measure.bizcase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.bizcase.BaseBizCase;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.measure.dao.TorraVelBackupDeviceDao;
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao;
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao;
import com.torravel.foreign.domain.measure.repository.DeviceInfoRepository;
import com.torravel.foreign.domain.measure.repository.DeviceRepository;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.measure.mapper.DeviceInfoMapper;
import com.torravel.foreign.measure.mapper.TorraVelDeviceMapper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.store.Converter;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.utils.ImageLoader;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.Query;

import androidx.annotation.CheckResult;

import measure.TorraVelDevice;
import measure.DeviceInfo;
import measure.TorraVelBackupDevice;

import feature.FeatureFlags;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Function;

import logging.LogUtils;

/**
 * 设备相关的业务操作
 */
public class MeasureDeviceBizCase extends BaseBizCase {

    private DeviceRepository deviceRepository;
    private DeviceInfoRepository deviceInfoRepository;
    private TorraVelDeviceMapper deviceMapper;
    private DeviceInfoMapper deviceInfoMapper;
    private UserRepositoryImpl userRepository;

    /**
     * Taken from the shared DAO session when the object is built, so DaoManager.daoSession must
     * already be set up; only the raw SQL in listMeasuredDataByUsers uses it.
     */
    private SQLiteDatabase database;

    public MeasureDeviceBizCase() {
        this.deviceRepository = new DeviceRepository();
        this.deviceInfoRepository = new DeviceInfoRepository();
        this.database = DaoManager.daoSession.getDatabase();
        this.deviceMapper = new TorraVelDeviceMapper();
        this.deviceInfoMapper = new DeviceInfoMapper();
        this.userRepository = new UserRepositoryImpl();
    }

    /**
     * Builds the info for fetchDeviceInfo after a server reply. An empty device_model_ary, a
     * non-"20000" status or a null reply all give a record made from the name, model and device
     * type. Otherwise the record is read back from the local repository and its four image URLs
     * are passed to ImageUtils.downloadImage before it is returned.
     */
    private DeviceInfoModel buildDeviceInfoFromResponse(String scaleName, String internalModel, int deviceType, JsonObject response) throws Exception {
        if (response != null && response.get("status_code").getAsString().equalsIgnoreCase("20000")) {
            JsonArray array = response.get("device_model_ary").getAsJsonArray();
            if (array.size() == 0) {
                LogUtils.debug("BleCase", "成功返回,未识别设备信息");
                return DeviceInfoModel.create(scaleName, internalModel, deviceType);
            } else {
                LogUtils.debug("BleCase", "成功返回并且有对应的设备信息: jsonObject => " + response);
                DeviceInfo deviceInfo = deviceInfoRepository.findByScaleAndModel(scaleName, internalModel);
                DeviceInfoModel dm = deviceInfoMapper.toDeviceInfoModel(deviceInfo);
                //下载图片
                ImageUtils.downloadImage(dm.iconUrl);
                ImageUtils.downloadImage(dm.imageUrl);
                ImageUtils.downloadImage(dm.logoUrl);
                ImageUtils.downloadImage(dm.backgroundUrl);
                LogUtils.debug("BleCase", "成功返回并且有对应的设备信息: dm => " + dm);
                return dm;
            }
        } else {
            LogUtils.debug("BleCase", "成功返回,状态码非20000");
            return DeviceInfoModel.create(scaleName, internalModel, deviceType);
        }

    }

    /**
     * Same decision as buildDeviceInfoFromResponse, used by fetchDeviceInfoRemote, but the
     * fallback is the default record without a device type and no images are downloaded.
     */
    private DeviceInfoModel buildDeviceInfoFromRemote(String scaleName, String internalModel, JsonObject response) throws Exception {
        if (response != null && response.get("status_code").getAsString().equalsIgnoreCase("20000")) {
            JsonArray array = response.get("device_model_ary").getAsJsonArray();
            if (array.size() == 0) {
                LogUtils.info("BleCase", "成功返回,未识别设备信息");
                return DeviceInfoModel.createDefault(scaleName, internalModel);
            } else {
                LogUtils.info("BleCase", "成功返回并且有对应的设备信息");
                DeviceInfo deviceInfo = deviceInfoRepository.findByScaleAndModel(scaleName, internalModel);
                return deviceInfoMapper.toDeviceInfoModel(deviceInfo);
            }
        } else {
            LogUtils.info("BleCase", "成功返回,状态码非20000");
            return DeviceInfoModel.createDefault(scaleName, internalModel);
        }

    }

    /**
     * Used by onErrorReturn, so a failed request still emits a default record rather than ending
     * the stream with an error.
     */
    private static DeviceInfoModel errorDeviceInfo(String scaleName, String internalModel, Throwable throwable) throws Exception {
        LogUtils.info("BleCase", "错误返回原因: " + throwable.getLocalizedMessage());
        return DeviceInfoModel.createDefault(scaleName, internalModel);
    }

    /**
     * Sends a one-element JSON array of device_type and internal_model with updated_stamp 0, and
     * attaches the resulting info to km. On success the info is looked up locally by type or
     * scale, using isType1Scale; any other status gives a default record. The same km instance is
     * modified and emitted, so callers holding it see the new deviceInfo.
     */
    @CheckResult
    private Observable<TorraVelDeviceModel> uploadDeviceAndResolve(TorraVelDeviceModel km) {
        JsonArray deviceArray = new JsonArray();
        JsonObject deviceJO = new JsonObject();
        deviceJO.addProperty("device_type", km.deviceType);
        deviceJO.addProperty("internal_model", km.internalModel);
        deviceJO.addProperty("updated_stamp", 0);
        deviceArray.add(deviceJO);

        return applySchedulers(deviceInfoRepository.fetchDeviceModelsByJson(deviceArray.toString())
                .map(new Function<JsonObject, TorraVelDeviceModel>() {
                    @Override
                    public TorraVelDeviceModel apply(JsonObject jsonObject) throws Exception {
                        if (jsonObject != null && jsonObject.get("status_code").getAsString().equalsIgnoreCase("20000")) {
                            DeviceInfo localDeviceInfo = deviceInfoRepository.findDeviceByTypeOrScale(km.scaleName, km.internalModel, km.isType1Scale());
                            km.deviceInfo = deviceInfoMapper.toDeviceInfoModel(localDeviceInfo);
                        } else {
                            km.deviceInfo = defaultDeviceInfo(km.scaleName, km.internalModel);
                        }
                        return km;
                    }
                }));
    }

    /**
     * 保存设备信息
     */
    public Observable<JsonObject> saveDevice(TorraVelDeviceModel km, boolean sync) {
        // New records start with upload status 0; deviceRepository.addDevice receives this entity
        // together with the model's upload request and the sync flag.
        TorraVelDevice device = new TorraVelDevice();
        device.setUploadStatus(0);
        device.setMac(km.mac);
        device.setScaleName(km.scaleName);
        device.setInternalModel(km.internalModel);
        device.setDecoderType(km.decoderType);
        device.setScaleType(km.scaleType);
        device.setAlias(km.alias);
        device.setHwSoftwareVersion(km.hwSoftwareVersion);
        // The wifi name is set only when non-empty, so a blank value leaves the entity field as
        // the entity class initialises it.
        if (!TextUtils.isEmpty(km.wifiName)) {
            device.setWifiName(km.wifiName);
        }
        device.setProductCategory(km.productCategory);
        device.setUserId(km.bindUserId);
        // A missing bind time becomes the current time and is written back into km as well, so the
        // caller's model and the saved row carry the same value.
        if (km.bindTime == null) {
            km.bindTime = new Date(System.currentTimeMillis());
        }
        device.setBindTime(km.bindTime);
        // A null device type is stored as 0.
        if (km.deviceType != null) {
            device.setDeviceType(km.deviceType);
        } else {
            device.setDeviceType(0);
        }
        Log.e("TAG",device.getScaleName()+"======"+device.getInternalModel());
        return applySchedulers(deviceRepository.addDevice(device, km.buildUploadRequest(), sync));
    }

    /**
     * Finds the device row by MAC, stores the sendBackup flag, and then copies the row into the
     * backup table. Nothing happens when no row has that MAC.
     */
    public void updateDeviceAndBackup(TorraVelDeviceModel km, boolean sendBackup) {
        AbstractDao<TorraVelDevice, Long> dao = DaoManager.daoSession.getTorraVelDeviceDao();
        Query<TorraVelDevice> qb = dao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.Mac.eq(km.mac))
                .limit(1)
                .build();
        TorraVelDevice device = qb.unique();
        if (device != null) {
            device.setSendBackup(sendBackup);
            dao.update(device);

            AbstractDao<TorraVelBackupDevice, Long> backupDao = DaoManager.daoSession.getTorraVelBackupDeviceDao();
            Query<TorraVelBackupDevice> backupQb = backupDao.queryBuilder()
                    .where(TorraVelBackupDeviceDao.Properties.Mac.eq(device.getMac()))
                    .limit(1)
                    .build();
            TorraVelBackupDevice oldBackup = backupQb.unique();

            // The backup copy takes the old backup's record id, so insertOrReplace targets that
            // record instead of adding a second backup for the MAC.
            TorraVelBackupDevice device1 = DeviceRepository.toBackup(device);
            if (oldBackup != null) {
                device1.setRecordId(oldBackup.getRecordId());
            }
            backupDao.insertOrReplace(device1);
        }
    }

    /**
     * Looks up info by internal model alone, ignoring the scale name, and falls back to a default
     * record built from both values when the mapper returns null.
     */
    public DeviceInfoModel getLocalDeviceInfo(String scaleName, String internalModel) {
        if (scaleName.equalsIgnoreCase("MANUALINPUT") && internalModel.equalsIgnoreCase("0000")) {
            return DeviceInfoModel.createManualInput(scaleName, internalModel);
        }
        DeviceInfo localInfo = deviceInfoRepository.findDeviceInfoByInternalModel(internalModel);
        DeviceInfoModel dm = deviceInfoMapper.toDeviceInfoModel(localInfo);
        if (dm == null) {
            return DeviceInfoModel.createDefault(scaleName, internalModel);
        }
        return dm;
    }

    public Observable<DeviceInfoModel> fetchDeviceInfo(final String scaleName, final String internalModel, final int deviceType) {
        // Scale name "QN-HS" forces device type 5 for any record built from the reply; for example
        // ("QN-HS", "A1", 2) builds with 5, while ("X", "A1", 2) keeps 2.
        final int newDeviceType;
        if(scaleName.equals("QN-HS")){
            newDeviceType = 5;
        }else{
            newDeviceType = deviceType;
        }
        LogUtils.debug("BleCase", "设备内部型号是:" + internalModel);
        //先从本地查,本地没有再去请求
        DeviceInfo deviceInfo = deviceInfoRepository.findDeviceByScaleAndModel(scaleName, internalModel);

        DeviceInfoModel dm = deviceInfoMapper.toDeviceInfoModel(deviceInfo);

        // The manual-input pair is checked after the local lookup, so that lookup still runs but
        // its result is ignored for this pair.
        if (scaleName.equalsIgnoreCase("MANUALINPUT") && internalModel.equalsIgnoreCase("0000")) {
            return applySchedulers(Observable.just(DeviceInfoModel.createManualInput(scaleName, internalModel)));
        }
        if (dm == null) {
            // The query is built with a timestamp of 0L, and the reply is mapped on the stream by
            // buildDeviceInfoFromResponse.
            String request = Converter.INSTANCE.buildDeviceQuery(scaleName, internalModel, 0L);
            LogUtils.debug("BleCase", "成功 => " + request);
            return applySchedulers(deviceInfoRepository.fetchDeviceModelsByJson(request).map(new Function<JsonObject, DeviceInfoModel>() {
                @Override
                public DeviceInfoModel apply(JsonObject jsonObject) throws Exception {
                    return buildDeviceInfoFromResponse(scaleName, internalModel, newDeviceType, jsonObject);
                }
            }));
        } else {
            return applySchedulers(Observable.just(dm));
        }
    }

    /**
     * useLast decides whether a local miss goes to the server: false returns the default record at
     * once, and true sends the query. Request or mapping errors become a default record through
     * onErrorReturn, which is applied after applySchedulers.
     */
    public Observable<DeviceInfoModel> fetchDeviceInfoRemote(final String scaleName, final String internalModel, final boolean useLast) {
        LogUtils.info("BleCase", "设备内部型号是:" + internalModel);
        if (scaleName.equalsIgnoreCase("MANUALINPUT") && internalModel.equalsIgnoreCase("0000")) {
            return applySchedulers(Observable.just(DeviceInfoModel.createManualInput(scaleName, internalModel)));
        }
        //先从本地查,本地没有再去请求,发生异常时返回默认dm
        DeviceInfo localDeviceInfo = deviceInfoRepository.findByScaleAndModel(scaleName, internalModel);
        DeviceInfoModel dm = deviceInfoMapper.toDeviceInfoModel(localDeviceInfo);
        if (dm == null) {
            if (!useLast) {
                return applySchedulers(Observable.just(DeviceInfoModel.createDefault(scaleName, internalModel)));
            } else {
                String request = Converter.INSTANCE.buildDeviceQuery(scaleName, internalModel, 0L);
                return applySchedulers(deviceInfoRepository.fetchDeviceModelsByJson(request).map(new Function<JsonObject, DeviceInfoModel>() {
                    @Override
                    public DeviceInfoModel apply(JsonObject jsonObject) throws Exception {
                        return buildDeviceInfoFromRemote(scaleName, internalModel, jsonObject);
                    }
                })).onErrorReturn(new Function<Throwable, DeviceInfoModel>() {
                    @Override
                    public DeviceInfoModel apply(Throwable throwable) throws Exception {
                        return errorDeviceInfo(scaleName, internalModel, throwable);
                    }
                });
            }
        } else {
            return applySchedulers(Observable.just(dm));
        }
    }

    /**
     * Synchronous lookup that never returns null. A type-1 device gives the band placeholder when
     * the config flag stored for the owner user's serverId is true. Otherwise the info is looked
     * up by internal model, then by "0000", and finally a default for "UNKNOW"/"0000" is built.
     */
    public DeviceInfoModel getDeviceInfoOrDefault(String scaleName, String internalModel, int deviceType) {
        if (scaleName.equalsIgnoreCase("MANUALINPUT") && internalModel.equalsIgnoreCase("0000")) {
            return DeviceInfoModel.createManualInput(scaleName, internalModel);
        }
        if (deviceType == 1 &&
                ConfigStore.INSTANCE.getBoolean("key_band_placeholder_info", false,
                        UserManager.INSTANCE.getOwnerUser().serverId)) {
            return DeviceInfoModel.createQnBand(scaleName, internalModel);
        } else {
            DeviceInfo localInfo = deviceInfoRepository.findDeviceInfoByInternalModel(internalModel);
            if (localInfo == null) {
                localInfo = deviceInfoRepository.findDeviceInfoByInternalModel("0000");
            }
            DeviceInfoModel dm = deviceInfoMapper.toDeviceInfoModel(localInfo);
            if (dm == null) {
                return defaultDeviceInfo("UNKNOW", "0000");
            } else {
                return dm;
            }
        }
    }

    /**
     * Returns null when the repository has no device for this MAC and user; otherwise the model
     * always carries info, either local or default.
     */
    public TorraVelDeviceModel findDeviceByMac(String mac, long userId) {
        TorraVelDevice device = deviceRepository.findDevice(mac, userId);
        TorraVelDeviceModel dm = deviceMapper.toDeviceModel(device);

        if (dm != null) {
            DeviceInfo deviceInfo = deviceInfoRepository.findDeviceByScaleAndModel(dm.scaleName, dm.internalModel);
            DeviceInfoModel dim = deviceInfoMapper.toDeviceInfoModel(deviceInfo);
            if (dim == null) {
                dim = defaultDeviceInfo(dm.scaleName, dm.internalModel);
            }
            dm.deviceInfo = dim;
        }

        return dm;
    }

    /**
     * 根据用户ID列表过滤、并且返回最新的测量数据
     */
    public List<MeasuredDataModel> listMeasuredDataByUsers(int requireResistance, List<Long> userIds) {
        // Selects weight, user id and resistance with max of the timestamp and groups by user, so
        // SQLite fills the bare columns from each user's newest row. The fourth column, the max
        // timestamp, is not read from the cursor.
        StringBuilder sql = new StringBuilder("select " +
                MeasuredDataDao.Properties.Weight.columnName + "," +
                MeasuredDataDao.Properties.UserId.columnName + "," +
                MeasuredDataDao.Properties.Resistance.columnName + ",max(" + MeasuredDataDao.Properties.TimeStamp.columnName + ") from MEASURED_DATA");
        List<MeasuredDataModel> list = new ArrayList<MeasuredDataModel>();
        // List.toString output with the brackets removed gives the IN list; for example [3, 7]
        // becomes "3, 7", which yields "userId IN(3, 7)".
        String userIdsStr = userIds.toString().replace("[", "").replace("]", "");
        // Any positive requireResistance adds a filter, so only rows with resistance above 0 are
        // used when choosing each user's newest row.
        if (requireResistance > 0) {
            sql.append(" where ").
                    append(MeasuredDataDao.Properties.Resistance.columnName).
                    append(" > 0").
                    append(" and ").
                    append(MeasuredDataDao.Properties.UserId.columnName).append(" IN(").append(userIdsStr).append(")");
        } else {
            sql.append(" where ").
                    append(MeasuredDataDao.Properties.UserId.columnName).append(" IN(").append(userIdsStr).append(")");
        }
        sql.append(" group by ").append(MeasuredDataDao.Properties.UserId.columnName);
        Cursor cursor = database.rawQuery(sql.toString(), null);
        // Reads by column position 0, 1 and 2, which depends on the order of the select list
        // above.
        while (cursor.moveToNext()) {
            MeasuredDataModel data = new MeasuredDataModel();
            data.setWeight(cursor.getFloat(0));
            data.setUserId(cursor.getLong(1));
            data.setResistance(cursor.getInt(2));
            list.add(data);
        }
        cursor.close();
        return list;
    }

    /**
     * 获取最近一次绑定的设备
     */
    public TorraVelDeviceModel getLastDevice() {
        // Returns null when there is no current device. When the device has a scale name and
        // internal model, the info is looked up locally and a default is used on a miss; when
        // either is null, a default record is built from those null values.
        TorraVelDeviceModel dm = deviceMapper.toDeviceModel(deviceRepository.getCurrentDevice());
        if (dm != null && dm.scaleName != null && dm.internalModel != null) {

            DeviceInfo deviceInfo = deviceInfoRepository.findDeviceByScaleAndModel(dm.scaleName, dm.internalModel);
            DeviceInfoModel dim = deviceInfoMapper.toDeviceInfoModel(deviceInfo);
            if (dim != null) {
                dm.deviceInfo = dim;
                return dm;
            } else {
                dm.deviceInfo = defaultDeviceInfo(dm.scaleName, dm.internalModel);
                return dm;
            }
        }

        if (dm != null) {
            dm.deviceInfo = defaultDeviceInfo(dm.scaleName, dm.internalModel);
        }
        return dm;
    }

    /**
     * 加载该用户下所有的设备列表, 顺带加载设备信息
     */
    public Observable<List<TorraVelDeviceModel>> loadDevicesWithRemoteInfo(boolean bindAccountDevices) {
        UserModel user = UserManager.INSTANCE.getCurrentUser();
        // Returns null rather than an Observable when no user is signed in, so callers must check
        // before subscribing.
        if(null == user)
            return null;

        long bindUserId = user.serverId;
        // With bindAccountDevices false, devices are listed for the id from ImageLoader instead of
        // the signed-in user's serverId.
        if(!bindAccountDevices){
            bindUserId = ImageLoader.INSTANCE.getCurrentUserId();
        }

        List<TorraVelDevice> devices = deviceRepository.listDevices(bindUserId);
        List<TorraVelDeviceModel> dms = deviceMapper.toDeviceModels(devices);

        // Keyed by scale name, so devices that share a scale name send only one pair to the
        // server, and the last internal model put for that name is kept. Every unresolved device
        // still waits in waitingResolveDMS.
        final HashMap<String, String> remoteRequestDevices = new HashMap<>();
        final List<TorraVelDeviceModel> finalDMS = new ArrayList<>();
        final List<TorraVelDeviceModel> waitingResolveDMS = new ArrayList<>();
        for (TorraVelDeviceModel dm : dms) {
            DeviceInfo deviceInfo = deviceInfoRepository.findDeviceByScaleAndModel(dm.scaleName, dm.internalModel);

            DeviceInfoModel dim = deviceInfoMapper.toDeviceInfoModel(deviceInfo);
            if (dim == null) {
                if(dm.scaleName.equals("QN-HS")){
                    remoteRequestDevices.put(dm.scaleName, dm.internalModel);
                }else{
                    remoteRequestDevices.put(dm.scaleName, dm.internalModel);
                }
                waitingResolveDMS.add(dm);
            } else {
                dm.deviceInfo = dim;
                finalDMS.add(dm);
            }
        }

        // All misses are resolved with one batched request. The reply content is not inspected:
        // after it arrives, each waiting device is looked up locally again and, if still missing,
        // gets a record built with its device type, or type 5 for "QN-HS". Resolved devices come
        // first in the emitted list and waiting ones follow.
        if (remoteRequestDevices.size() > 0) {
            String request = Converter.INSTANCE.buildDevicesQuery(remoteRequestDevices);
            return applySchedulers(deviceInfoRepository.fetchDeviceModelsByJson(request).map(new Function<JsonObject, List<TorraVelDeviceModel>>() {
                @Override
                public List<TorraVelDeviceModel> apply(JsonObject jsonObject) throws Exception {
                    for (TorraVelDeviceModel dm : waitingResolveDMS) {
                        int t = dm.deviceType;
                        if ("QN-HS".equals(dm.scaleName)) {
                            t = 5;
                        }
                        DeviceInfo info = deviceInfoRepository.findDeviceByScaleAndModel(dm.scaleName, dm.internalModel);
                        DeviceInfoModel dim = deviceInfoMapper.toDeviceInfoModel(info);
                        if (dim == null) {
                            dm.deviceInfo = DeviceInfoModel.create(dm.scaleName, dm.internalModel, t);
                        } else {
                            dm.deviceInfo = dim;
                        }
                        finalDMS.add(dm);
                    }
                    return finalDMS;
                }
            }));
        } else {
            // This branch returns the list without applySchedulers, so it emits on the subscribing
            // thread.
            return Observable.just(finalDMS);
        }
    }

    /**
     * 加载本地设备列表并补全设备信息
     */
    public List<TorraVelDeviceModel> listLocalDevices(boolean bindAccountDevices){
        UserModel user = UserManager.INSTANCE.getCurrentUser();
        if(null == user)
            return null;

        long bindUserId = user.serverId;
        if(!bindAccountDevices){
            bindUserId = ImageLoader.INSTANCE.getCurrentUserId();
        }

        List<TorraVelDevice> devices = deviceRepository.listDevices(bindUserId);
        List<TorraVelDeviceModel> dms = deviceMapper.toDeviceModels(devices);

        final List<TorraVelDeviceModel> finalDMS = new ArrayList<>();
        for (TorraVelDeviceModel dm : dms) {
            DeviceInfo deviceInfo = deviceInfoRepository.findDeviceByScaleAndModel(dm.scaleName, dm.internalModel);
            DeviceInfoModel dim = deviceInfoMapper.toDeviceInfoModel(deviceInfo);
            if (dim == null) {

                dim = DeviceInfoModel.createDefault(dm.scaleName, dm.internalModel);
            }

            dm.deviceInfo = dim;

            finalDMS.add(dm);
        }

        return finalDMS;
    }
    /**
     * 获取用户所有绑定设备
     */
    public List<TorraVelDeviceModel> listUserDevices() {
        // With multi-account enabled, the signed-in user's serverId is used only when an owner
        // user exists, and otherwise the ImageLoader id is used. Without the flag, the signed-in
        // user is assumed to be present.
        long finalBindUserId;
        if(FeatureFlags.isMultiAccount()){
            if(userRepository.hasOwnerUser()){
                finalBindUserId = UserManager.INSTANCE.getCurrentUser().serverId;
            }else{
                finalBindUserId = ImageLoader.INSTANCE.getCurrentUserId();
            }
        }else{
            finalBindUserId = UserManager.INSTANCE.getCurrentUser().serverId;
        }

        List<TorraVelDevice> devices = deviceRepository.listDevices(finalBindUserId);
        List<TorraVelDeviceModel> dms = deviceMapper.toDeviceModels(devices);
        // Fills deviceInfo on the mapped models in place and returns that same list; misses get
        // the default record.
        for (TorraVelDeviceModel dm : dms) {
            DeviceInfo deviceInfo = deviceInfoRepository.findDeviceByScaleAndModel(dm.scaleName, dm.internalModel);
            DeviceInfoModel dim = deviceInfoMapper.toDeviceInfoModel(deviceInfo);
            if (dim != null) {
                dm.deviceInfo = dim;
            } else {
                dm.deviceInfo = defaultDeviceInfo(dm.scaleName, dm.internalModel);
            }
        }
        return dms;
    }

    /**
     * 获取最近一次绑定的设备, 并顺带加载设备信息, 如果本地没有设备信息,将请求服务器去加载
     */
    public Observable<TorraVelDeviceModel> getLastDeviceWithInfo() {
        // This never hands a null model to the stream. With no last device, an empty
        // TorraVelDeviceModel is used.
        TorraVelDeviceModel dm = deviceMapper.toDeviceModel(deviceRepository.getCurrentDevice());
        // Here info is matched by type or scale using isType1Scale; a miss asks the server through
        // uploadDeviceAndResolve instead of falling back at once.
        if (dm != null && dm.scaleName != null && dm.internalModel != null) {

            DeviceInfo deviceInfo = deviceInfoRepository.findDeviceByTypeOrScale(dm.scaleName, dm.internalModel, dm.isType1Scale());
            DeviceInfoModel dim = deviceInfoMapper.toDeviceInfoModel(deviceInfo);
            if (dim != null) {
                dm.deviceInfo = dim;
                return Observable.just(dm);
            } else {
                return uploadDeviceAndResolve(dm);
            }
        }
        if (dm != null) {
            dm.deviceInfo = defaultDeviceInfo(dm.scaleName, dm.internalModel);
        }
        return Observable.just(dm != null ? dm : new TorraVelDeviceModel());
    }


    /**
     * Emits nothing when there is no current device. When one exists, the looked-up info, which
     * may be null, is set before uploadDeviceAndResolve replaces it.
     */
    public Observable<TorraVelDeviceModel> getLastDeviceSync() {
        TorraVelDeviceModel dm = deviceMapper.toDeviceModel(deviceRepository.getCurrentDevice());
        if (dm != null) {

            DeviceInfo deviceInfo = deviceInfoRepository.findDeviceByTypeOrScale(dm.scaleName, dm.internalModel, dm.isType1Scale());
            DeviceInfoModel dim = deviceInfoMapper.toDeviceInfoModel(deviceInfo);
            dm.deviceInfo = dim;
            if (dim != null) {
                return Observable.just(dm);
            } else {
                return uploadDeviceAndResolve(dm);
            }
        }

        return Observable.empty();
    }

    /**
     * Models that the mapper returns as null are still added, so the result can hold null entries;
     * every non-null model gets local or default info.
     */
    public List<TorraVelDeviceModel> listUnuploadedDeviceModels(long bindUserId) {
        List<TorraVelDeviceModel> list = new ArrayList<>();
        List<TorraVelDevice> devices = deviceRepository.listUnuploadedDevices(bindUserId);
        for (TorraVelDevice device : devices) {
            TorraVelDeviceModel deviceModel = deviceMapper.toDeviceModel(device);
            if (null != deviceModel) {
                DeviceInfo deviceInfo = deviceInfoRepository.findDeviceByScaleAndModel(deviceModel.scaleName, deviceModel.internalModel);
                DeviceInfoModel dim = deviceInfoMapper.toDeviceInfoModel(deviceInfo);
                if (dim == null) {
                    dim = defaultDeviceInfo(deviceModel.scaleName, deviceModel.internalModel);
                }
                deviceModel.deviceInfo = dim;
            }

            list.add(deviceModel);
        }

        return list;
    }

    /**
     * The single place that builds the fallback record from a scale name and internal model.
     */
    private DeviceInfoModel defaultDeviceInfo(String scaleName, String internalModel) {
        return DeviceInfoModel.createDefault(scaleName, internalModel);
    }


    /**
     * Same behaviour as fetchDeviceInfo, including the "QN-HS" type override.
     */
    public Observable<DeviceInfoModel> queryDeviceInfo(String scaleName, String internalModel, int deviceType) {
        return fetchDeviceInfo(scaleName, internalModel, deviceType);
    }

    public Observable<JsonObject> uploadDeviceToServer(TorraVelDeviceModel dm, long bindUserId, boolean isRegisterDevice) {
        // Sends the device's MAC, the given bind user id and the model's upload request.
        return applySchedulers(deviceRepository.uploadDevice(dm.mac, bindUserId, dm.buildUploadRequest()));
    }

    /** Unbinds a device: on the backend first when upload is set, then from the phone. */
    public Observable<JsonObject> removeDevice(TorraVelDeviceModel device, long userId, boolean upload) {
        return applySchedulers(deviceRepository.removeDevice(device.mac, userId, upload));
    }

    public boolean hasWifiDevice() {
        return deviceRepository.hasWifiDevice();
    }

}
