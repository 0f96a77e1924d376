package com.torravel.foreign.domain.base.http;

/**
 * HTTP settings that callers change at run time.
 */
public class HttpConfig {

    /**
     * Called after a login with the new session key and area code, once both are stored in
     * ConfigStore. Requests take the session key from there (RequestInterceptor) and the base URL
     * from ApiConfig, so nothing more is kept here.
     */
    public static void setDebugEnabled(String sessionKey, String areaCode) {
    }

    /** The app version whose stored data the login screen keeps; any other stored version is cleared. */
    public static final String SUPPORTED_VERSION = appconfig.AppConfig.VERSION_NAME;

    /** Replaces the stored session key; an empty one means nobody is signed in. */
    public static void setToken(String token) {
        com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.put("session_key", token, 0L, 0);
    }

    /**
     * Called after a language change. The base URLs are one setting (ApiConfig), the same for
     * every language, so there is nothing to switch.
     */
    public static void updateHostUrls() {
    }

    /** The key that names this app to the backend (log uploads, feedback logs): its application id. */
    public static final String APP_KEY = appconfig.AppConfig.APPLICATION_ID;

    /** The app's name as requests and texts give it. */
    public static final String APP_NAME = appconfig.AppConfig.APP_NAME;
}
