// Stand-in for the JsBridge library's module base (not served here): a named group of methods
// that pages call, with the context it runs in.
package com.apkfuns.jsbridge.module;

import android.content.Context;

public abstract class JsModule {

    public Context mContext;

    public abstract String getModuleName();

    public Context getContext() {
        return mContext;
    }
}
