package com.torravel.foreign.domain.base.http;

/**
 * Authorization sent to the third-party token endpoints (Fitbit).
 */
public class AuthConfig {
    /** The app's Basic authorization value; no client credentials are held here, so it is empty. */
    public static final String KEY_AUTH = "";
}
