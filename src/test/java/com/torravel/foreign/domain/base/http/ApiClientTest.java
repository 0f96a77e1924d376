/*
 * Runs the app's HTTP client against a BackendServer that is started fresh before each test and
 * stopped after it, so each test sees its own server state. The version test sets the latest
 * release on the server and reads it back through VersionCase. The other two tests send the same
 * locale-reset request and check what the client does with no stored user, with a user but no
 * session the server knows, with a known session, and with a missing parameter.
 */
package com.torravel.foreign.domain.base.http;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.base.exception.UrlInterceptException;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.model.VersionData;
import com.torravel.foreign.system.bizcase.VersionCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.reactivex.observers.TestObserver;
import model.User;

/** The HTTP client and the envelope it reads, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Relative to ApiConfig.userUrl; both request tests append it to build the full endpoint.
     */
    private static final String LOCALE_URL = "users/reset_locale.json";
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The port is fixed, so stop() in the @After method must run before the next test's server
        // can bind it again.
        backend = new BackendServer(8089);
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Waits until the observer has either a value or an error, so a failed call also ends the
     * wait. An error then fails the test through assertNoErrors; otherwise the first emitted value
     * is returned.
     */
    private static <T> T firstValue(TestObserver<T> seen) throws InterruptedException {
        waitFor(() -> seen.valueCount() > 0 || seen.errorCount() > 0);
        seen.assertNoErrors();
        return seen.values().get(0);
    }

    @Test
    public void versionCheckReadsTheRevisionTheBackendHolds() throws Exception {
        // The server holds 9.0.0 with force set, and the test expects hasNewVersion and
        // forceUpdate to be true and versionCode to be the server's string unchanged.
        backend.setLatestVersion("9.0.0", "9.0.0", "http://127.0.0.1:8089/app.apk", true);
        VersionData newer = firstValue(new VersionCase().checkVersion().test());
        assertTrue(newer.hasNewVersion);
        assertTrue(newer.forceUpdate);
        assertEquals("9.0.0", newer.versionCode);

        // The latest version now equals the app's own versionName, and the test expects that to
        // count as not newer, with no forced update.
        backend.setLatestVersion(ApiConfig.versionName, ApiConfig.versionName, "", false);
        VersionData same = firstValue(new VersionCase().checkVersion().test());
        assertFalse(same.hasNewVersion);
        assertFalse(same.forceUpdate);
    }

    @Test
    public void aCallThatNeedsAUserIsStoppedWhileThereIsNone() {
        // No user row is inserted in this test, so postJson with the third argument true is
        // expected to throw UrlInterceptException; fail() runs only if the call returns.
        RequestParams params = new RequestParams();
        params.putString("locale", "de");
        try {
            ApiClient.getInstance().postJson(ApiConfig.userUrl + LOCALE_URL, params, true);
            fail("sent without a user");
        } catch (UrlInterceptException expected) {
        }
    }

    @Test
    public void aLostSessionSignsOutAndAnErrorCodeThrows() {
        User owner = new User();
        owner.setUserType(0);
        owner.setAccountType(0);
        // A user row now exists but no session key is stored yet, so the server does not know the
        // request's session.
        DaoManager.getInstance().getUserDao().insert(owner);
        List<Intent> logouts = new ArrayList<>();
        // Collects every logout broadcast sent through LocalBroadcastManager so the count can be
        // checked below.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                logouts.add(intent);
            }
        }, new IntentFilter("kit_new_action_user_logout"));
        RequestParams params = new RequestParams();
        params.putString("locale", "de");

        // no session the backend knows: 40302, the client signs out and answers null
        assertNull(ApiClient.getInstance().postJson(ApiConfig.userUrl + LOCALE_URL, params, true));
        // LocalBroadcastManager delivers on the main looper; idling it runs the queued delivery
        // before logouts is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logouts.size());
        // The false default makes a broadcast without the extra fail this check.
        assertTrue(logouts.get(0).getBooleanExtra("key_other_login", false));

        // with a session the request goes through; a missing parameter is an error code
        ConfigStore.INSTANCE.put("session_key", backend.openSession(1L), 0L, 1);
        assertEquals("de", ApiClient.getInstance().postJson(ApiConfig.userUrl + LOCALE_URL, params, true).get("locale").getAsString());
        try {
            // An empty RequestParams leaves out locale; the server's 40001 answer is expected to
            // surface as BizErrorException carrying that code.
            ApiClient.getInstance().postJson(ApiConfig.userUrl + LOCALE_URL, new RequestParams(), true);
            fail("no error for a missing locale");
        } catch (BizErrorException e) {
            assertEquals(40001, e.code);
        }
    }
}
