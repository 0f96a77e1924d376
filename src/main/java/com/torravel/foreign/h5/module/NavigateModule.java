/*
 * Exposes page navigation to JavaScript through the jsbridge. navigateBack either reopens a page
 * by URL or finishes activities from the top of the app's ActivityStack. navigateTo chooses
 * between an external ACTION_VIEW intent, closing the current page, opening an H5 page and firing
 * a custom scheme intent. Both methods answer through successCallback, with code 1003 for any
 * exception, and navigateTo uses constructGetParams to append its parameters as a query string.
 */
package com.torravel.foreign.h5.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsStaticModule;
import com.google.gson.JsonParser;
import com.torravel.foreign.h5.util.H5Urls;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.dravanex.jsbridge.util.HttpUtils;
import com.yolanda.health.qnbaselibrary.ActivityStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import listener.NavigateListener;

/**
 * Description:
 * 导航模块
 */
public class NavigateModule extends BaseJsModule {

    private NavigateListener navigateModuleListener;
    /**
     * A single parser is reused by every constructGetParams call to turn the string form of the
     * params object into a JsonObject.
     */
    private JsonParser mJsonParser;

    public NavigateModule(NavigateListener navigateModuleListener) {
        this.navigateModuleListener = navigateModuleListener;
        mJsonParser = new JsonParser();
    }

    /**
     * 构造 get 请求参数
     */
    private String constructGetParams(String uri, Object params) {
        // Appends key=value& for each entry of the map HttpUtils returns, then drops the final
        // character. Example: uri "page/a" with params {"x":1,"y":"z"} gives "page/a?x=1&y=z",
        // with entry order following the map. If the map is empty, only "?" was added, so trimming
        // returns the bare uri; null params also return the uri unchanged.
        String url = uri;
        if (params != null) {
            Map<String, String> map = HttpUtils.constructHttpParams(mJsonParser.parse(params.toString()).getAsJsonObject());
            url += "?";
            for (Map.Entry<String, String> entry : map.entrySet()) {
                url += entry.getKey() + "=" + entry.getValue() + "&";//获得key、获得value
            }
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }


    @JSBridgeMethod
    public void navigateBack(JBMap params, JBCallback successCallback, JBCallback failCallback) {
        try {
            String url = params.getString("url");
            int mInt = params.getInt("index");
            // A non-empty url takes priority over index. CLEAR_TOP plus SINGLE_TOP ask Android to
            // reuse a matching activity already in the task and drop those above it, rather than
            // stacking a new copy.
            if (!TextUtils.isEmpty(url)) {
                // 页面跳转
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContext.startActivity(intent);
            } else {
                // 页面关闭,直接移除堆栈中的activity
                if (mInt == 0) {
                    mInt = -1;
                }
                List<Activity> activities = ActivityStack.getInstance().getActivities();
                List<Activity> needRemoveActivity = new ArrayList<>();
                // Example: with 5 activities and index -2, the loop runs i = 3..4 and collects the
                // two topmost; a positive index starts past the end and collects none. Targets are
                // gathered first and finished afterwards, so no finish call runs while this loop
                // is still indexing the list.
                for (int i = activities.size() + mInt; i < activities.size(); i++) {
                    needRemoveActivity.add(activities.get(i));
                }
                for (Activity activity : needRemoveActivity) {
                    activity.finish();
                }
            }
            responseOK(successCallback);
        } catch (Exception e) {
            e.printStackTrace();
            responseError(successCallback, 1003);
        }
    }

    @JSBridgeMethod
    public void navigateTo(JBMap params, JBCallback successCallback, JBCallback failCallback) {
        try {
            String uri = params.getString("uri");
            Object path = params.get("params");
            int mPType = params.getInt("replace");
            int comInt = params.getInt("immersion");
            String comStr = (params.getString("immersionColor")) == null ? "" : params.getString("immersionColor");
            params.getString("defaultTitle");
            int mPType4 = params.getInt("external");

            // The checks run in a fixed order: external == 1 wins over replace == 1, which wins
            // over the uri prefix tests. An external uri goes to whatever app handles ACTION_VIEW
            // for it.
            if (mPType4 == 1) {
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(uri);
                intent1.setData(content_url);
                mContext.startActivity(intent1);
            } else if (mPType == 1) {
                //如果是1，关闭当前页
                Activity activity = (Activity) mContext;
                activity.finish();
            } else if (!uri.startsWith("Enerplex".toLowerCase()) && !uri.startsWith("yolanda")) {

                // An absolute http or https uri is used as given and its params are ignored; a
                // relative one is joined to the H5 base URL before the query is added. immersion
                // == 1 and the color string (empty when absent) are passed to the Html5Activity
                // intent.
                String url = uri.startsWith("http") ? uri : constructGetParams(H5Urls.instance.getBaseUrl() + uri, path);
                mContext.startActivity(Html5Activity.IntentBuilder.build(mContext, url, (comInt == 1), comStr));
            } else {
                // scheme 跳转
                String realUri = constructGetParams(uri, path);
                Uri scheme = Uri.parse(realUri);
                Intent intent = new Intent();
                intent.setData(scheme);
                mContext.startActivity(intent);
            }
            responseOK(successCallback);
        } catch (Exception e) {
            e.printStackTrace();
            responseError(successCallback, 1003);
        }
    }
}
