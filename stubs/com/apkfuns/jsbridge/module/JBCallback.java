// Stand-in for the JsBridge library's handle on a page's callback function (not served here).
package com.apkfuns.jsbridge.module;

public interface JBCallback {
    void apply(Object... args);
}
