/*
 * With ApiClient's debugging on, a request to a missing path on BackendServer makes the client
 * throw and start DebugErrorDialogActivity with the status code and URL. The test then builds that
 * activity, checks its alert message, and checks that dismissing the dialog finishes the screen.
 * setUp inserts an owner and stores a session key for the client's requests. The teardown stops
 * the backend and turns debugging off again.
 */
package com.torravel.foreign.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.base.http.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import model.User;

/** With debugging on, an HTTP error of the client pops up DebugErrorDialogActivity with code, message and URL. */
@RunWith(RobolectricTestRunner.class)
public class DebugErrorPopupTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        User owner = new User();
        owner.setUserType(0);
        owner.setAccountType(0);
        DaoManager.getInstance().getUserDao().insert(owner);
        // The session from backend.openSession(1L) is stored under session_key for the client to
        // send.
        ConfigStore.INSTANCE.put("session_key", backend.openSession(1L), 0L, 1);
    }

    @After
    public void stopBackend() {
        backend.stop();
        ApiClient.setDebugEnabled(false);
    }

    @Test
    public void anHttpErrorOpensThePopupWithItsCodeAndUrl() {
        ApiClient.setDebugEnabled(true);
        String url = ApiConfig.baseUrl + "no/such/path.json";
        try {
            // The call must throw; a normal return fails the test.
            ApiClient.getInstance().getJson(url, new RequestParams(), false);
            fail("a missing path answered");
        } catch (RuntimeException expected) {
        }
        // Runs whatever the client posted to the main thread before the started activities are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugErrorDialogActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(404, popup.getIntExtra("extra_error_code", 0));
        // With empty RequestParams the reported URL ends in a bare ?.
        assertEquals(url + "?", popup.getStringExtra("extra_error_url"));

        DebugErrorDialogActivity screen = Robolectric.buildActivity(DebugErrorDialogActivity.class, popup).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is the URL, a newline, then the code and " : ". The text after that is not
        // checked.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith(url + "?\n404 : "));
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the dialog finishes the activity once the looper has run.
        assertTrue(screen.isFinishing());
    }
}
