/*
 * Answers JavaScript requests about the device and app, and relays some actions to native code.
 * getSystemInfo gathers screen metrics, build data, login state and stored settings into one
 * JSONObject. sendHttpReq forwards a request through H5Store.api to a versioned API base URL and
 * returns the JsonObject response. registerLifeCycleEvent passes page callbacks to the
 * Html5Listener supplied at construction, and dataPoint logs an analytics event. Every method
 * answers through successCallback, with 1003 or 1301 as error codes; showAppMarket,
 * connectThirdApp and getThirdAppStatus reply OK without further work.
 */
package com.torravel.foreign.h5.module;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsStaticModule;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.ProgressSubscriber;
import com.torravel.foreign.domain.base.http.ApiUrls;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.LanguageUtils;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.firebaseutil.AnalyticsUtil;
import com.torravel.foreign.h5.store.H5Store;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.server.LocalServerConfig;
import com.torravel.foreign.service.util.IndexCategoryHelper;
import com.yolanda.health.qnbaselibrary.utils.ScreenUtils;

import logging.LogUtils;

import listener.Html5Listener;

import theme.ThemeUtils;

import org.json.JSONObject;

/**
 * Description:
 * 系统模块
 */
public class SystemModule extends BaseJsModule {
    private String TAG = "SystemModule";
    private Context mContext;
    /**
     * Created once in the constructor and only asked whether an owner user exists, which becomes
     * is_login 1 or 0.
     */
    private UserRepositoryImpl mUserRepository;
    private Html5Listener mHtml5Listener;

    public SystemModule(Context context, Html5Listener html5Listener) {
        this.mContext = context;
        this.mHtml5Listener = html5Listener;
        this.mUserRepository = new UserRepositoryImpl();
    }

    @JSBridgeMethod
    public void getSystemInfo(JBMap params, JBCallback successCallback, JBCallback failCallback) {
        try {
            // Screen sizes stay in raw pixels, while statusBarHeight is divided by density.
            // Example: height 2400, a 72 px status bar and density 3.0 give windowHeight 2328 and
            // statusBarHeight 24.0.
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            float density = dm.density;
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            JSONObject returnParams = new JSONObject();
            returnParams.put("pixelRatio", density);
            returnParams.put("screenWidth", width);
            returnParams.put("screenHeight", height);
            returnParams.put("windowWidth", width);
            returnParams.put("windowHeight", height - statusBarHeight);
            // 状态栏高度
            returnParams.put("statusBarHeight", statusBarHeight / density);
            // 底部导航条高度
            returnParams.put("navigationBarHeight", 38);

            returnParams.put("platform", "android");
            // system_type joins the release string and the SDK level with an underscore; a null
            // Build.MODEL is reported as "PC".
            returnParams.put("system_type", Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
            returnParams.put("cellphone_type", Build.MODEL != null ? Build.MODEL : "PC");
            returnParams.put("app_id", "Enerplex");
            returnParams.put("app_revision", "1.3.0");
            returnParams.put("is_login", mUserRepository.hasOwnerUser() ? 1 : 0);
            // The stored language code (empty by default) is mapped through LanguageType.fromCode,
            // and both lang and country come from the resulting type.
            LanguageUtils.LanguageType mLanguage = LanguageUtils.LanguageType.fromCode(ConfigStore.INSTANCE.getString("sp_key_language", "", 0L));
            returnParams.put("lang", mLanguage.code);
            returnParams.put("country", mLanguage.locale.getCountry());
            returnParams.put("jsbridge_version", "5");
            returnParams.put("theme_color", ThemeUtils.getThemeColor(mContext));
            // When nothing is saved, stored settings fall back to defaults: height unit "inch",
            // and the port from LocalServerConfig.
            returnParams.put("height_unit", ConfigStore.INSTANCE.getString("unit_height", "inch", 0L));
            returnParams.put("index_category", IndexCategoryHelper.instance.getIndexCategory());
            returnParams.put("local_server_port", ConfigStore.INSTANCE.getInt("local_server_port", LocalServerConfig.instance.getDefaultPort(), 0L));

            responseOK(successCallback, returnParams);
        } catch (Exception e) {
            Log.d("getSystemInfo", "e---" + e.getLocalizedMessage());
            e.printStackTrace();
            responseError(successCallback, 1003);
        }
    }

    @JSBridgeMethod
    public void showAppMarket(JBMap params, JBCallback successCallback, JBCallback failCallback) {
        try {
            // Replies OK without opening anything.
            responseOK(successCallback);
        } catch (Exception e) {
            e.printStackTrace();
            responseError(successCallback, 1003);
        }
    }

    @JSBridgeMethod
    public void sendHttpReq(JBMap params, final JBCallback successCallback, JBCallback failCallback) {
        try {
            String requestType = params.getString("method");
            String url = params.getString("path");
            int version = params.getInt("version");
            // params must arrive as a JSONObject; any other type throws ClassCastException, which
            // the outer catch turns into 1003.
            JSONObject requestParams = (JSONObject) params.get("params");
            int animationType = params.getInt("animationType");
            final int showTipWhenError = params.getInt("showTipWhenError");

            String requestUrl = "";

            // Only versions 2 and 3 pick a base URL; for any other value requestUrl stays an empty
            // string.
            switch (version) {
                case 2:
                    requestUrl = ApiUrls.getAPI_V2_BASE_URL() + url;
                    break;
                case 3:
                    requestUrl = ApiUrls.getAPI_V3_BASE_URL() + url;
                    break;
            }
            // animationType 0 uses BaseSubscriber, and 1 uses ProgressSubscriber built with the
            // Context. Any other value answers 1003 without sending the request.
            switch (animationType) {
                case 0:
                    H5Store.api.request(requestType, requestUrl, requestParams).subscribe(new
                        BaseSubscriber<JsonObject>() {
                        @Override
                        public void onError(Throwable e) {
                            // The reply comes from the subscriber, not from sendHttpReq itself.
                            // showTipWhenError == 0 means a toast is shown, with an empty message
                            // when the error has none.
                            super.onError(e);
                            LogUtils.log(TAG, "错误返回-----" + e.getLocalizedMessage());
                            responseError(successCallback, 1003);
                            if (showTipWhenError == 0) {
                                String msg = e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage();
                                ToastUtils.show(mContext, msg);
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // On success the response JsonObject goes unchanged to
                            // successCallback.
                            super.onNext(jsonObject);
                            LogUtils.log(TAG, "成功返回--------" + jsonObject.toString());
                            responseOK(successCallback, jsonObject);
                        }
                    });
                    break;
                case 1:
                    H5Store.api.request(requestType, requestUrl, requestParams).subscribe(new
                        ProgressSubscriber<JsonObject>(mContext) {
                        // Same handling as case 0; SystemModule.this.mContext names the module's
                        // own context field explicitly from inside the subscriber.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.log(TAG, "错误返回-----" + e.getLocalizedMessage());
                            responseError(successCallback, 1003);
                            if (showTipWhenError == 0) {
                                String msg = e.getLocalizedMessage() == null ? "" : e.getLocalizedMessage();
                                ToastUtils.show(SystemModule.this.mContext, msg);
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            super.onNext(jsonObject);
                            LogUtils.log(TAG, "成功返回--------" + jsonObject.toString());
                            responseOK(successCallback, jsonObject);
                        }
                    });
                    break;
                default:
                    responseError(successCallback, 1003);
                    break;
            }

        } catch (Exception e) {
            Log.d("sendHttpReq", "e---" + e.getLocalizedMessage());
            e.printStackTrace();
            responseError(successCallback, 1003);
        }
    }

    @JSBridgeMethod
    public void registerLifeCycleEvent(JBMap params, JBCallback successCallback, JBCallback failCallback) {
        try {
            // Each callback is looked up by name and handed to the Html5Listener in resume, pause,
            // destroy order.
            JBCallback onResume = params.getCallback("onResume");
            JBCallback onPause = params.getCallback("onPause");
            JBCallback onDestroy = params.getCallback("onDestroy");
            mHtml5Listener.setLifeCycleCallbacks(onResume, onPause, onDestroy);
            responseOK(successCallback);
        } catch (Exception e) {
            e.printStackTrace();
            responseError(successCallback, 1003);
        }
    }

    @JSBridgeMethod
    public void connectThirdApp(JBMap params, JBCallback successCallback, JBCallback failCallback) {
        try {
            // Replies OK once type and enable have been read; an exception while reading them
            // answers 1301.
            params.getString("type");
            params.getInt("enable");
            responseOK(successCallback);
        } catch (Exception e) {
            e.printStackTrace();
            responseError(successCallback, 1301);
        }
    }

    @JSBridgeMethod
    public void getThirdAppStatus(JBMap params, JBCallback successCallback, JBCallback failCallback) {
        try {
            params.getString("type");
            // On success replies with an empty JsonObject. Errors answer 1301 and, unlike most
            // methods here, are not printed.
            responseOK(successCallback, new JsonObject());
        } catch (Exception e) {
            responseError(successCallback, 1301);
        }
    }

    @JSBridgeMethod
    public void dataPoint(JBMap params, JBCallback successCallback, JBCallback failCallback) {
        try {
            String type = params.getString("type");
            // type is handed unchanged to AnalyticsUtil.logEvent; failures answer 1301.
            AnalyticsUtil.INSTANCE.logEvent(mContext, type);
            responseOK(successCallback);
        } catch (Exception e) {
            responseError(successCallback, 1301);
        }
    }

}
