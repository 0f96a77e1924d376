/*
 * Wraps each account and system request as a cold Observable. A method builds a RequestParams map
 * or a URL, and when subscribed it makes one blocking call on the shared ApiClient, emits the
 * returned JsonObject and completes. Calls go either to the app's own endpoints, named by
 * SystemNet constants, or to Google and Fitbit OAuth and profile endpoints through dedicated
 * ApiClient methods. The class keeps no state besides the client, so its methods need no
 * particular call order.
 */
package com.torravel.foreign.domain.system.net.impl;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.exception.MyNetworkException;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.base.http.RequestParams;

import io.reactivex.Observable;

import api.SystemNet;
import ixnoRia.StringUtils;

public class SystemNetImpl implements SystemNet {

    /**
     * Shared HTTP client that performs every request of this class; it is set once in the
     * constructor.
     */
    ApiClient client;

    public SystemNetImpl(ApiClient client) {
        this.client = client;
    }


    @Override
    public Observable<JsonObject> updateGoalWeight(long id, String current_goal_weight, String weight_goal, String weight_goal_unit) {
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putLong("id", id);
            params.putString("current_goal_weight", current_goal_weight);
            params.putString("weight_goal", weight_goal);
            params.putString("weight_goal_unit", weight_goal_unit);
            // The call blocks on the subscribing thread. A thrown exception reaches the subscriber
            // as onError, and so does a null response, as a NullPointerException; RxJava's create
            // operator handles both.
            emitter.onNext(client.post(SystemNet.UPDATE_GOAL_URL, params));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> fetchGoogleUserInfo(String accessToken) {
        return Observable.create(emitter -> {
            // The Google access token is handed to the ApiClient method itself instead of being
            // put into params.
            emitter.onNext(client.getGoogleInfo("https://www.googleapis.com/oauth2/v2/userinfo", accessToken));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> sendContent(String content, String contents) {
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putString("content", content);
            // file_url is sent only when contents has non-whitespace text, so a null or blank
            // attachment leaves the key out entirely.
            if (StringUtils.isNotBlank(contents)) {
                params.putString("file_url", contents);
            }
            emitter.onNext(client.post(SystemNet.CONTENT_URL, params));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> updateFitbitProfile(RequestParams params, String accessToken, String userId, String locale) {
        return Observable.create(emitter -> {
            // userId is concatenated into the path without encoding, e.g. "ABC" gives
            // .../user/ABC/profile.json. Update and fetch share this URL and differ only in the
            // ApiClient method used.
            String url = "https://api.fitbit.com/1/user/" + userId + "/profile.json";
            emitter.onNext(client.fitbitRequest(url, params, accessToken, locale));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> updateWeightUnit(int unit) {
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putInt("weight_unit", unit);
            emitter.onNext(client.post(SystemNet.UPDATE_UNIT_URL, params));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> fetchFitbitProfile(RequestParams params, String accessToken, String userId, String locale) {
        return Observable.create(emitter -> {
            String url = "https://api.fitbit.com/1/user/" + userId + "/profile.json";
            // Same URL as updateFitbitProfile; the read goes through getProfile instead of
            // fitbitRequest.
            emitter.onNext(client.getProfile(url, params, accessToken, locale));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> reportError(String app_id, String app_revision, String platform, String system_type, String cellphone_type, int category, String error_code, String file_url) {
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putString("app_id", app_id);
            params.putString("app_revision", app_revision);
            params.putString("platform", platform);
            params.putString("system_type", system_type);
            params.putString("cellphone_type", cellphone_type);
            // category is the only numeric field. Every other field is passed to putString as
            // given, null included, with no blank check.
            params.putInt("category", category);
            params.putString("error_code", error_code);
            params.putString("file_url", file_url);
            emitter.onNext(client.post(SystemNet.ERROR_REPORT_URL, params));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> fetchFitbitToken(String code) {
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            // All token-exchange values go in the query string, and only the redirect URI is
            // passed through Uri.encode. The params map is sent empty.
            String url = "https://api.fitbit.com/oauth2/token?client_id=" + ApiConfig.FITBIT_CLIENT_ID + "&grant_type=authorization_code&" +
                    "redirect_uri=" + Uri.encode(ApiConfig.FITBIT_REDIRECT_URI) + "&code=" + code + "&client_secret=" + ApiConfig.FITBIT_CLIENT_SECRET;
            emitter.onNext(client.fitbitGetAuthentication(url, params));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> revokeFitbitToken(String token) {
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putString("token", token);
            // The fixed revoke URL takes the token to revoke as a param rather than in the query
            // string.
            emitter.onNext(client.revokeFitbit("https://api.fitbit.com/oauth2/revoke", params));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> fetchMessages(String timestamp) {
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            // A null or blank timestamp leaves last_timestamp out of the request.
            if (StringUtils.isNotBlank(timestamp)) {
                params.putString("last_timestamp", timestamp);
            }
            emitter.onNext(client.get(SystemNet.MESSAGES_URL, params));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> sendFeedback(String email, String content, String file_url, String bluetooth_log_id, int type) {
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putString("content", content);
            params.putString("email", email);
            // The int type is sent as a string, e.g. 2 becomes "2", whereas sendAccountFeedback
            // sends feedback_type as an int.
            params.putString("feedback_type", type + "");
            if (StringUtils.isNotBlank(file_url)) {
                params.putString("file_url", file_url);
            }
            if (StringUtils.isNotBlank(bluetooth_log_id)) {
                params.putString("bluetooth_log_id", bluetooth_log_id);
            }
            // rich_text_flag is always 1, here and in sendAccountFeedback.
            params.putInt("rich_text_flag", 1);
            JsonObject object = client.post(SystemNet.FEEDBACK_URL, params);
            // A null result is turned into a MyNetworkException, so subscribers see a typed error
            // instead of the NullPointerException RxJava would raise.
            if (object != null) {
                emitter.onNext(object);
                emitter.onComplete();
            } else {
                emitter.onError(new MyNetworkException(new Throwable()));
            }
        });
    }

    @Override
    public Observable<JsonObject> revokeGoogleToken(String token) {
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putString("token", token);
            emitter.onNext(client.revokeGoogleToken("https://oauth2.googleapis.com/revoke", params));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> uploadFitbitBodyLog(String type, String locale, String userId, String accessToken, RequestParams params) {
        return Observable.create(emitter -> {
            String url = "https://api.fitbit.com/1/user/" + userId + "/body/log/weight.json";
            // Any type other than "fat", e.g. "weight", posts to the weight log. type must not be
            // null because equals is called on it.
            if (type.equals("fat")) {
                url = "https://api.fitbit.com/1/user/" + userId + "/body/log/fat.json";
            }
            emitter.onNext(client.fitbitUploadValue(url, params, accessToken, locale));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> refreshFitbitToken(String token) {
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            // Refresh sends its values as params rather than in a query string, and unlike
            // fetchFitbitToken it adds no client_secret.
            params.putString("grant_type", "refresh_token");
            params.putString("refresh_token", token);
            params.putString("client_id", ApiConfig.FITBIT_CLIENT_ID);
            params.putString("redirect_uri", ApiConfig.FITBIT_REDIRECT_URI);
            emitter.onNext(client.refreshAccessToken("https://api.fitbit.com/oauth2/token", params));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> updateHeightUnit(int unit) {
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putInt("height_unit", unit);
            // Height and weight unit changes share UPDATE_UNIT_URL; only the key differs, e.g.
            // height_unit=1 versus weight_unit=1.
            emitter.onNext(client.post(SystemNet.UPDATE_UNIT_URL, params));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> sendAccountFeedback(String content, String file_url, String bluetooth_log_id) {
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            // Here feedback_type is fixed to 1 and no email is sent, unlike sendFeedback.
            params.putInt("feedback_type", 1);
            params.putString("content", content);
            if (StringUtils.isNotBlank(file_url)) {
                params.putString("file_url", file_url);
            }
            if (StringUtils.isNotBlank(bluetooth_log_id)) {
                params.putString("bluetooth_log_id", bluetooth_log_id);
            }
            params.putInt("rich_text_flag", 1);
            emitter.onNext(client.post(SystemNet.ACCOUNT_FEEDBACK_URL, params));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> fetchGoogleToken(String code, String client_id, String redirect_url) {
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putString("code", code);
            params.putString("client_id", client_id);
            params.putString("redirect_uri", redirect_url);
            params.putString("grant_type", "authorization_code");
            // Authorization-code exchange: the code, client id and redirect URI come from the
            // caller, and grant_type is fixed.
            emitter.onNext(client.getGoogleToken("https://oauth2.googleapis.com/token", params));
            emitter.onComplete();
        });
    }
}
