package api;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiConfig;

import io.reactivex.Observable;

/** The service notice file and the device list MonitorNetImpl fetches. */
public interface MonitorNet {
    /** Device models newer than the stored version (version, updated_stamp). */
    String DEVICE_INFO_URL = ApiConfig.baseUrl + "devices/list_lastest_model.json";

    Observable<JsonObject> fetchNotice();

    Observable<JsonObject> fetchDeviceInfo();
}
