// Stand-in for the apkfuns JsBridge library (which can't be had here): lets a page's script call the
// loaded modules through prompt() and answers through the callbacks the page passed.
package com.apkfuns.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The page calls {@code JsBridge.method(params, success, fail)} (static modules) or
 * {@code JsBridge.module.method(...)}; the injected script turns that into
 * {@code prompt("JsBridge:" + {"module","method","params","success","fail"})}, functions replaced by
 * {"__callback": id}. A callback's apply() runs {@code JsBridge.__callback(id, args...)} in the page.
 */
public class JsBridge {

    public static final String PROTOCOL = "JsBridge";
    private static final String PREFIX = PROTOCOL + ":";

    private final List<JsModule> modules;
    private WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private JsBridge(List<JsModule> modules) {
        this.modules = modules;
    }

    public static JsBridge loadModule(JsModule... modules) {
        return new JsBridge(new ArrayList<>(Arrays.asList(modules)));
    }

    /** Gives the modules the page's context and defines the bridge object in the page. */
    public void injectJs(WebView view) {
        webView = view;
        StringBuilder js = new StringBuilder("(function(){if(window." + PROTOCOL + ")return;"
                + "var cbs={},n=0;function w(v){if(typeof v==='function'){cbs[++n]=v;return {__callback:n};}"
                + "if(v&&typeof v==='object'){var o=Array.isArray(v)?[]:{};for(var k in v)o[k]=w(v[k]);return o;}return v;}"
                + "function c(m,f){return function(p,s,e){prompt('" + PREFIX + "'+JSON.stringify({module:m,method:f,"
                + "params:w(p||{}),success:w(s),fail:w(e)}));};}"
                + "var b={__callback:function(id){var f=cbs[id];if(f)f.apply(null,[].slice.call(arguments,1));}};");
        for (JsModule module : modules) {
            module.mContext = view.getContext();
            String owner = module.getModuleName().isEmpty() ? "b" : "(b['" + module.getModuleName() + "']=b['" + module.getModuleName() + "']||{})";
            for (Method method : bridgeMethods(module)) {
                js.append(owner).append("['").append(name(method)).append("']=c('")
                        .append(module.getModuleName()).append("','").append(name(method)).append("');");
            }
        }
        js.append("window." + PROTOCOL + "=b;})()");
        view.evaluateJavascript(js.toString(), null);
    }

    /** Runs a bridge call the page made through prompt(); false when the message is not one. */
    public boolean callJsPrompt(String message, JsPromptResult result) {
        if (message == null || !message.startsWith(PREFIX)) {
            return false;
        }
        try {
            JSONObject call = new JSONObject(message.substring(PREFIX.length()));
            String moduleName = call.optString("module");
            String methodName = call.optString("method");
            for (JsModule module : modules) {
                if (!module.getModuleName().equals(moduleName)) continue;
                for (Method method : bridgeMethods(module)) {
                    if (name(method).equals(methodName)) {
                        // Each matching method is called with exactly a params map and the success
                        // and fail callbacks, and any error from the call is only printed. The
                        // library instead fills each method's own parameter types from the page's
                        // arguments.
                        method.invoke(module, new Params(call.optJSONObject("params")),
                                callback(call.opt("success")), callback(call.opt("fail")));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            // The prompt is always confirmed with an empty string, so a method's return value
            // never reaches the page. The library can pass a synchronous result back through the
            // prompt.
            result.confirm("");
        }
        return true;
    }

    public void release() {
        webView = null;
    }

    private static List<Method> bridgeMethods(JsModule module) {
        List<Method> list = new ArrayList<>();
        for (Method method : module.getClass().getMethods()) {
            if (method.isAnnotationPresent(JSBridgeMethod.class)) list.add(method);
        }
        return list;
    }

    private static String name(Method method) {
        String name = method.getAnnotation(JSBridgeMethod.class).methodName();
        return name.isEmpty() ? method.getName() : name;
    }

    private JBCallback callback(Object marker) {
        final int id = marker instanceof JSONObject ? ((JSONObject) marker).optInt("__callback", -1) : -1;
        return args -> {
            if (id < 0) return;
            StringBuilder js = new StringBuilder("window." + PROTOCOL + ".__callback(" + id);
            for (Object arg : args) {
                js.append(',').append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
            }
            final String script = js.append(')').toString();
            mainHandler.post(() -> {
                if (webView != null) webView.evaluateJavascript(script, null);
            });
        };
    }

    /** The page's argument object. */
    private class Params implements JBMap {
        private final JSONObject json;

        Params(JSONObject json) {
            this.json = json == null ? new JSONObject() : json;
        }

        @Override
        public Object get(String key) {
            Object value = json.opt(key);
            return value == JSONObject.NULL ? null : value;
        }

        @Override
        public String getString(String key) {
            Object value = get(key);
            return value == null || value instanceof JSONObject || value instanceof JSONArray ? null : String.valueOf(value);
        }

        @Override
        public int getInt(String key) {
            return json.optInt(key, 0);
        }

        @Override
        public JBCallback getCallback(String key) {
            return callback(json.opt(key));
        }
    }
}
