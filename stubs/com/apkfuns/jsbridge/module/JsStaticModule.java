// Stand-in for the JsBridge library's static module (not served here): methods called without a
// module name.
package com.apkfuns.jsbridge.module;

public abstract class JsStaticModule extends JsModule {

    @Override
    public final String getModuleName() {
        return "";
    }
}
