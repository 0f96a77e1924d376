/*
 * Drives MainActivity under Robolectric against a BackendServer on port 8089. Before each test,
 * one owner is stored in the user DAO and a session key is stored in ConfigStore. Each test builds
 * the activity through enterMain, which sets it up and drains the main looper. It then polls with
 * waitFor until background work shows up in the backend, the config store, a started intent or the
 * newest dialog, and asserts on that state. Dialog checks go through latestDialogShows, which
 * walks the dialog's view tree with texts.
 */
package com.torravel.foreign.main;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.ScaleSecretInfoRepository;
import com.torravel.foreign.domain.user.repositoryImpl.ScaleUserInfoRepositoryImpl;
import com.torravel.foreign.main.view.activity.DeviceChoiceActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;
import com.torravel.foreign.service.service.MeasureUploadService;
import com.torravel.foreign.user.model.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.MeasureRoutes;
import backend.UserRoutes;
import model.ScaleUserInfo;
import model.User;

/** Entering the main screen as a signed-in owner: its syncs, release check, service notice, device picker, its tabs, sync on network change and area code. */
@RunWith(RobolectricTestRunner.class)
public class MainSyncTest {
    /**
     * Server id of the signed-in owner: used for the session, the stored scale user and secret,
     * and the user_id the sync service must receive.
     */
    private static final long OWNER = 42L;
    /**
     * One address ties the local scale user, the secret key and the registered device together, so
     * the backend checks can look each of them up by it.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:FF";
    /**
     * A fresh server per test, started in startBackend and stopped in stopBackend.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        startup.AppStartup.onLaunch();   // as the launcher does: the member rows load avatars through the image loader
        // The port is fixed; if another run still holds it, start fails and the test errors,
        // unlike MeasureTestSupport.startBackend, which retries.
        backend = new BackendServer(8089);
        backend.start();
        // Clearing the in-memory user and the stored scale users keeps an earlier test's owner or
        // unsynced rows out of this one.
        UserManager.INSTANCE.clear();
        ScaleUserInfoRepositoryImpl.INSTANCE.deleteAll();
        User owner = new User();
        owner.setServerId(OWNER);
        owner.setAccountName("ann@example.org");
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setLastSyncTime(new java.util.Date());
        DaoManager.getInstance().getUserDao().insert(owner);
        // The key from openSession(OWNER) is stored under session_key, so the backend answers the
        // app as OWNER.
        ConfigStore.INSTANCE.put("session_key", backend.openSession(OWNER), 0L, 1);
        ConfigStore.INSTANCE.put("key_is_first_enter_guide", false, 0L, 1);   // entered the main screen before (the beginner guide was offered then)
    }

    @After
    public void stopBackend() {
        // Undoes the trampoline hook that theSameReleaseAsksNothing installs; without this, later
        // tests in the same JVM would run IO work on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(null);
        backend.stop();
    }

    /**
     * The devices the backend has recorded for OWNER, as JSON objects; the list is empty until the
     * app's device upload reaches it.
     */
    private java.util.List<com.google.gson.JsonObject> boundDevices() {
        return MeasureRoutes.of(backend).devices(OWNER);
    }

    private static ActivityController<MainActivity> enterMain(Intent intent) {
        // setup() runs create, start and resume; the idle then runs what those posted to the main
        // thread. Work on background threads still needs waitFor.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /**
     * Depth first, in child order. Only a TextView's own visibility is checked, so visible text
     * inside a GONE parent is still collected.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** True once the newest dialog holds this text. */
    private static boolean latestDialogShows(String text) {
        // Null before any dialog has been shown, which makes the check false instead of throwing.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && texts(latest.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void enteringMainSyncsWithTheBackend() throws Exception {
        // With the area code DE stored and the backend set to answer 3 for DE, the test expects 3
        // to end up in measure_method.
        ConfigStore.INSTANCE.put("sp_key_area_code", "DE", 0L, 1);
        backend.setAreaMethod("DE", 3);
        // A scale user and its secret key stored locally for OWNER and MAC, both expected to reach
        // the backend once main is entered.
        ScaleUserInfo scaleUser = new ScaleUserInfo();
        scaleUser.setUserId(String.valueOf(OWNER));
        scaleUser.setMac(MAC);
        scaleUser.setIndex(2);
        scaleUser.setKey(1234);
        scaleUser.setMethod(3);
        ScaleUserInfoRepositoryImpl.INSTANCE.save(scaleUser);
        ScaleSecretInfoRepository.INSTANCE.saveSecretKey(String.valueOf(OWNER), "k3y", MAC);
        measure.TorraVelDevice scale = new measure.TorraVelDevice();
        scale.setMac(MAC);
        scale.setScaleName("QN-Scale");
        scale.setInternalModel("0001");
        scale.setUserId(OWNER);
        scale.setDeviceType(0);
        scale.setScaleType(0);
        scale.setUploadStatus(0);
        // Registers the scale locally as OWNER's device with upload status 0; boundDevices is
        // expected to list it later.
        new com.torravel.foreign.domain.measure.repository.DeviceRepository().addDevice(scale, null, false);

        ActivityController<MainActivity> controller = enterMain(mainIntent());
        // Polls until all five effects have landed: the area method stored, the scale user and key
        // on the backend, no local scale user left un-uploaded, and a device listed.
        waitFor(() -> ConfigStore.INSTANCE.getInt("measure_method", 0, 0L) == 3 && backend.scaleUsers(OWNER).size() == 1
                && ScaleUserInfoRepositoryImpl.INSTANCE.getNotUploaded().isEmpty() && "k3y".equals(backend.scaleKeys(OWNER).get(MAC))
                && !boundDevices().isEmpty());
        // a notice published while the app is away shows the mine tab's dot when it comes back
        backend.addNotice("Maintenance", "Sunday");
        // Pausing and resuming the same activity runs its resume path again, now with the notice
        // on the backend.
        controller.pause().resume();
        waitFor(() -> controller.get().findViewById(R.id.mineRedDot).getVisibility() == View.VISIBLE);

        // Re-asserting after the combined wait reports which single value differs when one is
        // wrong.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.mineRedDot).getVisibility());
        assertEquals(3, ConfigStore.INSTANCE.getInt("measure_method", 0, 0L));
        assertEquals(1, backend.scaleUsers(OWNER).size());
        assertTrue(ScaleUserInfoRepositoryImpl.INSTANCE.getNotUploaded().isEmpty());
        assertEquals("k3y", backend.scaleKeys(OWNER).get(MAC));
        assertEquals(MAC, boundDevices().get(0).get("mac").getAsString());
    }

    @Test
    public void withNoAreaCodeStoredTheAreaDefaultMethodIsStored() throws Exception {
        enterMain(mainIntent());
        // No sp_key_area_code is stored in this test, and the area-default answer expected in
        // measure_method is 4.
        waitFor(() -> ConfigStore.INSTANCE.getInt("measure_method", 0, 0L) == 4);
        assertEquals(4, ConfigStore.INSTANCE.getInt("measure_method", 0, 0L));
    }

    @Test
    public void aNewerReleaseAsksToUpgradeAndAForcedOneStaysUp() throws Exception {
        // The last argument false marks the release as optional; 9.0.0 must count as newer than
        // the app for the dialog with these notes to appear.
        backend.setLatestVersion("9.0.0", "Faster sync", "", false);
        enterMain(mainIntent());
        waitFor(() -> latestDialogShows("Faster sync"));
        Dialog optional = ShadowDialog.getLatestDialog();
        assertTrue(optional.isShowing());
        assertTrue(texts(optional.getWindow().getDecorView()).contains("Faster sync"));
        // On the optional dialog, tv_cancel dismisses it.
        optional.findViewById(R.id.tv_cancel).performClick();
        assertFalse(optional.isShowing());

        backend.setLatestVersion("9.1.0", "Required fix", "", true);
        // A second enterMain builds a fresh activity, so the release check runs again, this time
        // against 9.1.0.
        enterMain(mainIntent());
        waitFor(() -> latestDialogShows("Required fix"));
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(texts(forced.getWindow().getDecorView()).contains("Required fix"));
        // The forced dialog hides layout_btn, and a click on tv_force_confirm leaves it showing.
        assertEquals(View.GONE, forced.findViewById(R.id.layout_btn).getVisibility());
        forced.findViewById(R.id.tv_force_confirm).performClick();
        assertTrue(forced.isShowing());
    }

    @Test
    public void theSameReleaseAsksNothing() throws Exception {
        // the backend calls run on the calling thread, so their answers are handled once the main looper idles
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        enterMain(mainIntent());
        // With the trampoline, the release answer is handled during enterMain's idle, so null here
        // means no dialog at all, not one still pending.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aServiceNoticeFromTheBackendShows() throws Exception {
        // The test expects this notice text to appear in a dialog once main is entered.
        UserRoutes.of(backend).setServiceNotice(1, "Servers down until 10:00");
        enterMain(mainIntent());
        waitFor(() -> latestDialogShows("Servers down until 10:00"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(texts(notice.getWindow().getDecorView()).contains("Servers down until 10:00"));
    }

    @Test
    public void afterRegistrationWithoutADeviceTheDevicePickerOpensAndLeadsToBinding() throws Exception {
        // The register intent with no device stored is expected to send main straight to the
        // device picker.
        MainActivity main = enterMain(MainActivity.createRegisterIntent(RuntimeEnvironment.getApplication(), true)).get();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceChoiceActivity.class.getName(), picker.getComponent().getClassName());

        // The picker is built from the exact intent main started; a tap on scaleLayout must start
        // BindDeviceActivity.
        DeviceChoiceActivity choice = Robolectric.buildActivity(DeviceChoiceActivity.class, picker).setup().get();
        choice.findViewById(R.id.scaleLayout).performClick();
        assertEquals(BindDeviceActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNetworkChangeStartsTheMeasuredDataSyncForTheUser() throws Exception {
        enterMain(mainIntent());
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Drains every service started while entering main, so the next started service can only
        // come from the broadcast.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services started on entering
        }
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver runs on the main looper, so idling it is what lets the broadcast start the
        // service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(MeasureUploadService.class.getName(), sync.getComponent().getClassName());
        // The extra must equal OWNER; 0 is only the default returned when the extra is missing.
        assertEquals(OWNER, sync.getLongExtra("user_id", 0L));
    }

    private static androidx.fragment.app.Fragment shownTab(MainActivity main) {
        // Returns the first fragment in manager order that is added and not hidden, or null; the
        // tab checks rely on exactly one such fragment.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void aTapOrATabIntentShowsThatTabsFragment() throws Exception {
        ActivityController<MainActivity> controller = enterMain(mainIntent());
        MainActivity main = controller.get();
        assertTrue(shownTab(main) instanceof com.torravel.foreign.measure.view.fragment.MeasureFragment);
        // A tap on userRly is expected to switch the shown fragment from MeasureFragment to
        // MineFragment.
        main.findViewById(R.id.userRly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof com.torravel.foreign.user.view.fragment.MineFragment);
        // newIntent delivers to the running activity instead of building another one, so the same
        // main, its tab host and its fragments are checked.
        controller.newIntent(MainActivity.newTabIntent(RuntimeEnvironment.getApplication(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.mainTabHost.getCurTabIndex());
        assertTrue(shownTab(main) instanceof com.torravel.foreign.measure.view.fragment.MeasureFragment);
    }
}
