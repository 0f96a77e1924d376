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
}
