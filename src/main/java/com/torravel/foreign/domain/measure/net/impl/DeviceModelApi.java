/*
 * Exposes three device-model queries as cold Observables. On subscription, each one POSTs a
 * single-field RequestParams to its own endpoint. The two lookup helpers turn a null response into
 * onError, so subscribers never see an empty completion from them. The detail helper forwards
 * whatever the client returns. Exceptions thrown by ApiClient inside Observable.create reach the
 * subscriber as onError.
 */
package com.torravel.foreign.domain.measure.net.impl;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.RequestParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import api.DeviceModelService;

public class DeviceModelApi implements DeviceModelService {

    ApiClient httpClient;
    public DeviceModelApi(ApiClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * The argument is sent verbatim under internal_model_json. A non-null response emits once and
     * completes, while a null one fails the stream with a fixed message.
     */
    private void requestByInternalModel(String internalModel, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams jsonObject = new RequestParams();
        jsonObject.put("internal_model_json", internalModel);
        JsonObject jsonRet = httpClient.post(DeviceModelService.URL_INTERNAL_MODELS, jsonObject);
        if (jsonRet != null) {
            emitter.onNext(jsonRet);
            emitter.onComplete();
        } else {
            emitter.onError(new Throwable("请求失败"));
        }
    }

    /**
     * Same null handling as requestByInternalModel, but the argument goes under brand_name to the
     * brand endpoint.
     */
    private void requestBrandName(String brandName, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams jsonObject = new RequestParams();
        jsonObject.put("brand_name", brandName);
        JsonObject jsonRet = httpClient.post(DeviceModelService.URL_BRAND_MODELS, jsonObject);
        if (jsonRet != null) {
            emitter.onNext(jsonRet);
            emitter.onComplete();
        } else {
            emitter.onError(new Throwable("请求失败"));
        }
    }

    private void requestModelDetail(String internalModel, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams jsonObject = new RequestParams();
        // Null and empty inputs both become "", so internal_model_json is always present in the
        // request. For example, passing null sends internal_model_json="".
        if (!TextUtils.isEmpty(internalModel)) {
            jsonObject.put("internal_model_json", internalModel);
        } else {
            jsonObject.put( "internal_model_json" , "");
        }
        // The response is emitted without the null branch the other two helpers use.
        emitter.onNext(httpClient.post(DeviceModelService.URL_DEVICE_MODELS, jsonObject));
        emitter.onComplete();
    }

    @Override
    public Observable<JsonObject> queryInternalModels(String internalModel) {
        return Observable.create(emitter -> {
            requestByInternalModel(internalModel, emitter);
        });
    }

    @Override
    public Observable<JsonObject> fetchBrandModels(String brandName) {
        return Observable.create(emitter -> {
            requestBrandName(brandName, emitter);
        });
    }

    @Override
    public Observable<JsonObject> fetchDeviceModels(String internalModel) {
        return Observable.create(emitter -> {
            requestModelDetail(internalModel, emitter);
        });
    }
}
