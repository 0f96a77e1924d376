package api;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.RequestParams;

import io.reactivex.Observable;

/**
 * Scale/device info from the backend (DeviceInfoApi). The paths are the ones UserApi and
 * DeviceModelService already declare for a scale by mac, the scale upload and the device list.
 */
public interface DeviceInfoService {

    String URL_DEVICE_BY_MAC = UserApi.URL_SCALE_BY_MAC;
    String URL_DEVICE_LIST = DeviceModelService.URL_DEVICE_MODELS;
    String URL_UPLOAD = UserApi.URL_SCALES;

    Observable<JsonObject> uploadParams(RequestParams params);

    Observable<JsonObject> fetchByMac(String mac);

    Observable<JsonObject> fetchAll();
}
