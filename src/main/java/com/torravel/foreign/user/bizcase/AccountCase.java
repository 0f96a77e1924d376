/*
 * Account calls of the password, feedback and message-reply screens: two methods pass their
 * arguments unchanged to a UserCase, and feedback is posted to the user service here.
 */
package com.torravel.foreign.user.bizcase;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.bizcase.BaseCase;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.base.http.RequestParams;

import io.reactivex.Observable;

/** Account calls of the password, feedback and message-reply screens. */
public class AccountCase extends BaseCase {

    /**
     * One UserCase per AccountCase, shared by both pass-through methods.
     */
    private final UserCase userCase = new UserCase();

    public Observable<Boolean> modifyPassword(String oldPassword, String newPassword) {
        return userCase.modifyPassword(oldPassword, newPassword);
    }

    /** Answers a server message: value is the message, type the choice. */
    public Observable<?> updateAccount(String value, long userId, int type) {
        return userCase.respondMessage(value, userId, type);
    }

    public Observable<JsonObject> sendFeedback(String text) {
        // fromCallable defers the post until the Observable is subscribed, and each subscription
        // posts again; the text goes as content to the feedback path.
        return wrap(Observable.fromCallable(() -> {
            RequestParams params = new RequestParams();
            params.putString("content", text);
            return ApiClient.getInstance().postJson(ApiConfig.userUrl + "feedbacks/user_feedback.json", params, false);
        }));
    }
}
