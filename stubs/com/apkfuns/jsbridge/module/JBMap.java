// Stand-in for the JsBridge library's view of a page's object argument (not served here).
package com.apkfuns.jsbridge.module;

public interface JBMap {

    Object get(String key);

    String getString(String key);

    int getInt(String key);

    JBCallback getCallback(String key);
}
