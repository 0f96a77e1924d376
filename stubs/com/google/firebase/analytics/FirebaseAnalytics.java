// Stand-in for Firebase Analytics (not served here): there is no analytics service, so events are written to the log and kept in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    private String userId;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
        events.add(Pair.create(name, params == null ? new Bundle() : new Bundle(params)));
    }

    /** The id the following events are counted under (null: none). */
    public synchronized void setUserId(String id) {
        Log.i("FirebaseAnalytics", "user " + id);
        userId = id;
    }

    public synchronized String getUserId() {
        return userId;
    }

    /** The events logged so far (name and parameters), oldest first. */
    public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
