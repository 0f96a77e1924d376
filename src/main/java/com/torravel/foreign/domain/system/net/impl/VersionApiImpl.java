/*
 * Sends two GET requests, a version check and a notice fetch, each wrapped in a cold Observable
 * that emits the parsed JSON once per subscription.
 */
package com.torravel.foreign.domain.system.net.impl;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.base.http.RequestParams;

import io.reactivex.Observable;

/**
 * Version check and service notice. Each call is one blocking ApiClient request inside
 * Observable.create, sent at subscription; neither needs a signed-in user.
 */
public class VersionApiImpl {

    ApiClient client;

    public VersionApiImpl(ApiClient client) {
        this.client = client;
    }

    public Observable<JsonObject> checkVersion() {
        return Observable.create(emitter -> {
            // The params are built inside the lambda, so ApiConfig.versionName is read when the
            // Observable is subscribed, not when checkVersion is called.
            RequestParams params = new RequestParams();
            params.putString("app_revision", ApiConfig.versionName);
            emitter.onNext(client.getJson(ApiConfig.baseUrl + "apps/check_app_revision.json", params, false));
            emitter.onComplete();
        });
    }

    public Observable<JsonObject> getServiceStatus() {
        return Observable.create(emitter -> {
            // Sends an empty parameter set.
            emitter.onNext(client.getJson(ApiConfig.baseUrl + "notice.json", new RequestParams(), false));
            emitter.onComplete();
        });
    }
}
