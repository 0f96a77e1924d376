/*
 * Posts one feedback entry's id to read_feedback.json and emits the reply once.
 */
package com.torravel.foreign.user.bizcase;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.bizcase.BaseCase;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.base.http.RequestParams;

import io.reactivex.Observable;

/** Marks one of the user's feedback entries as read. */
public class UserFeedbackCase extends BaseCase {

    public Observable<JsonObject> readFeedback(long id) {
        // Observable.create runs this block on each subscription; if postJson throws, RxJava
        // routes the exception to onError and onComplete is not reached.
        return wrap(Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putLong("id", id);
            emitter.onNext(ApiClient.getInstance().postJson(ApiConfig.userUrl + "feedbacks/read_feedback.json", params));
            emitter.onComplete();
        }));
    }
}
