/*
 * Logs one event through AnalyticsUtil and reads back the newest event the analytics instance
 * recorded. The test checks that the caller's pairs arrive as bundle strings, that a
 * caller-supplied cellphone_type keeps the caller's value, and that a system_type field is added
 * alongside them.
 */
package com.torravel.foreign.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torravel.foreign.firebaseutil.AnalyticsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** An analytics event goes out with the device fields and the caller's parameters. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventTest {

    @Test
    public void anEventCarriesTheDeviceAndItsParameters() {
        Context app = RuntimeEnvironment.getApplication();
        // The caller passes its own cellphone_type, and the assertions expect "override" to
        // survive rather than a device value.
        AnalyticsUtil.logEvent(app, "weigh_remind", new kotlin.Pair<>("cellphone_type", "override"), new kotlin.Pair<>("hour", "8"));

        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        // Takes the newest entry, so any event logged earlier in the same application is ignored.
        Pair<String, Bundle> last = events.get(events.size() - 1);
        assertEquals("weigh_remind", last.first);
        assertEquals("8", last.second.getString("hour"));
        assertEquals("override", last.second.getString("cellphone_type"));
        assertNotNull(last.second.getString("system_type"));
    }
}
