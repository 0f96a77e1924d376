/*
 * Exposes two cold Observables for monitoring data. fetchNotice downloads a JSON notice file with
 * a private OkHttp client. fetchDeviceInfo asks the shared ApiClient for device info, passing the
 * locally stored version and update stamp. Nothing runs until subscription, and each subscription
 * repeats the request on the subscribing thread.
 */
package com.torravel.foreign.domain.system.net.impl;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.RequestParams;
import com.torravel.foreign.domain.base.http.interceptor.LoggingInterceptor;
import com.torravel.foreign.domain.other.config.ConfigStore;

import api.MonitorNet;
import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MonitorNetImpl implements MonitorNet {

    ApiClient httpClient;

    public MonitorNetImpl(ApiClient httpClient) {
        this.httpClient = httpClient;
    }


    @Override
    public Observable<JsonObject> fetchNotice() {
        // The notice file is loaded through its own client that logs full bodies
        return Observable.create(emitter -> {
            // A new client with body-level logging is built on every subscription, so it shares no
            // connection pool with ApiClient.
            OkHttpClient client;

            LoggingInterceptor logInterceptor = new LoggingInterceptor();
            logInterceptor.setLevel(LoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(logInterceptor).build();

            JsonParser parser = new JsonParser();
            try {
                // The call runs synchronously through the Firebase performance wrapper. A missing
                // body, unparsable text or a top-level JSON array throws here and ends up in the
                // catch below.
                JsonElement jsonElement = parser.parse(FirebasePerfOkHttpClient.execute(client.newCall(new Request.Builder().url("https://monitor.scale-vendor.example/notice.json").get().build())).body().string());
                emitter.onNext(jsonElement.getAsJsonObject());
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }

    @Override
    public Observable<JsonObject> fetchDeviceInfo() {
        return Observable.create(emitter -> {
            RequestParams jsonObject = new RequestParams();
            jsonObject.putString("version", ConfigStore.INSTANCE.getString("device_info_version", "0", 0L));
            jsonObject.putString("updated_stamp", ConfigStore.INSTANCE.getString("device_info_updated_stamp", "0", 0L));
            // There is no try block here because RxJava's create operator passes a thrown
            // exception to onError. A null result becomes a NullPointerException error rather than
            // an item.
            emitter.onNext(httpClient.get(MonitorNet.DEVICE_INFO_URL, jsonObject));
            emitter.onComplete();
        });
    }
}
