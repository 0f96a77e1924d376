package com.torravel.foreign.system.bizcase;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.bizcase.BaseCase;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.base.http.RequestParams;

import io.reactivex.Observable;

/** Sends feedback and reads the earlier feedback, both through feedbacks/user_feedback.json. */
public class FeedBackCase extends BaseCase {

    ApiClient client = ApiClient.getInstance();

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
