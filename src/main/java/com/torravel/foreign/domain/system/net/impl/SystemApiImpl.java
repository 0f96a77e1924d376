/*
 * Builds and sends HTTP calls under the systems and users paths, each as a cold RxJava Observable
 * of the parsed JSON reply. Each public method gathers its arguments into RequestParams, mostly
 * through the params helper, and passes the path to get or post. Those two prefix
 * ApiConfig.baseUrl and call the shared ApiClient only when the Observable is subscribed. Nothing
 * is sent at call time, and every new subscription sends the request again. The subscribing thread
 * runs the blocking client call unless a scheduler is applied.
 */
package com.torravel.foreign.domain.system.net.impl;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.base.http.RequestParams;

import io.reactivex.Observable;

/**
 * The system-wide lookups SystemCase wraps: each sends one request when subscribed and emits the
 * reply.
 */
public class SystemApiImpl {
    /**
     * Paths are relative; get and post prefix ApiConfig.baseUrl, which is read at subscription
     * time.
     */
    static final String URL_FETCH_BY_CODE = "systems/show_by_code.json";
    static final String URL_FETCH_BY_IDS = "systems/show_share.json";
    static final String URL_FETCH_BY_TIME = "systems/list_by_time.json";
    static final String URL_FETCH_BY_KEY = "systems/show_by_key.json";
    static final String URL_FETCH_PAIR = "systems/show_pair.json";
    static final String URL_FETCH_BY_PHONE = "systems/show_by_phone.json";
    static final String URL_FETCH_BY_ACCOUNT = "systems/show_by_account.json";
    static final String URL_CHECK_ACCOUNT = "users/validate_account.json";
    static final String URL_FETCH_BY_TOKEN = "systems/show_by_token.json";
    static final String URL_FETCH_BY_NAME = "systems/show_by_name.json";
    static final String URL_SAVE = "systems/create.json";
    static final String URL_UPDATE = "systems/update.json";
    static final String URL_FETCH_WITH_PARAMS = "systems/list.json";
    static final String URL_SUBMIT_RECORD = "systems/submit_record.json";
    static final String URL_SEND_CODE = "users/send_code.json";

    private final ApiClient client;

    public SystemApiImpl(ApiClient client) {
        this.client = client;
    }

    private Observable<JsonObject> get(String path, RequestParams params) {
        // Observable.create turns the blocking ApiClient call into one item followed by
        // completion. An exception from the call is delivered as onError, and in RxJava 2 a null
        // reply passed to onNext also becomes an error.
        return Observable.create(emitter -> {
            emitter.onNext(client.get(ApiConfig.baseUrl + path, params));
            emitter.onComplete();
        });
    }

    private Observable<JsonObject> post(String path, RequestParams params) {
        return Observable.create(emitter -> {
            emitter.onNext(client.post(ApiConfig.baseUrl + path, params));
            emitter.onComplete();
        });
    }

    /**
     * Reads the arguments as key and value pairs: element 0 is a key, 1 its value, and so on. The
     * loop runs only while a full pair remains, so an odd trailing key is dropped; params("code",
     * "A1", "x") gives only code=A1.
     */
    private static RequestParams params(String... pairs) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.putString(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    public Observable<JsonObject> fetchByCode(String code) {
        return get(URL_FETCH_BY_CODE, params("code", code));
    }

    public Observable<JsonObject> fetchByIds(String userId, String shareCodeId, String shareId) {
        return get(URL_FETCH_BY_IDS, params("user_id", userId, "share_code_id", shareCodeId, "share_id", shareId));
    }

    public Observable<JsonObject> fetchByTime(long timestamp, String token, String accountId, String mac) {
        // timestamp is a long, so it is added with putLong after the string pairs.
        RequestParams params = params("token", token, "account_id", accountId, "mac", mac);
        params.putLong("timestamp", timestamp);
        return get(URL_FETCH_BY_TIME, params);
    }

    public Observable<JsonObject> fetchByKey(String showId) {
        return get(URL_FETCH_BY_KEY, params("show_id", showId));
    }

    public Observable<JsonObject> fetchPair(String deviceId, String phoneTag) {
        return get(URL_FETCH_PAIR, params("device_id", deviceId, "phone_tag", phoneTag));
    }

    public Observable<JsonObject> fetchByPhone(String phone) {
        return get(URL_FETCH_BY_PHONE, params("phone", phone));
    }

    public Observable<JsonObject> fetchByAccount(String keyword) {
        return get(URL_FETCH_BY_ACCOUNT, params("keyword", keyword));
    }

    public Observable<JsonObject> checkAccount(String account, String extraKey, String extraValue) {
        RequestParams params = params("account", account);
        // The extra pair is added only when extraKey is non-null; otherwise extraValue is ignored.
        if (extraKey != null) {
            params.putString(extraKey, extraValue);
        }
        // Unlike the lookups around it, this request goes out as POST to the users path.
        return post(URL_CHECK_ACCOUNT, params);
    }

    public Observable<JsonObject> fetchByToken(String account) {
        return get(URL_FETCH_BY_TOKEN, params("account", account));
    }

    public Observable<JsonObject> fetchByName(String keyword) {
        return get(URL_FETCH_BY_NAME, params("keyword", keyword));
    }

    public Observable<JsonObject> saveWithParams(RequestParams params, String token, String cardKey, String accountId) {
        // These puts change the caller's RequestParams object, so reusing it for another call
        // carries token, card_key and account_id along.
        params.putString("token", token);
        params.putString("card_key", cardKey);
        params.putString("account_id", accountId);
        return post(URL_SAVE, params);
    }

    public Observable<JsonObject> updateWithParams(String token, String cardKey, String accountId, String deviceId, RequestParams params) {
        // Works as in saveWithParams but also adds device_id; the caller's params object is
        // modified in place.
        params.putString("token", token);
        params.putString("card_key", cardKey);
        params.putString("account_id", accountId);
        params.putString("device_id", deviceId);
        return post(URL_UPDATE, params);
    }

    public Observable<JsonObject> fetchWithParams(RequestParams params, String token, String cardKey, String memberKey) {
        params.putString("token", token);
        params.putString("card_key", cardKey);
        params.putString("member_key", memberKey);
        return get(URL_FETCH_WITH_PARAMS, params);
    }

    public Observable<JsonObject> submitRecord(String deviceId, String uploadTimestamp, String token, String phone, String mac, int type, String modeName, String fingerData) {
        RequestParams params = params("device_id", deviceId, "upload_timestamp", uploadTimestamp, "token", token,
                "phone", phone, "mac", mac, "mode_name", modeName, "finger_data", fingerData);
        // type is an int, so it is added separately from the string pairs, as scene is in
        // sendCode.
        params.putInt("type", type);
        return post(URL_SUBMIT_RECORD, params);
    }

    public Observable<JsonObject> sendCode(String token, String checkType, String registerKeyId, String type, int scene) {
        RequestParams params = params("token", token, "check_type", checkType, "register_key_id", registerKeyId, "type", type);
        params.putInt("scene", scene);
        return post(URL_SEND_CODE, params);
    }
}
