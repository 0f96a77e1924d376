/*
 * Handles device bind and unbind calls. Both public methods route through post, which wraps one
 * blocking ApiClient.post call in an Observable that emits the JSON reply once and then completes.
 */
package com.torravel.foreign.domain.measure.net.impl;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.base.http.RequestParams;

import io.reactivex.Observable;

/**
 * Binds and unbinds devices on the backend. Each call is sent when the stream is subscribed; a
 * null reply becomes an error.
 */
public class DeviceApiImpl {

    /**
     * The URLs are built once when the class loads, from ApiConfig.baseUrl as it stands at that
     * moment.
     */
    public static final String URL_BIND_DEVICE = ApiConfig.baseUrl + "devices/bind_devices.json";
    public static final String URL_UNBIND_DEVICE = ApiConfig.baseUrl + "devices/unbind_device.json";

    private final ApiClient httpClient;

    public DeviceApiImpl(ApiClient httpClient) {
        this.httpClient = httpClient;
    }

    /** uploadInfo carries the device_json built by TorraVelDeviceModel.buildUploadRequest. */
    public Observable<JsonObject> bindDevice(RequestParams uploadInfo) {
        return post(URL_BIND_DEVICE, uploadInfo);
    }

    public Observable<JsonObject> unbindDevice(String mac) {
        RequestParams params = new RequestParams();
        params.put("mac", mac);
        return post(URL_UNBIND_DEVICE, params);
    }

    private Observable<JsonObject> post(String url, RequestParams params) {
        // No scheduler is set here, so the request runs on whichever thread subscribes, and each
        // new subscription sends the request again. An exception thrown by httpClient.post reaches
        // the subscriber as onError.
        return Observable.create(emitter -> {
            JsonObject json = httpClient.post(url, params);
            if (json != null) {
                emitter.onNext(json);
                emitter.onComplete();
            } else {
                emitter.onError(new Throwable("request failed: " + url));
            }
        });
    }
}
