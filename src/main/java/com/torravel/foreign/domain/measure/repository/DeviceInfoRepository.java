/*
 * Sits between DeviceModelApi and the local DeviceInfo table. The fetch methods return API
 * Observables, and some of them attach a stored handler with doOnNext. That handler parses each
 * response and writes the DAO before the item reaches downstream subscribers. handleDeviceData
 * replaces the whole table and records the received version and an update time in ConfigStore, and
 * fetchVersion later sends that stored version back. handleDeviceModels instead upserts one row
 * per scale name and internal model pair. The query helpers return the first matching row or null.
 */
package com.torravel.foreign.domain.measure.repository;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.dao.DeviceInfoDao;
import com.torravel.foreign.domain.other.config.ConfigStore;

import io.reactivex.Observable;

import java.util.List;

import band.BandInfoStore;

public class DeviceInfoRepository {

    com.torravel.foreign.domain.measure.net.impl.DeviceModelApi modelApi = new com.torravel.foreign.domain.measure.net.impl.DeviceModelApi(com.torravel.foreign.domain.base.http.ApiClient.getInstance());

    BandInfoStore bandInfo = BandInfoStore.getInstance();
    DeviceInfoDao deviceInfoDao = com.torravel.foreign.domain.base.dao.DaoManager.INSTANCE.getDeviceInfoDao();


    /**
     * Turns JSON device arrays into DeviceInfo lists for both response handlers.
     */
    parser.DeviceInfoParser bandData = new parser.DeviceInfoParser();

    /**
     * Built once in the constructor and reused by every fetch that stores model rows, through
     * doOnNext.
     */
    private functions.ResultConsumer<JsonObject> onDeviceModels;

    /**
     * Attached only by submitDeviceBinds, and it triggers a full table replacement.
     */
    private functions.ResultConsumer<JsonObject> onDeviceData;


    public DeviceInfoRepository() {
        onDeviceModels = jsonObject -> handleDeviceModels(jsonObject);
        onDeviceData = object -> handleDeviceData(object);
    }

    public void clearDevices() {
        deviceInfoDao.deleteAll();
    }

    public List<measure.DeviceInfo> loadAllDevices() {
        return deviceInfoDao.loadAll();
    }

    /**
     * Accepts either a response wrapped in device_data or an object that already holds
     * device_lists_ary. An exception thrown here, for example from a missing version field,
     * reaches the subscriber as onError.
     */
    private void handleDeviceData(JsonObject json) throws Exception {

        if (json != null && json.has("device_data")) {
            json = json.get("device_data").getAsJsonObject();
        }
        if (json != null && json.has("device_lists_ary")) {
            JsonArray jsonArr = json.get("device_lists_ary").getAsJsonArray();
            // An empty list returns before deleteAll, so the stored rows and the saved version
            // survive an empty reply.
            if (jsonArr.size() == 0) return  ;

            List<measure.DeviceInfo> dataItems = bandData.parseDevices(jsonArr);
            // Deletes before inserting, so devices missing from the reply are dropped and the
            // table mirrors the server list exactly.
            deviceInfoDao.deleteAll();
            deviceInfoDao.insertOrReplaceInTx(dataItems);

            String versionNo = json.get("version").getAsString();
            // The version is saved only after the rows are written, and the update time is stored
            // as epoch seconds.
            ConfigStore.INSTANCE.put("device_info_version", versionNo, 0L, 1);
            ConfigStore.INSTANCE.put("device_info_updated_stamp", com.torravel.foreign.domain.other.data.DateUtils.toEpochSeconds(new java.util.Date()), 0L, 1);
        }

    }

    private void handleDeviceModels(JsonObject jsonObject) throws Exception {
        // Only a status_code of "20000", compared ignoring case, is processed. Any other code
        // leaves the table untouched.
        if (jsonObject != null && jsonObject.get("status_code").getAsString().equalsIgnoreCase("20000")) {

            JsonArray array = jsonObject.get("device_model_ary").getAsJsonArray();

            if (array.size() == 0) {
                return;
            }

            List<measure.DeviceInfo> dataItems = bandData.parseDevices(array);

            // For each parsed item, an existing row with the same scale name and internal model is
            // deleted and the new item inserted. If a row with scale "A" and model "X" exists, it
            // is replaced rather than duplicated.
            for (measure.DeviceInfo item : dataItems) {
                measure.DeviceInfo existItem = findDeviceByScaleAndModel(item.getScaleName(), item.getInternalModel());
                if (existItem != null ) {
                    deviceInfoDao.delete(existItem);
                }
                deviceInfoDao.insert(item);
            }
        }
    }

    /**
     * The argument is sent as the brand name, and the response is not stored.
     */
    public Observable<JsonObject> fetchModels(String intnerModelJson) {
        return modelApi.fetchBrandModels(intnerModelJson);
    }

    public Observable<JsonObject> fetchVersion() {
        // Sends the stored device_info_version as internal_model_json, falling back to "" when
        // none is saved. No handler is attached, so nothing is written locally.
        return modelApi.fetchDeviceModels(ConfigStore.INSTANCE.getString("device_info_version", "", 0L));
    }

    public Observable<JsonObject> fetchDeviceModelsByJson(String jsonStr){
        return  modelApi.fetchDeviceModels(jsonStr).doOnNext(onDeviceModels);
    }

    public Observable<JsonObject> fetchDeviceModelsByInternalModel(String modelsJson){
        return modelApi.queryInternalModels(modelsJson).doOnNext(onDeviceModels);
    }

    /**
     * Builds one {updated_stamp, device_type, internal_model} entry per element of
     * device_binds_ary. scale_name is used only for the local lookup and is not sent. A null
     * argument or a missing array sends "[]".
     */
    public Observable<JsonObject> submitDeviceBinds(JsonObject argJson) {
        JsonArray binds =new JsonArray();
        if(argJson != null && argJson.has("device_binds_ary")){
            JsonArray deviceBinds = argJson.getAsJsonArray("device_binds_ary");
            int size = deviceBinds.size();
            for (int i = 0; i < size; i++) {
                JsonObject item = new JsonObject();
                JsonObject bindItem = deviceBinds.get(i).getAsJsonObject();
                String scaleName = bindItem.get("scale_name").getAsString();
                String internalModel = bindItem.get("internal_model").getAsString();
                int deviceType = bindItem.get("device_type").getAsInt();
                // device_type 1 is looked up by internal model alone, and other types by scale
                // name and model.
                measure.DeviceInfo deviceInfo = findDeviceByTypeOrScale(scaleName, internalModel, deviceType == 1);
                // A missing row or a null stamp sends 0. For example, a type 2 bind for model "M"
                // whose local row has stamp 1700 sends
                // {"updated_stamp":1700,"device_type":2,"internal_model":"M"}.
                if(deviceInfo!=null && deviceInfo.getUpdatedStamp()!=null){
                    item.addProperty("updated_stamp", deviceInfo.getUpdatedStamp());
                }else{
                    item.addProperty("updated_stamp", 0);
                }
                item.addProperty("device_type", deviceType);
                item.addProperty("internal_model", internalModel);
                binds.add(item);
            }
        }
        return modelApi.fetchDeviceModels(binds.toString()).doOnNext(onDeviceData);
    }

    /**
     * find by internal model and scale name
     */
    public measure.DeviceInfo findByScaleAndModel(String scaleName, String interModel) {
        // limit(1) keeps unique() from failing when several rows match, and null is returned when
        // none match. The same pattern holds for every finder below.
        return deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.Internalmodel.eq(interModel), DeviceInfoDao.Properties.ScaleName.eq(scaleName))
                .limit(1)
                .unique();
    }

    /**
     * Runs the same query as findByScaleAndModel. handleDeviceModels relies on it to find the row
     * to replace.
     */
    public measure.DeviceInfo findDeviceByScaleAndModel(String scaleName, String interModel) {
        return deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.Internalmodel.eq(interModel), DeviceInfoDao.Properties.ScaleName.eq(scaleName))
                .limit(1)
                .unique();
    }

    public measure.DeviceInfo findDeviceInfoByInternalModel(String interModel) {
        return deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.Internalmodel.eq(interModel))
                .limit(1)
                .unique();
    }

    public measure.DeviceInfo findByTypeAndModel(int deviceType, String interModel) {
        return deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.Internalmodel.eq(interModel), DeviceInfoDao.Properties.Device_type.eq(deviceType))
                .limit(1)
                .unique();
    }

    public measure.DeviceInfo findByModelAndDecoder(String interModel, int bleType) {
        return deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.Internalmodel.eq(interModel), DeviceInfoDao.Properties.DecoderType.eq(bleType))
                .limit(1)
                .unique();
    }

    public measure.DeviceInfo findNonScaleDevice(String interModel) {
        // Matches the model among rows whose device_type is anything other than 1.
        return deviceInfoDao.queryBuilder()
                .where(DeviceInfoDao.Properties.Internalmodel.eq(interModel), DeviceInfoDao.Properties.Device_type.notEq(1))
                .limit(1)
                .unique();
    }

    /**
     * Devices of type 1 are matched by internal model only, others also by scale name.
     */
    public measure.DeviceInfo findDeviceByTypeOrScale(String scaleName, String interModel, boolean isScale) {
        measure.DeviceInfo device;
        if(isScale){
            device = deviceInfoDao. queryBuilder()
                    .where(DeviceInfoDao.Properties.Internalmodel.eq(interModel),
                            DeviceInfoDao.Properties.Device_type.eq(1))
                    .limit(1)
                    .unique();
        } else{
            // The scale branch above ignores scaleName entirely.
            device = deviceInfoDao.queryBuilder()
                            .where(DeviceInfoDao.Properties.Internalmodel.eq(interModel),
                                    DeviceInfoDao.Properties.ScaleName.eq(scaleName))
                            .limit(1)
                            .unique();
        }

        return device;
    }
}
