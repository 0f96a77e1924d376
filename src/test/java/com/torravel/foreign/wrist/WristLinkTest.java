package com.torravel.foreign.wrist;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.wrist.ble.WristBleService;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.repository.DeviceRepository;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.wrist.util.WristBleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.WristRoutes;
import standin.WristBandStandIn;

/** A bound band that plays GATT is linked through the app's own link and command queue (WristBleService, IdoSendManager/BaseSendManager, WristDataReceiver). */
@RunWith(RobolectricTestRunner.class)
public class WristLinkTest {
    private static final String MAC = "C1:22:33:44:55:70";
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Intent> states = new ArrayList<>();
    private BackendServer backend;
    private ActivityController<MainActivity> main;
    private WristBandStandIn band;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        measure.TorraVelDevice bound = new measure.TorraVelDevice();
        bound.setMac(MAC);
        bound.setScaleName("QN-Band");
        bound.setInternalModel("0001");
        bound.setUserId(MeasureTestSupport.OWNER);
        bound.setDeviceType(1);
        bound.setUploadStatus(2);
        new DeviceRepository().addDevice(bound, null, false);
        // this phone, this band: after the link only the band's data is asked for
        prefs.SpHelper.getInstance().edit().putString("latest_wrist_mac", MAC).commit();
        band = WristBandStandIn.switchOn(MAC, WristBandStandIn.phoneId(app)).playsGatt();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                states.add(i);
            }
        }, new IntentFilter("action_cmd_state"));
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        WristBleService.getInstance(app).destroy();
        WristBandStandIn.switchOffAll();
        backend.stop();
    }

    /** Opens the main screen; the band advertises, the app connects to it and the band joins the GATT link. */
    private void linkFromMainScreen() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setName("QN-Band");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        band.advertise(app, device);
        waitFor(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt link = shadowOf(gatt);
        link.addDiscoverableService(band.gattService());
        link.setGattCallback(band.link(gatt, link.getGattCallback()));
        link.notifyConnection(MAC);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    private static byte[] head(byte[] frame) {
        return new byte[]{frame[0], frame[1]};
    }

    /** The link is made, each command waits for the band's answer before the next, and each result is reported. */
    @Test
    public void theBandIsLinkedAndCommandsGoOutOneAtATime() throws Exception {
        linkFromMainScreen();

        assertEquals(1, WristBleService.getBleState());
        List<byte[]> frames = band.frames();
        // ready: device info; the main screen: device info again, bound phone; then the band user and the data sync
        assertArrayEquals(new byte[]{0x02, 0x01}, head(frames.get(0)));
        assertArrayEquals(new byte[]{0x02, 0x01}, head(frames.get(1)));
        assertArrayEquals(new byte[]{0x09, 0x01}, head(frames.get(2)));
        assertArrayEquals(new byte[]{0x03, 0x10}, head(frames.get(3)));
        assertArrayEquals(new byte[]{0x08, 0x01, 0x01}, frames.get(4));
        assertFalse(band.overlapped());
        boolean bindReported = false;
        int firstSync = 0;
        for (Intent s : states) {
            bindReported |= s.getIntExtra("extra_wrist_cmd_type", 0) == 1010 && s.getIntExtra("extra_cmd_state_type", 0) == 2;
            int type = s.getIntExtra("extra_wrist_cmd_type", 0);
            if (firstSync == 0 && (type == 1004 || type == 1006)) firstSync = type;
        }
        assertTrue(bindReported);
        // the main screen asked for all data (1006): the summary request goes out as 1006, not today's 1004
        assertEquals(1006, firstSync);
    }

    /** Queue rule: a command the band does not answer is reported timed out (-1) after 5 s and the next one goes out. */
    @Test
    public void anUnansweredCommandTimesOutAndTheQueueMovesOn() throws Exception {
        linkFromMainScreen();
        band.setAnswers(false);
        int before = band.frames().size();
        states.clear();

        WristBleUtils.sendCommand(main.get(), 1002);
        WristBleUtils.sendCommand(main.get(), 1007);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(before + 1, band.frames().size());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent timedOut = null;
        for (Intent s : states) if (s.getIntExtra("extra_cmd_state_type", 0) == -1) timedOut = s;
        assertEquals(1002, timedOut.getIntExtra("extra_wrist_cmd_type", 0));
        assertEquals(before + 2, band.frames().size());
        assertArrayEquals(new byte[]{(byte) 0xf0, 0x01}, head(band.frames().get(before + 1)));
    }

    /** Queue rule: a stray packet while a command waits for its last packet (04 06) does not stop its timeout. */
    @Test
    public void aStrayPacketDoesNotStopTheTimeout() throws Exception {
        linkFromMainScreen();
        band.setAnswers(false);
        WristBleUtils.sendCommand(main.get(), 1002);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int before = band.frames().size();

        bandSends(new byte[]{0x04, 0x05, 0x01}); // bind status: the app writes 04 06 and waits for 04 06
        bandSends(new byte[]{(byte) 0xF1, 0x00, 0x00, 0x00}); // a stray packet
        WristBleUtils.sendCommand(main.get(), 1007);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        assertArrayEquals(new byte[]{0x04, 0x06}, band.frames().get(before));
        assertArrayEquals(new byte[]{(byte) 0xf0, 0x01}, head(band.frames().get(before + 1)));
    }

    private void bandSends(byte[] packet) {
        android.bluetooth.BluetoothGattCharacteristic n = new android.bluetooth.BluetoothGattCharacteristic(
                java.util.UUID.fromString("00000af7-0000-1000-8000-00805f9b34fb"), 0, 0);
        n.setValue(packet);
        WristBleService.getInstance(app).onCommandResponse(n);
    }

    /** The days the band kept are synced over the link, decoded per day, stored and uploaded. */
    @Test
    public void theBandsDaysAreSyncedDecodedStoredAndUploaded() throws Exception {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, -1);
        band.recordDay(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DATE),
                6543, 321, 4800, 75,
                58, new int[]{20, 30, 10}, new int[]{10, 72, 5, 0, 3, 80},
                7, 30, new int[]{2, 200, 3, 100, 1, 20});

        linkFromMainScreen();
        waitFor(() -> !WristRoutes.of(backend).days(MeasureTestSupport.OWNER).isEmpty());

        JsonObject uploaded = WristRoutes.of(backend).days(MeasureTestSupport.OWNER).get(0);
        assertEquals(6543, uploaded.get("walk_step").getAsInt());
        assertEquals(76, uploaded.get("average_heart_rate").getAsInt());
        assertEquals(100, uploaded.get("deep_sleep_time").getAsInt());
    }
}
