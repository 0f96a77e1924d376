/*
 * Wraps the three device-info HTTP calls as cold RxJava Observables. Each public method hands its
 * emitter to a private helper. The helper makes the blocking ApiClient call inside
 * Observable.create, so no request is sent until subscription, and each new subscription sends a
 * new request. A helper emits the response and completes, and any exception the client throws
 * reaches the subscriber as onError.
 */
package com.torravel.foreign.domain.measure.net.impl;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.RequestParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import api.DeviceInfoService;

public class DeviceInfoApi implements DeviceInfoService {

    ApiClient httpClient;
    public DeviceInfoApi(ApiClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Uses GET with the MAC as the only parameter. A null response completes the stream with no
     * item rather than signalling an error.
     */
    private void requestByMac(String mac, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams jsonObject = new RequestParams();
        jsonObject.put("mac", mac);
        JsonObject jsonRet = httpClient.get(DeviceInfoService.URL_DEVICE_BY_MAC, jsonObject);
        if (jsonRet != null) {
            emitter.onNext(jsonRet);
        }
        emitter.onComplete();
    }

    private void requestAll(ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams jsonObject = new RequestParams();
        // Sends an empty parameter set by POST and forwards the client's result as the single
        // item.
        emitter.onNext(httpClient.post(DeviceInfoService.URL_DEVICE_LIST, jsonObject));
        emitter.onComplete();
    }

    private void postParams(RequestParams jsonObject, ObservableEmitter<JsonObject> emitter) throws Exception {
        // The only helper here that goes through postJson; the caller's params are sent unchanged.
        emitter.onNext(httpClient.postJson(DeviceInfoService.URL_UPLOAD, jsonObject));
        emitter.onComplete();
    }

    @Override
    public Observable<JsonObject> uploadParams(RequestParams params) {
        return Observable.create(emitter -> {
            postParams(params, emitter);
        });
    }

    @Override
    public Observable<JsonObject> fetchByMac(String mac) {
        return Observable.create(emitter -> {
            requestByMac(mac, emitter);
        });
    }

    @Override
    public Observable<JsonObject> fetchAll() {
        return Observable.create(emitter -> {
            requestAll(emitter);
        });
    }
}
