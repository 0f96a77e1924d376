/*
 * At level BODY, logs the request line and the full request body before sending. After the answer,
 * it logs the code and up to 64 KB of the response body under the tag "http". At NONE it passes
 * the request through untouched.
 */
package com.torravel.foreign.domain.base.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its answer: at BODY, the method, url, request body, code and the first
 * 64 KB of the response body.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "http";

    public enum Level {
        NONE,
        BODY
    }

    private Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // NONE is the default, so nothing is logged until setLevel(BODY) is called.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        String body = "";
        if (request.body() != null) {
            // Writes a copy of the request body into a buffer so it can be read as text. The
            // request itself is still sent unchanged.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url() + " " + body);
        Response response = chain.proceed(request);
        // peekBody reads at most 64 * 1024 = 65536 bytes. The caller can still read the whole body
        // from the returned response.
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " " + response.peekBody(64 * 1024).string());
        return response;
    }
}
