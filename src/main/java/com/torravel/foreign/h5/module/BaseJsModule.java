package com.torravel.foreign.h5.module;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JsStaticModule;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Base of the H5 bridge modules: answers the page's callback with {"code": 0, "data": ...} on
 * success or {"code": <error code>} on failure.
 */
public abstract class BaseJsModule extends JsStaticModule {

    protected void responseOK(JBCallback callback) {
        responseOK(callback, null);
    }

    protected void responseOK(JBCallback callback, Object data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", 0);
            if (data instanceof JsonElement) {
                // a Gson answer goes to the page as JSON, not as its text
                data = new JSONTokener(data.toString()).nextValue();
            }
            if (data != null) {
                result.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.apply(result);
    }

    protected void responseError(JBCallback callback, int code) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.apply(result);
    }
}
