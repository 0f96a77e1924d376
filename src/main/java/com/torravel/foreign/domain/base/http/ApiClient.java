/*
 * A process-wide singleton that sends HTTP calls and returns Gson objects; init builds it from a
 * Context and a cache, and getInstance returns null until init has run. Backend calls go through
 * request, which sends GET, POST, PUT or DELETE on a shared client with interceptors, blocks
 * login-only URLs while no owner user exists, and turns HTTP and business-status failures into
 * exceptions. Token and profile calls to outside services each build a plain OkHttpClient, return
 * null instead of throwing, and many of them broadcast DEAL_FITBIT_ACTION on failure. openStream
 * and downloadFile run asynchronously and report failures on the main thread.
 */
package com.torravel.foreign.domain.base.http;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.base.exception.HttpResponseErrorException;
import com.torravel.foreign.domain.base.exception.MyNetworkException;
import com.torravel.foreign.domain.base.exception.UrlInterceptException;
import com.torravel.foreign.domain.base.http.coreprogress.helper.ProgressClientFactory;
import com.torravel.foreign.domain.base.http.interceptor.LoggingInterceptor;
import com.torravel.foreign.domain.base.http.interceptor.RequestInterceptor;
import com.torravel.foreign.domain.base.http.util.UrlFilter;
import com.torravel.foreign.domain.other.cache.AppCache;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import logging.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import progress.DownloadProgressListener;

public class ApiClient {
    private static final String CHARSET_NAME = "UTF-8";
    /**
     * Replaced on every init call. Callers that cached an earlier instance keep the old clients
     * and cache.
     */
    private static ApiClient instance;
    /**
     * Created in the constructor. Consulted only by request, to decide whether login-only URLs may
     * go out.
     */
    private UserRepositoryImpl userRepository;
    private AppCache cache;
    /**
     * One parser is shared by every method that turns a response body into a JsonObject.
     */
    private JsonParser jsonParser;
    /**
     * Client for request and openStream. Its interceptors and 30-second timeouts do not apply to
     * the methods that build their own OkHttpClient.
     */
    private final OkHttpClient httpClient;
    /**
     * Separate client with a 20-second connect timeout and a 300-second read timeout. It has no
     * interceptors, so its calls are neither logged nor passed through RequestInterceptor.
     */
    public final OkHttpClient readTimeoutClient;
    public final Context context;
    /**
     * Static, so setDebugEnabled works even before init. While false, broadcastDebugError sends
     * nothing.
     */
    private static boolean debugEnabled;

    private ApiClient(Context context) {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added. The logging
        // interceptor therefore sees each request after RequestInterceptor has handled it, and
        // logs bodies because of the BODY level.
        httpBuilder.addInterceptor(new RequestInterceptor());
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
        httpBuilder.addInterceptor(loggingInterceptor);
        httpBuilder.connectTimeout(30, TimeUnit.SECONDS);
        httpBuilder.readTimeout(30, TimeUnit.SECONDS);
        httpClient = httpBuilder.build();
        jsonParser = new JsonParser();
        this.context = context;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(300, TimeUnit.SECONDS);
        readTimeoutClient = builder.build();
        this.userRepository = new UserRepositoryImpl();
    }

    public void cancel(String tag) {
    }

    /**
     * Shared path for the backend convenience methods. The HTTP method picks where parameters go:
     * GET puts them in the query string through buildUrl, while POST, PUT and DELETE send
     * reqMap.toRequestBody() to the bare url. When login is true, the body must also carry
     * status_code 20000 to count as success. The method returns the parsed JSON, or null after a
     * forced logout, and throws otherwise.
     */
    private JsonObject request(final String url, final String method, final RequestParams reqMap, boolean login) {
        Request.Builder builder = new Request.Builder();
        String httpUrl = null;
        switch (method) {
            case "POST":
                builder.post(reqMap.toRequestBody());
                httpUrl = url;
                break;
            case "GET":
                httpUrl = buildUrl(url, reqMap);
                break;
            case "PUT":
                builder.put(reqMap.toRequestBody());
                httpUrl = url;
                break;
            case "DELETE":
                builder.delete(reqMap.toRequestBody());
                httpUrl = url;
                break;
            // Only the four upper-case method strings are accepted. Any other value fails before
            // any network work is done.
            default:
                throw new RuntimeException("方法错误");
        }
        try {
            UrlFilter httpConfig = UrlFilter.INSTANCE;
            // Requests that need a logged-in user are blocked while no owner user exists
            if (!httpConfig.isExemptUrl(url) && !userRepository.hasOwnerUser() && httpConfig.requiresLogin(url)) {
                LogUtils.debug("网络被拦截     :" + url);
                throw new UrlInterceptException("网络被拦截");
            }
            // The tag is the full URL, query string included for GET, so a GET call's tag differs
            // from its base url.
            builder.url(httpUrl).tag(httpUrl);
            final Request request = builder.build();
            final Call call = httpClient.newCall(request);
            Response response = FirebasePerfOkHttpClient.execute(call);
            int httpCode = response.code();
            // Any status but 200 fails here, including other 2xx codes such as 201 or 204. The
            // debug broadcast happens before the response is closed and the exception is thrown.
            if (httpCode != 200) {
                broadcastDebugError(response.code(), response.message(), httpUrl);
                response.close();
                throw new HttpResponseErrorException(response.code());
            }

            String respJsonStr = response.body().string();
            JsonObject respJson = jsonParser.parse(respJsonStr).getAsJsonObject();
            // With login false, the parsed body is returned as is and status_code is never read.
            // Business errors then reach the caller inside the JSON.
            if(login){
                int variable = respJson.getAsJsonPrimitive("status_code").getAsInt();
                if (variable != 20000) {
                    // Code 40302 does not throw. It sends the logout broadcast with the server's
                    // status_message and returns null, so callers must handle a null result on
                    // this path.
                    if (variable == 40302) {//账号被挤下线
                        LogUtils.debug("he", "session失效，需要返回登陆界面");
                        Intent intent = new Intent("kit_new_action_user_logout");
                        intent.putExtra("key_other_login", true);
                        intent.putExtra("key_other_login_message", respJson.get("status_message").getAsString());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        return null;
                    } else {
                        // If status_message is missing, the exception and the debug broadcast
                        // carry an empty message. For example, {"status_code":50001} throws
                        // BizErrorException(50001, "").
                        String message = respJson.has("status_message") ? respJson.get("status_message").getAsString() : "";
                        broadcastDebugError(variable, message, httpUrl);
                        throw new BizErrorException(variable, message);
                    }
                }
            }
            return respJson;
        } catch (IOException e) {
            LogUtils.debug("he", "出现网络异常" + e.getMessage());
            broadcastDebugError(0, e.getMessage(), httpUrl);
            throw new MyNetworkException(e);
        }
    }

    /**
     * Sends the error to in-app listeners through LocalBroadcastManager, under the same action and
     * extra keys whether the failure came from HTTP, business status or transport.
     */
    private void broadcastDebugError(int code, String msg, String url) {
        if (!debugEnabled) {
            return;
        }
        Intent intent = new Intent("broadcast_debug_error");
        intent.putExtra("extra_error_code", code);
        intent.putExtra("extra_error_msg", msg);
        intent.putExtra("extra_error_url", url);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Builds a new client each time it is called and sets the cache afterwards. getCache therefore
     * returns whatever cache the latest init call received.
     */
    public static ApiClient init(Context context, AppCache aCache) {
        instance = new ApiClient(context);
        instance.cache = aCache;
        return instance;
    }

    public static String buildUrl(String url, RequestParams params) {
        String p = params.toQueryString();
        String httpUrl = url + "?" + p;
        return httpUrl;
    }

    public static ApiClient getInstance() {
        return instance;
    }

    public AppCache getCache() {
        return cache;
    }

    public static void setDebugEnabled(boolean value) {
        debugEnabled = value;
    }

    /**
     * Builds its own OkHttpClient, so neither the shared interceptors nor the shared timeouts
     * apply. The body is parsed only on HTTP 200. Any other code, or an IOException, sends
     * DEAL_FITBIT_ACTION with switch false and returns null.
     */
    public JsonObject refreshAccessToken(String url, RequestParams reqMap) {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .method("POST", reqMap.toRequestBody())
                .header("Authorization", AuthConfig.KEY_AUTH)
                .build();
        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            if (response.code() == 200) {
                String respJsonStr = response.body().string();
                LogUtils.debug("he", "refreshAccessToken");
                JsonObject jsonObject = jsonParser.parse(respJsonStr).getAsJsonObject();
                return jsonObject;
            } else {
                // The error body is read in full for the log. Reading it also consumes the
                // response on this path.
                LogUtils.error("refreshAccessToken:" + response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }
        } catch (IOException e) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
            LogUtils.error("refreshAccessToken:" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Success is judged by response.isSuccessful() rather than by code 200. On failure the intent
     * carries switch true, the opposite of the other Fitbit calls.
     */
    public JsonObject revokeFitbit(String url, RequestParams reqMap) {
        // Same request shape as refreshAccessToken: a fresh client and the fixed KEY_AUTH
        // Authorization header.
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .method("POST", reqMap.toRequestBody())
                .header("Authorization", AuthConfig.KEY_AUTH)
                .build();
        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            if (response.isSuccessful()) {
                String respJsonStr = response.body().string();
                LogUtils.debug("he", "revokeFitbit" + respJsonStr);
                JsonObject jsonObject = jsonParser.parse(respJsonStr).getAsJsonObject();
                return jsonObject;
            } else {
                LogUtils.error("revokeFitbit:" + response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", true));
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", true));
            LogUtils.error("revokeFitbit:" + e.getMessage());
            return null;
        }
    }

    /**
     * Form-encoded POST on a fresh client. Unlike the Fitbit-named methods, failure here only
     * returns null and sends no broadcast. A non-200 response is closed without its body being
     * read.
     */
    public JsonObject revokeGoogleToken(String url, RequestParams reqMap) {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .method("POST", reqMap.toRequestBody())
                .header("Content-Type", "application/x-www-form-urlencoded")
                .build();
        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            if (response.code() == 200) {
                String respJsonStr = response.body().string();
                LogUtils.debug("revokeGoogleToken", "revokeGoogleToken" + respJsonStr);
                JsonObject jsonObject = jsonParser.parse(respJsonStr).getAsJsonObject();
                return jsonObject;
            } else {
                response.close();
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Emits the response byte stream from OkHttp's callback thread whatever the status code, and
     * never calls onComplete. The receiver holds the open body and must close the stream to
     * release the connection. Transport failures are handed to emitter.onError on the main looper.
     */
    public void openStream(String url, final io.reactivex.ObservableEmitter<InputStream> emitter) {
        Request request = new Request.Builder().url(url).build();
        final Call call = httpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream in = response.body().byteStream();
                emitter.onNext(in);
            }

            @Override
            public void onFailure(Call call, final IOException error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        emitter.onError(error);
                    }
                });
            }
        });
    }

    /**
     * The client comes from ProgressClientFactory with the listener, so download progress is
     * reported through the listener instead of this callback. The returned Call lets the caller
     * cancel the download while it is running.
     */
    public Call downloadFile(String url, final String filePath, final DownloadProgressListener listener) {
        Request request = new Request.Builder().url(url).build();
        final Call call = ProgressClientFactory.create(listener).newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status becomes an IOException such as "HTTP 404". It is passed to
                // listener.onFailure on the main thread and the file is not touched.
                if (!response.isSuccessful()) {
                    final IOException error = new IOException("HTTP " + response.code());
                    response.close();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(error);
                        }
                    });
                    return;
                }
                LogUtils.debug("http", "文件路径是：", filePath);
                File file = new File(filePath);
                File parentFile = file.getParentFile();
                // Missing parent directories are created first so that FileOutputStream can open
                // the path.
                if(parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // An existing file at the target path is removed, so each download rewrites the
                // file from scratch.
                if (file.exists()) {
                    file.delete();
                }//如果已存在文件删除
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    byte[] buf = new byte[4096];
                    int len = 0;
                    InputStream is = response.body().byteStream();
                    while ((len = is.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }
                    is.close();
                    fos.flush();
                } finally {
                    response.close();
                    if (fos != null) {
                        fos.close();
                    }
                }
            }

            @Override
            public void onFailure(Call call, final IOException error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(error);
                    }
                });
            }
        });
        return call;
    }

    /**
     * Success is judged by response.isSuccessful(). Both failure paths send the switch-false intent.
     */
    public JsonObject fitbitGetAuthentication(String url, RequestParams reqMap) {
        // A fresh client with two headers: the fixed KEY_AUTH Authorization and a form-encoded
        // Content-Type.
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .method("POST", reqMap.toRequestBody())
                .header("Authorization", AuthConfig.KEY_AUTH)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build();
        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            if (response.isSuccessful()) {
                String respJsonStr = response.body().string();
                LogUtils.debug("he", "fitbitGetAuthentication");
                JsonObject jsonObject = jsonParser.parse(respJsonStr).getAsJsonObject();
                return jsonObject;
            } else {
                LogUtils.error("fitbitGetAuthentication:" + response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
            LogUtils.error("fitbitGetAuthentication:" + e.getMessage());
            return null;
        }
    }

    /**
     * The Authorization header is token_type, a space, then access_token; for example "Bearer" and
     * "abc" give "Bearer abc". Both 200 and 201 count as success. Every other code, and every
     * IOException, sends DEAL_FITBIT_ACTION with switch false and returns null.
     */
    public JsonObject fitbitRequest(String url, RequestParams reqMap, String access_token, String token_type) {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .method("POST", reqMap.toRequestBody())
                .header("Authorization", token_type + " " + access_token)
                .build();
        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            LogUtils.debug("he", "response" + response);
            if (response.code() == 200 || response.code() == 201) {
                String respJsonStr = response.body().string();
                LogUtils.debug("he", respJsonStr);
                JsonObject jsonObject = jsonParser.parse(respJsonStr).getAsJsonObject();
                return jsonObject;
            } else {
                LogUtils.error("fitbitRequest:" + response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }
        } catch (IOException e) {
            LogUtils.error("fitbitRequest:" + e.getMessage());
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
            return null;
        }
    }

    /**
     * Same request and failure handling as fitbitRequest, with an Accept-Language header chosen
     * from the stored language area.
     */
    public JsonObject fitbitUploadValue(String url, RequestParams reqMap, String access_token, String token_type) {
        OkHttpClient httpClient = new OkHttpClient();
        // The stored value is cast to String, and an empty string is the default.
        Object en = ConfigStore.INSTANCE.getString("sp_key_language_area", "", 0L);
        String areaKey = (String) en;
        String acceptLanguage = "METRIC";
        // Only "US" and "GB" are mapped, to "US" and "UK". Any other area, the empty default
        // included, sends "METRIC".
        if (areaKey.equals("US")) {
            acceptLanguage = "US";
        } else if (areaKey.equals("GB")) {
            acceptLanguage = "UK";
        } else {
            acceptLanguage = "METRIC";
        }
        Request request = new Request.Builder()
                .url(url)
                .method("POST", reqMap.toRequestBody())
                .header("Authorization", token_type + " " + access_token)
                .header("Accept-Language", acceptLanguage)
                .build();
        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            LogUtils.debug("he", "response" + response);
            if (response.code() == 200 || response.code() == 201) {
                String respJsonStr = response.body().string();
                LogUtils.debug("he", respJsonStr);
                JsonObject jsonObject = jsonParser.parse(respJsonStr).getAsJsonObject();
                return jsonObject;
            } else {
                LogUtils.error("fitbitUploadValue:" + response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }
        } catch (IOException e) {
            LogUtils.error("fitbitUploadValue:" + e.getMessage());
            e.printStackTrace();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
            return null;
        }
    }

    /**
     * A bodiless GET. access_token is used as the whole Authorization header, with no type prefix
     * added, so the caller must pass any scheme word itself. Failure returns null with no
     * broadcast.
     */
    public JsonObject getGoogleInfo(String url, String access_token) {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .method("GET", null)
                .header("Content-Type", "application/json")
                .header("Authorization", access_token)
                .build();
        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            if (response.code() == 200) {
                String respJsonStr = response.body().string();
                LogUtils.debug("getGoogleInfo", "getGoogleInfo" + respJsonStr);
                JsonObject jsonObject = jsonParser.parse(respJsonStr).getAsJsonObject();
                return jsonObject;
            } else {
                response.close();
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Form-encoded POST, handled like revokeGoogleToken. A non-200 response or an IOException
     * returns null silently. The body is not logged on success, only the method name.
     */
    public JsonObject getGoogleToken(String url, RequestParams reqMap) {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .method("POST", reqMap.toRequestBody())
                .header("Content-Type", "application/x-www-form-urlencoded")
                .build();
        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            if (response.code() == 200) {
                String respJsonStr = response.body().string();
                LogUtils.debug("getGoogleToken", "getGoogleToken");
                JsonObject jsonObject = jsonParser.parse(respJsonStr).getAsJsonObject();
                return jsonObject;
            } else {
                response.close();
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * No method is set on the builder, so OkHttp sends a GET with no body and reqMap does not
     * reach the request. Both 200 and 201 count as success. Failures broadcast switch false and
     * return null.
     */
    public JsonObject getProfile(String url, RequestParams reqMap, String access_token, String token_type) {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", token_type + " " + access_token)
                .build();
        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            LogUtils.debug("getProfile", "response" + response);
            if (response.code() == 200 || response.code() == 201) {
                String respJsonStr = response.body().string();
                LogUtils.debug("getProfile", respJsonStr);
                JsonObject jsonObject = jsonParser.parse(respJsonStr).getAsJsonObject();
                return jsonObject;
            } else {
                LogUtils.error("getProfile:" + response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.error("getProfile:" + e.getMessage());
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
            return null;
        }
    }

    /**
     * Success is judged by response.isSuccessful(). Only a non-success response sends the switch-false
     * intent; an IOException just logs and returns null.
     */
    public JsonObject updateProfile(String url, RequestParams reqMap, String access_token, String token_type) {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .method("POST", reqMap.toRequestBody())
                .header("Authorization", token_type + " " + access_token)
                .build();
        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            if (response.isSuccessful()) {
                String respJsonStr = response.body().string();
                LogUtils.debug("he", respJsonStr);
                JsonObject jsonObject = jsonParser.parse(respJsonStr).getAsJsonObject();
                return jsonObject;
            } else {
                LogUtils.error("updateProfile:" + response.body().string());
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }
        } catch (IOException e) {
            LogUtils.error("updateProfile:" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    //--------------------------convenience-------------------------------

    public JsonObject getJson(String url, RequestParams reqMap, boolean login) {
        return request(url, "GET", reqMap, login);
    }

    /**
     * Defaults to checking status_code, as do the single-form put, get, post and delete methods.
     */
    public JsonObject getJson(String url, RequestParams reqMap) {
        return getJson(url, reqMap, true);
    }

    public JsonObject postJson(String url, RequestParams reqMap) {
        return request(url, "POST", reqMap, true);
    }

    public JsonObject postJson(String url, RequestParams reqMap, boolean login) {
        return request(url, "POST", reqMap, login);
    }

    public JsonObject putJson(String url, RequestParams reqMap) {
        return request(url, "PUT", reqMap, true);
    }

    /**
     * Exposes the shared client with interceptors, so calls made on it directly skip request's URL
     * blocking and status handling.
     */
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Plain aliases: get, post and put forward to getJson, postJson and putJson with status
     * checking on.
     */
    public JsonObject get(String url, RequestParams reqMap) {
        return getJson(url, reqMap);
    }

    public JsonObject post(String url, RequestParams reqMap) {
        return postJson(url, reqMap);
    }

    public JsonObject put(String url, RequestParams reqMap) {
        return putJson(url, reqMap);
    }

    /**
     * DELETE sends reqMap as a request body, not as a query string, and always checks status_code.
     */
    public JsonObject delete(String url, RequestParams reqMap) {
        return request(url, "DELETE", reqMap, true);
    }
}
