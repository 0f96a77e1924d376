package com.torravel.foreign.user.bizcase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.bizcase.BaseBizCase;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.base.http.RequestParams;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;

import java.util.ArrayList;
import java.util.List;

import api.UserApi;
import io.reactivex.Observable;

/**
 * The message centre's backend calls: notices and the new-message flags behind the red dot.
 */
public class MessageBiz extends BaseBizCase {

    /** Data: new_notice_flag, new_message_flag (1 = something unread). */
    static String urlNewFlags() {
        return ApiConfig.userUrl + "notices/new_flags.json";
    }

    private final UserRepositoryImpl userRepository = new UserRepositoryImpl();

    /**
     * The latest notices (up to 20). When an account is required and no owner is signed in, the
     * list is empty without a request.
     */
    public Observable<List<JsonElement>> fetchMessageList(boolean accountRequired) {
        if (accountRequired && !userRepository.hasOwnerUser()) {
            return Observable.just(new ArrayList<>());
        }
        return applySchedulers(Observable.fromCallable(() -> {
            RequestParams params = new RequestParams();
            params.putInt("limit", 20);
            return notices(ApiClient.getInstance().get(UserApi.URL_NOTICES, params));
        }));
    }

    /** Notices published after the newest one; used when the list came back empty. */
    public Observable<JsonObject> fetchMessageFallback() {
        return applySchedulers(Observable.fromCallable(() -> {
            JsonObject reply = ApiClient.getInstance().get(UserApi.URL_NOTICES_AFTER, new RequestParams());
            return reply != null ? reply : new JsonObject();
        }));
    }

    public Observable<JsonObject> fetchNewMessageFlags() {
        return applySchedulers(Observable.fromCallable(() -> {
            JsonObject reply = ApiClient.getInstance().get(urlNewFlags(), new RequestParams());
            if (reply == null) {
                // Signed out (40302): nothing unread.
                reply = new JsonObject();
                reply.addProperty("new_notice_flag", 0);
                reply.addProperty("new_message_flag", 0);
            }
            return reply;
        }));
    }

    private static List<JsonElement> notices(JsonObject reply) {
        List<JsonElement> list = new ArrayList<>();
        if (reply != null && reply.has("notices") && reply.get("notices").isJsonArray()) {
            for (JsonElement e : reply.getAsJsonArray("notices")) {
                list.add(e);
            }
        }
        return list;
    }
}
