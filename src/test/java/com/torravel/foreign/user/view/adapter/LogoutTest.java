/*
 * Signs an account in against a BackendServer before each test, then logs out through the app's
 * own screens and checks what is left behind. The main test uses next, layOut and logIn to go
 * through login, the sync guide and the main screen, and binds a scale over Bluetooth. It then
 * logs out from the settings list and checks the session key, the local owner user and the launch
 * target. Finally a second account logs in and must neither reconnect that scale nor find it
 * bound. The guest test builds the logout row alone and checks that confirming it clears the guest
 * flag and the session key.
 */
package com.torravel.foreign.user.view.adapter;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.click;
import static com.torravel.foreign.user.UserTestSupport.launch;
import static com.torravel.foreign.user.UserTestSupport.signIn;
import static com.torravel.foreign.user.UserTestSupport.textsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;
import com.torravel.foreign.system.view.activity.NewSystemActivity;
import com.torravel.foreign.system.view.adapter.LogoutItemAdapter;
import com.torravel.foreign.user.view.activity.LoginActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import backend.UserRoutes;
import standin.QnScaleStandIn;

import java.util.concurrent.TimeUnit;

/** The settings list's logout row ends the session and the account on this phone (its devices too), and brings back the welcome screen, as the next start does. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private static final String SCALE_MAC = "C1:00:00:00:00:31";
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The broadcast manager outlives a test's application; a fresh one delivers to this test's.
        java.lang.reflect.Field shared = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        shared.setAccessible(true);
        // Nulling the static field makes the next getInstance call build a manager for the current
        // application.
        shared.set(null, null);
        backend = new BackendServer(8089);
        backend.start();
        // The account gets the same password that logIn types, and it is signed in before every
        // test.
        UserRoutes.of(backend).addAccount("lo@example.com", "secret12", "Lo");
        signIn("lo@example.com", "secret12");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The next screen an activity opened, once its background work has opened one. */
    private static Intent next(Activity a) throws InterruptedException {
        // peekNextStartedActivity leaves the intent queued, so polling does not consume it; the
        // following get call removes and returns it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void layOut(View v) {
        // The fixed 1080 by 4000 pixel layout makes a RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition finds no holder.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** Logs in on the log-in screen and passes the sync guide, as a user does; the main screen that follows. */
    private static ActivityController<MainActivity> logIn(Activity login, String email) throws InterruptedException {
        ((EditText) login.findViewById(R.id.loginEmailAddressEt)).setText(email);
        ((EditText) login.findViewById(R.id.loginPasswordEt)).setText("secret12");
        click(login.findViewById(R.id.loginBtn));
        // Each screen is built from the intent its predecessor started, so extras passed between
        // screens reach the next one as they do in the app.
        Activity guide = Robolectric.buildActivity(SyncMeasureGuideActivity.class, next(login)).setup().get();
        click(guide.findViewById(R.id.syncGuideBtn));
        return Robolectric.buildActivity(MainActivity.class, next(guide)).setup();
    }

    @Test
    public void logoutFromSettingsEndsOnWelcomeAndTheNextStartShowsWelcome() throws Exception {
        startup.AppStartup.onLaunch(); // what the launcher sets up (image loader)
        ActivityController<MainActivity> controller = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "lo@example.com");
        MainActivity main = controller.get();
        // the account binds its scale by tap, and the main screen links it
        main.findViewById(R.id.ll_add_device).performClick();
        // tapToBind is handed the scale's advertiseTo so the scale advertises while the bind flow
        // scans for it.
        MeasureTestSupport.tapToBind(controller, new QnScaleStandIn(SCALE_MAC, "QN-Scale", -50)::advertiseTo);
        BluetoothDevice scale = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SCALE_MAC);
        // A GATT connection to the scale's address is the sign that the main screen has linked the
        // bound scale.
        waitFor(() -> !shadowOf(scale).getBluetoothGatts().isEmpty());

        // Me tab → settings → the log-out row → OK
        click(main.findViewById(R.id.userRly));
        RecyclerView me = main.findViewById(R.id.userRv);
        layOut(me);
        // Row 0 of the Me list holds the settings entry, and clicking it starts NewSystemActivity.
        click(me.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setLly));
        NewSystemActivity menu = Robolectric.buildActivity(NewSystemActivity.class, next(main)).setup().get();
        RecyclerView rows = menu.findViewById(R.id.settingRv);
        // The log-out row sits at adapter position getItems().size(), after every settings item.
        // Scrolling there first makes layOut bind that row even when the list is long.
        rows.scrollToPosition(menu.getItems().size());
        layOut(rows);
        click(((ViewGroup) rows.findViewHolderForAdapterPosition(menu.getItems().size()).itemView).getChildAt(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(textsOf(dialog.getWindow().getDecorView()).contains(menu.getString(R.string.MyViewController_doLogOut)));
        // The positive button performs the logout, and the checks below run straight after the
        // click with no waiting.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        // An empty session key, read with the same 0L id it was stored under, shows that the
        // session has ended.
        assertEquals("", ConfigStore.INSTANCE.getString("session_key", "", 0L));
        // The welcome screen is started from the application context rather than from the main
        // activity, so its intent is read from the application's shadow.
        Intent welcome = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(welcome.getBooleanExtra("logout_action", false));
        // nothing of the logged-out account is left for the next start
        assertNull(new UserRepositoryImpl().findOwnerUser());
        // launch() reports the screen a fresh start would open, and with the owner user gone that
        // is the welcome screen again.
        assertEquals(WelcomeActivity.class.getName(), launch().getComponent().getClassName());

        // Welcome clears the task; the next account logs in in the same process and gets none of the scale
        controller.pause().stop().destroy();
        int links = shadowOf(scale).getBluetoothGatts().size();
        UserRoutes.of(backend).addAccount("bo@example.com", "secret12", "Bo");
        // Welcome is rebuilt from the intent that logout started, so the logout_action extra is
        // present as it is in the app.
        Activity welcomeScreen = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        click(welcomeScreen.findViewById(R.id.loginBtn));
        MainActivity other = logIn(Robolectric.buildActivity(LoginActivity.class, next(welcomeScreen)).setup().get(), "bo@example.com").get();
        // Gives any delayed reconnect one second of main-looper time before the connection count
        // is compared.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(links, shadowOf(scale).getBluetoothGatts().size());
        // The add-device button opening BindDeviceActivity shows that the second account has no
        // bound scale of its own.
        click(other.findViewById(R.id.ll_add_device));
        assertEquals(BindDeviceActivity.class.getName(), next(other).getComponent().getClassName());
    }

    @Test
    public void leavingGuestModeClearsTheGuestFlag() {
        // Guest mode makes the logout row read exit_tourist_mode instead of the log-out text.
        ConfigStore.INSTANCE.put("key_is_tourist_enter", true, 0L, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The row is built on its own, outside the settings list, with MainActivity as its
        // context.
        LogoutItemAdapter row = new LogoutItemAdapter(Color.BLUE);
        row.createItemView(main);
        assertEquals(main.getString(R.string.exit_tourist_mode), row.logoutBtn.getText().toString());
        row.logoutBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming through the dialog's tv_confirm view performs the exit, and idling then runs
        // the work the click posted.
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(ConfigStore.INSTANCE.getBoolean("key_is_tourist_enter", false, 0L));
        assertEquals("", ConfigStore.INSTANCE.getString("session_key", "", 0L));
    }
}
