/*
 * Declares three device-model lookups on ApiConfig.baseUrl; each answers an RxJava Observable of
 * the backend's JSON answer.
 */
package api;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiConfig;

import io.reactivex.Observable;

/**
 * Device-model info from the backend (all POST).
 */
public interface DeviceModelService {

    String URL_INTERNAL_MODELS = ApiConfig.baseUrl + "devices/list_by_internal_model.json";
    String URL_BRAND_MODELS = ApiConfig.baseUrl + "devices/list_brand_model.json";
    /**
     * DeviceInfoService.URL_DEVICE_LIST aliases this constant, and MonitorNet.DEVICE_INFO_URL
     * spells out the same address on its own.
     */
    String URL_DEVICE_MODELS = ApiConfig.baseUrl + "devices/list_lastest_model.json";

    Observable<JsonObject> queryInternalModels(String internalModel);

    Observable<JsonObject> fetchBrandModels(String brandName);

    Observable<JsonObject> fetchDeviceModels(String internalModel);
}
