package com.torravel.foreign.measure.view.view;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import com.dravanex.wrist.ble.WristBleService;
import com.enerplex.plus.R;
import com.torravel.foreign.domain.measure.repository.DeviceInfoRepository;
import com.torravel.foreign.domain.measure.repository.DeviceRepository;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.store.DeviceStore;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.torravel.foreign.measure.utils.MeasureHelper;
import com.torravel.foreign.measure.view.activity.OpenBleSwitchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import backend.DeviceRoutes;
import backend.MeasureRoutes;
import measure.TorraVelDevice;
import standin.QnScaleStandIn;
import standin.WristBandStandIn;

/** The bind screen's scan finds the switched-on scale or band; a tap binds it (phone and backend); a scale becomes the current device. */
@RunWith(RobolectricTestRunner.class)
public class BindScaleTest {
    private static final String MAC = "C1:00:00:00:00:07";
    private static final String BAND_MAC = "C1:22:33:44:55:67";
    private BackendServer backend;
    private MeasureRoutes server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        server = MeasureRoutes.of(backend);
        MeasureTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        // the main screen closes: its receivers and scale link go
        if (main != null) main.pause().stop().destroy();
        MeasureHelper.INSTANCE.release();
        WristBleService.getInstance(RuntimeEnvironment.getApplication()).destroy();
        WristBandStandIn.switchOffAll();
        backend.stop();
    }

    /**
     * From the measure tab, "Add device" opens the bind screen; a tap on the scale it found binds it with the internal
     * model its advertisement carries, for the signed-in user, with its catalogue entry (method, decoder); back on the
     * main screen the measure tab links it.
     */
    @Test
    public void aTapFromTheMeasureTabBindsTheScaleForTheUserWithItsCatalogueEntry() throws Exception {
        DeviceRoutes.of(backend).addModel("QN-Scale", "0005", 0, 3, 7);
        QnScaleStandIn scale = new QnScaleStandIn(MAC, "QN-Scale", -50);
        scale.internalModel = "0005";
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_add_device).performClick();
        MeasureTestSupport.tapToBind(main, scale::advertiseTo);

        TorraVelDevice bound = new DeviceRepository().getCurrentDevice();
        assertEquals("0005", bound.getInternalModel());
        assertEquals(7, (int) bound.getDecoderType());
        assertEquals(MeasureTestSupport.OWNER, (long) bound.getUserId());
        assertEquals(3, (int) new DeviceInfoRepository().findByScaleAndModel("QN-Scale", "0005").getMeasureMethod());
        assertTrue(DeviceStore.INSTANCE.hasBindDevice());
        assertEquals("QN-Scale", server.devices(MeasureTestSupport.OWNER).get(0).get("scale_name").getAsString());
        waitFor(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().isEmpty());
    }

    /** The wrist tab's band card opens the same bind screen; the band tapped there is bound as the band, beside the scale. */
    @Test
    public void theBandTappedFromTheWristTabsBandCardIsBoundAsTheBand() throws Exception {
        QnScaleStandIn scale = new QnScaleStandIn(MAC, "QN-Scale", -50);
        WristBandStandIn band = WristBandStandIn.switchOn(BAND_MAC, "another-phone");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_add_device).performClick();
        MeasureTestSupport.tapToBind(main, scale::advertiseTo);
        main.get().findViewById(R.id.braceletRly).performClick();
        ShadowLooper.idleMainLooper();
        main.get().findViewById(R.id.wrist_band_tv).performClick();
        MeasureTestSupport.tapToBind(main, band::advertiseTo);

        TorraVelDevice wrist = new DeviceRepository().getWristDevice();
        assertEquals(BAND_MAC, wrist.getMac());
        assertEquals("0001", wrist.getInternalModel());
        // the main screen links the bound band and has it hand over its days
        waitFor(() -> band.commandTypes().contains(1006));
        // the wrist tab shown again shows the band, and the scale stays the current device
        main.get().findViewById(R.id.braceletRly).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(main.get().getString(R.string.wrist_home_band, main.get().getString(R.string.wisdom_bracelet), 0),
                ((TextView) main.get().findViewById(R.id.wrist_band_tv)).getText().toString());
        assertEquals(MAC, new DeviceRepository().getCurrentDevice().getMac());

        // the next start links the scale, and its reading is saved
        main.pause().stop().destroy();
        int links = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().size();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MeasureTestSupport.joinLink(scale, links);
        scale.finish(70.8, 520, 480);
        waitFor(() -> MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(MeasureTestSupport.OWNER) != null);
    }

    /** With Bluetooth off the bind screen offers to turn it on; once it is on, the screen scans. */
    @Test
    public void theBindScreenScansAgainWhenBluetoothComesBackOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_add_device).performClick();
        Robolectric.buildActivity(BindDeviceActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().size());
    }

    @Test
    public void bluetoothTurnedOffOpensItsSwitchScreenWhichClosesWhenItComesBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // DeviceChoiceActivity opens the bind screen with the BLE check.
        Intent intent = BindDeviceActivity.Companion.newIntentWithBleCheck(RuntimeEnvironment.getApplication(), true, true);
        org.robolectric.android.controller.ActivityController<BindDeviceActivity> controller =
                Robolectric.buildActivity(BindDeviceActivity.class, intent).setup();
        BindDeviceActivity bind = controller.get();

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(OpenBleSwitchActivity.class.getName(), next.getComponent().getClassName());

        controller.pause();
        OpenBleSwitchActivity bleSwitch = Robolectric.buildActivity(OpenBleSwitchActivity.class, next).setup().get();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        ShadowLooper.idleMainLooper();
        assertTrue(bleSwitch.isFinishing());
        // Back on the bind screen with Bluetooth ready: it stays and scans.
        controller.resume();
        assertFalse(bind.isFinishing());
    }
}
