package com.torravel.foreign.domain.other.cache;

import android.content.Context;

/**
 * The app's cache, handed to ApiClient at start. Nothing reads from it yet.
 */
public class AppCache {
    private static AppCache instance;

    private AppCache() {
    }

    public static AppCache get(Context context) {
        if (instance == null) {
            instance = new AppCache();
        }
        return instance;
    }
}
