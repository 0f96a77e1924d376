package com.torravel.foreign.wrist;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.measure.repository.DeviceRepository;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.wrist.dfu.WristOTAService;
import com.torravel.foreign.wrist.dfu.WristUpdateActivity;
import com.torravel.foreign.wrist.ui.activity.RemindDFUActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;

import backend.BackendServer;
import backend.WristRoutes;
import model.User;
import no.nordicsemi.android.dfu.DfuBaseService;
import standin.WristBandStandIn;

/** A band waiting in its bootloader makes the main screen ask for the update; the firmware comes from the backend and goes to the band's DFU address through the Nordic DFU service. */
@RunWith(RobolectricTestRunner.class)
public class WristFirmwareUpdateTest {
    private static final long OWNER = 5121L;
    private static final String BAND_MAC = "C1:22:33:44:55:0F";
    private BackendServer backend;
    private ActivityController<MainActivity> main;

    @Before
    public void signIn() throws Exception {
        // Every test starts its own server on the same fixed port, so stop() must shut it down
        // after each one.
        backend = new BackendServer(8089);
        backend.start();
        // The user manager is cleared before the owner is inserted, so no user from an earlier
        // test stays selected.
        UserManager.INSTANCE.clear();
        User owner = new User();
        owner.setServerId(OWNER);
        owner.setAccountName("bo@example.org");
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setLastSyncTime(new java.util.Date());
        DaoManager.getInstance().getUserDao().insert(owner);
        // The session opened on the backend for OWNER is stored under "session_key", so the app's
        // requests run as this owner.
        ConfigStore.INSTANCE.put("session_key", backend.openSession(OWNER), 0L, 1);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        measure.TorraVelDevice band = new measure.TorraVelDevice();
        band.setMac(BAND_MAC);
        band.setScaleName("QN-Band");
        band.setInternalModel("0001");
        band.setUserId(OWNER);
        band.setDeviceType(1);
        band.setUploadStatus(2);
        new DeviceRepository().addDevice(band, null, false);
    }

    @After
    public void stop() {
        // Only the first test builds the main screen, so main can still be null here.
        if (main != null) main.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void aBandInDfuModeIsUpdatedWithTheBackendsFirmware() throws Exception {
        byte[] zip = {'P', 'K', 3, 4, 1, 2, 3};
        // Firmware version 15 is served for model "0001", the internal model of the bound band.
        WristRoutes.of(backend).setFirmware(backend, "Yolanda", "0001", 15, zip);
        WristBandStandIn.switchOn(BAND_MAC, "another-phone").setDfuMode(true);

        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity can
        // still take it on the next line.
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent remind = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(RemindDFUActivity.class.getName(), remind.getComponent().getClassName());

        // The prompt is built from the very intent the main screen started, so it gets whatever
        // extras the main screen put there.
        RemindDFUActivity prompt = Robolectric.buildActivity(RemindDFUActivity.class, remind).setup().get();
        assertEquals(prompt.getString(R.string.current_wrist_dfu), ((TextView) prompt.findViewById(R.id.dfu_message)).getText().toString());
        prompt.findViewById(R.id.dfu_btn).performClick();
        // the backend names the newer firmware
        waitFor(() -> shadowOf(prompt).peekNextStartedActivity() != null && prompt.isFinishing());
        Intent update = shadowOf(prompt).getNextStartedActivity();
        assertEquals(WristUpdateActivity.class.getName(), update.getComponent().getClassName());
        // The prompt must both start the update screen and finish itself.
        assertTrue(prompt.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        // The empty loop drains the started-services queue, so the next service seen can only come
        // from the update screen.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services the main screen started on entering
        }
        Robolectric.buildActivity(WristUpdateActivity.class, update).setup();
        // the firmware is downloaded first
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent dfu = shadowOf(app).getNextStartedService();
        assertEquals(WristOTAService.class.getName(), dfu.getComponent().getClassName());
        // the bootloader answers one address above the band's
        assertEquals("C1:22:33:44:55:10", dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        // Besides the address, the service is pointed at the bootloader's advertised name
        // "DfuTarg".
        assertEquals("DfuTarg", dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_NAME));
        // The file path passed to the DFU service is read back and compared byte for byte with the
        // payload served above.
        assertArrayEquals(zip, Files.readAllBytes(Paths.get(dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH))));
    }

    @Test
    public void withNoNewerFirmwareThePromptJustCloses() throws Exception {
        // With version 1 served, the prompt is expected to find nothing newer.
        WristRoutes.of(backend).setFirmware(backend, "Yolanda", "0001", 1, new byte[]{1});
        // The prompt is opened directly from newIntent, without the main screen, so main stays
        // null and stop() skips it.
        RemindDFUActivity prompt = Robolectric.buildActivity(RemindDFUActivity.class,
                RemindDFUActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "update?", "OK")).setup().get();
        prompt.findViewById(R.id.dfu_btn).performClick();
        waitFor(prompt::isFinishing);
        assertTrue(prompt.isFinishing());
        // A null here means the click started no activity at all.
        assertEquals(null, shadowOf(prompt).getNextStartedActivity());
    }
}
