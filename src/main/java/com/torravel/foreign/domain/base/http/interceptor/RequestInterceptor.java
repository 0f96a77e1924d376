package com.torravel.foreign.domain.base.http.interceptor;

import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in session key (as stored at login under "session_key") and the app version
 * to every request of the app's client.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String sessionKey = ConfigStore.INSTANCE.getString("session_key", "");
        if (!sessionKey.isEmpty()) {
            builder.header("terminal_user_session_key", sessionKey);
        }
        builder.header("app_revision", ApiConfig.versionName);
        return chain.proceed(builder.build());
    }
}
