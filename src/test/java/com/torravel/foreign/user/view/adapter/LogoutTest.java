package com.torravel.foreign.user.view.adapter;

import static com.torravel.foreign.user.UserTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.view.adapter.LogoutItemAdapter;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import backend.UserRoutes;

/** C30: the settings list's logout row ends the session and brings back the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The broadcast manager outlives a test's application; a fresh one delivers to this test's.
        java.lang.reflect.Field shared = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        shared.setAccessible(true);
        shared.set(null, null);
        backend = new BackendServer(8089);
        backend.start();
        UserRoutes.of(backend).addAccount("lo@example.com", "secret12", "Lo");
        signIn("lo@example.com", "secret12");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void confirmingLogoutClearsTheSessionAndOpensWelcome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotEquals("", ConfigStore.INSTANCE.getString("session_key", "", 0L));
        LogoutItemAdapter row = new LogoutItemAdapter(Color.BLUE);
        row.createItemView(main);
        row.bind("", 0);
        row.logoutBtn.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("", ConfigStore.INSTANCE.getString("session_key", "", 0L));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().endsWith("WelcomeActivity")) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(next != null && next.getBooleanExtra("logout_action", false));
    }

    @Test
    public void leavingGuestModeClearsTheGuestFlag() {
        ConfigStore.INSTANCE.put("key_is_tourist_enter", true, 0L, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LogoutItemAdapter row = new LogoutItemAdapter(Color.BLUE);
        row.createItemView(main);
        assertEquals(main.getString(R.string.exit_tourist_mode), row.logoutBtn.getText().toString());
        row.logoutBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(ConfigStore.INSTANCE.getBoolean("key_is_tourist_enter", false, 0L));
        assertEquals("", ConfigStore.INSTANCE.getString("session_key", "", 0L));
    }
}
