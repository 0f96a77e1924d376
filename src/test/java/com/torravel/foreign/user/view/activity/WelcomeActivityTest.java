/*
 * Drives the welcome screen under Robolectric against a BackendServer on port 8089, which is
 * started before each test and stopped after it. Two tests put a version code in ConfigStore, then
 * check which screen each button opens and whether the login intent asks for upgrade data to be
 * cleared. Two other tests check the server status notice: one sets a notice with status 1 and
 * waits for its dialog, and the other sets none and expects no dialog.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.http.HttpConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import backend.BackendServer;
import backend.UserRoutes;

/** The welcome screen's two buttons and the server status notice. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
    }

    @After
    public void stopBackend() {
        // Removes the trampoline IO scheduler that noNoticeWhenTheStatusIsZero installs.
        // RxJavaPlugins is global to the process, so without this later tests would keep running
        // IO work on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(null);
        backend.stop();
    }

    @Test
    public void logInOpensLoginAndJoinOpensSignUp() {
        // The stored version equals HttpConfig.SUPPORTED_VERSION, so logging in needs no upgrade
        // wipe and the extra below must be false.
        ConfigStore.INSTANCE.put("key_version_code", HttpConfig.SUPPORTED_VERSION, 0L, 1);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        click(welcome.findViewById(R.id.loginBtn));
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("key_need_clear_upgrade_data", false));

        // getNextStartedActivity already removed the login intent from the queue, so this call
        // reads the sign-up intent.
        click(welcome.findViewById(R.id.registerBtn));
        assertEquals(UserRegisterActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOlderStoredVersionLogsInThroughTheUpgradeWipe() {
        // Here the stored version differs from SUPPORTED_VERSION, and the login intent must carry
        // key_need_clear_upgrade_data set to true.
        ConfigStore.INSTANCE.put("key_version_code", "0.1", 0L, 1);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome.findViewById(R.id.loginBtn));
        assertTrue(shadowOf(welcome).getNextStartedActivity().getBooleanExtra("key_need_clear_upgrade_data", false));
    }

    @Test
    public void theServerStatusNoticeIsShown() throws Exception {
        UserRoutes.of(backend).setServiceNotice(1, "Maintenance tonight");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The status answer does not arrive while setup runs, so the test polls until some dialog
        // exists rather than idling the looper once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(com.torravel.foreign.user.UserTestSupport.textsOf(dialog.getWindow().getDecorView()).contains("Maintenance tonight"));
    }

    @Test
    public void noNoticeWhenTheStatusIsZero() throws Exception {
        // the status request runs on the calling thread, so its answer is handled once the main looper idles
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The backend was given no notice, so once the answer has been handled no dialog of any
        // kind may exist.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
