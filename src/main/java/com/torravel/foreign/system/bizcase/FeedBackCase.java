package com.torravel.foreign.system.bizcase;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.bizcase.BaseCase;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.base.http.RequestParams;

import com.torravel.foreign.domain.system.net.impl.SystemNetImpl;

import api.SystemNet;
import io.reactivex.Observable;

/** Sends feedback and reads the earlier feedback, both through feedbacks/user_feedback.json. */
public class FeedBackCase extends BaseCase {

    ApiClient client = ApiClient.getInstance();
    SystemNet net = new SystemNetImpl(client);

    /** A signed-in account's feedback: text, uploaded photo paths (comma-joined), the uploaded log's id or "". */
    public Observable<JsonObject> sendFeedback(String content, String fileUrl, String bluetoothLogId) {
        return wrap(net.sendAccountFeedback(content, fileUrl, bluetoothLogId));
    }

    /** Feedback with the e-mail to answer to (reply mode). */
    public Observable<JsonObject> replyFeedback(String email, String content, String fileUrl, int type, String bluetoothLogId) {
        return wrap(net.sendFeedback(email, content, fileUrl, bluetoothLogId, type));
    }

    /** Records an uploaded log file (fileKey) with the app, system and phone it came from; errorCode: the Bluetooth check code. */
    public Observable<JsonObject> uploadLogInfo(String appId, String appRevision, String platform, String systemType,
                                                String cellphoneType, int category, String errorCode, String fileKey) {
        return wrap(net.reportError(appId, appRevision, platform, systemType, cellphoneType, category, errorCode, fileKey));
    }

    /** Deletes one of the user's earlier feedback entries. */
    public Observable<JsonObject> deleteFeedback(String feedbackId, String userId) {
        return wrap(Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putString("feedback_id", feedbackId);
            params.putString("user_id", userId);
            emitter.onNext(client.postJson(ApiConfig.userUrl + "feedbacks/delete_feedback.json", params));
            emitter.onComplete();
        }));
    }

    /** account: the signed-in account or the e-mail typed in; imageKeys: uploaded keys joined by commas. */
    public Observable<JsonObject> sendFeedBack(String account, String content, String imageKeys, int sendToType, String contact) {
        return wrap(Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putString("account", account);
            params.putString("content", content);
            params.putString("file_paths", imageKeys);
            params.putInt("send_to_type", sendToType);
            params.putString("email", contact);
            emitter.onNext(client.postJson(ApiConfig.userUrl + "feedbacks/user_feedback.json", params, false));
            emitter.onComplete();
        }));
    }

    /** Data: previous_ary, the earlier feedback of the signed-in user (or of account when given). */
    public Observable<JsonObject> getFeedBacks(String account) {
        return wrap(Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            if (account != null) {
                params.putString("account", account);
            }
            emitter.onNext(client.getJson(ApiConfig.userUrl + "feedbacks/user_feedback.json", params));
            emitter.onComplete();
        }));
    }
}
