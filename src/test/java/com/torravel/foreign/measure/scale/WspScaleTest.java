package com.torravel.foreign.measure.scale;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import com.torravel.foreign.domain.measure.repository.DeviceRepository;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.ScaleUserInfoRepositoryImpl;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.torravel.foreign.measure.utils.MeasureHelper;
import com.torravel.foreign.measure.utils.ScaleUserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import api.UserApi;
import backend.BackendServer;
import backend.DeviceRoutes;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.RequestParams;
import measure.MeasuredData;
import measure.TorraVelDevice;
import model.ScaleUserInfo;
import standin.WspScaleStandIn;

/** The bound Wi-Fi (WSP) scale weighs over BLE while the measure tab shows. */
@RunWith(RobolectricTestRunner.class)
public class WspScaleTest {
    private static final String MAC = "C4:7F:0E:00:00:D7";
    /** Another scale (the slot store outlives a test in this JVM). */
    private static final String KNOWN_MAC = "C4:7F:0E:00:01:D7";
    /** A third scale, whose slot 5 another phone of the family gave up. */
    private static final String SHARED_MAC = "C4:7F:0E:00:02:D7";
    /** A scale of the older WSP protocol. */
    private static final String OLD_MAC = "C4:7F:0E:00:03:D7";
    /** Older-protocol scales: one with a slot the app knows, one with a slot another phone gave up. */
    private static final String OLD_KNOWN_MAC = "C4:7F:0E:00:04:D7";
    private static final String OLD_SHARED_MAC = "C4:7F:0E:00:05:D7";
    /** A scale that gives the owner a slot while the main screen still loads the account's scale users. */
    private static final String LATE_LIST_MAC = "C4:7F:0E:00:06:D7";
    private static final String OWNER = String.valueOf(MeasureTestSupport.OWNER);
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        MeasureHelper.INSTANCE.release();
        backend.stop();
    }

    /** Binds the Wi-Fi scale as the current device, opens the main screen and joins the scale to the app's link. */
    private void openWith(WspScaleStandIn scale, String mac) throws Exception {
        openWith(scale, mac, 0);
    }

    private void openWith(WspScaleStandIn scale, String mac, int decoderType) throws Exception {
        bind(mac, decoderType);
        Robolectric.buildActivity(MainActivity.class).setup();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        waitFor(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt link = shadowOf(gatt);
        for (BluetoothGattService service : scale.gattServices()) link.addDiscoverableService(service);
        link.setGattCallback(scale.link(gatt, link.getGattCallback()));
        link.notifyConnection(mac);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void bind(String mac, int decoderType) {
        TorraVelDevice bound = new TorraVelDevice();
        bound.setDecoderType(decoderType);
        bound.setMac(mac);
        bound.setScaleName("QN-Wifi");
        bound.setInternalModel("0001");
        bound.setUserId(MeasureTestSupport.OWNER);
        bound.setDeviceType(2);
        new DeviceRepository().saveDevice(bound, MeasureTestSupport.OWNER);
        ConfigStore.INSTANCE.put("current_device", mac, 0L, 1);
    }

    /** The app knows the owner's slot on the scale, and the owner's latest weight (a day old). */
    private static void knownSlot(String mac, int index, int key, float lastWeight) {
        ScaleUserInfo known = new ScaleUserInfo();
        known.setUserId(OWNER);
        known.setMac(mac);
        known.setIndex(index);
        known.setKey(key);
        ScaleUserInfoRepositoryImpl.INSTANCE.save(known);
        MeasuredDataModel last = new MeasuredDataModel();
        last.setUserId(MeasureTestSupport.OWNER);
        last.setWeight(lastWeight);
        last.setTimeStamp(System.currentTimeMillis() - 86_400_000L);
        MeasuredDataStore.INSTANCE.getMeasuredDataDao().insert(MeasuredDataStore.INSTANCE.getModelMapper().toData(last));
    }

    /** Another user of the family gave up the slot on the scale (removed on the backend): the main screen's sync, with
     * Bluetooth off so the scale is not linked, hands it on to be deleted at the scale's next link. */
    private void removedOnBackend(String mac, int slot, int key, int decoderType) throws Exception {
        // the server knows this model as a multi-user (type 12) Wi-Fi scale
        DeviceRoutes.of(backend).scaleOnline(mac, "QN-Wifi", "0001", 12, 3, 7, 2);
        RequestParams member = new RequestParams();
        member.putString("scale_users", "[{\"user_id\":\"1002\",\"mac\":\"" + mac + "\",\"index\":" + slot + ",\"key\":" + key + ",\"method\":0}]");
        ApiClient.getInstance().post(UserApi.URL_BIND_SCALE, member);
        ApiClient.getInstance().post(UserApi.URL_REMOVE_SCALE_USERS, member);
        bind(mac, decoderType);
        syncWithBluetoothOff(() -> !ScaleUserCache.INSTANCE.getVisitUsers(mac).isEmpty());
    }

    /** Opens the main screen with Bluetooth off, so no scale is linked, and waits until its sync has done what synced says. */
    private void syncWithBluetoothOff(BooleanSupplier synced) throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(synced);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void newUserGetsASlotTimeIsSetAndTheReadingIsSaved() throws Exception {
        WspScaleStandIn scale = new WspScaleStandIn();
        openWith(scale, MAC);

        assertEquals(Calendar.getInstance().get(Calendar.YEAR), scale.year);
        // The scale gave the owner slot 1 under the code the app chose; the app keeps it to visit next time.
        waitFor(() -> ScaleUserInfoRepositoryImpl.INSTANCE.findByUserIdAndMac(OWNER, MAC) != null);
        ScaleUserInfo slot = ScaleUserInfoRepositoryImpl.INSTANCE.findByUserIdAndMac(OWNER, MAC);
        assertEquals(1, (int) slot.getIndex());
        assertEquals(scale.slots[1], (int) slot.getKey());

        scale.showWeight(72.1);
        scale.finish(72.4, 510, 470);
        waitFor(() -> {
            MeasuredData m = MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(MeasureTestSupport.OWNER);
            return m != null && Math.abs(m.getWeight() - 72.4) < 0.01;
        });
        MeasuredData saved = MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(MeasureTestSupport.OWNER);
        assertEquals(510, (int) saved.getResistance());
        assertEquals(MAC, saved.getMac());
    }

    /** A scale of the older WSP protocol: a slot is registered over the user-data control point and given the owner's data, the time is set, and its reading is saved for the owner. */
    @Test
    public void olderProtocolScaleRegistersASlotAndTheReadingIsSaved() throws Exception {
        WspScaleStandIn scale = WspScaleStandIn.oldProtocol();
        openWith(scale, OLD_MAC, com.dravanex.scale.model.BleScale.TYPE_OLD);

        assertEquals(Calendar.getInstance().get(Calendar.YEAR), scale.year);
        waitFor(() -> ScaleUserInfoRepositoryImpl.INSTANCE.findByUserIdAndMac(OWNER, OLD_MAC) != null);
        ScaleUserInfo slot = ScaleUserInfoRepositoryImpl.INSTANCE.findByUserIdAndMac(OWNER, OLD_MAC);
        assertEquals(1, (int) slot.getIndex());
        assertEquals(scale.slots[1], (int) slot.getKey());
        // the new slot is visited with its code and given the owner's height (2A8E)
        waitFor(() -> scale.writtenTo.contains(java.util.UUID.fromString("00002a8e-0000-1000-8000-00805f9b34fb")));

        scale.finishOld(71.3, 480, 22.5);
        waitFor(() -> {
            MeasuredData m = MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(MeasureTestSupport.OWNER);
            return m != null && Math.abs(m.getWeight() - 71.3) < 0.01;
        });
        MeasuredData saved = MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(MeasureTestSupport.OWNER);
        assertEquals(480, (int) saved.getResistance());
        assertEquals(OLD_MAC, saved.getMac());
    }

    /** A slot the app knows is visited with its code, and the owner's latest weight is written back to it. */
    @Test
    public void knownSlotIsVisitedAndLatestWeightWrittenBack() throws Exception {
        knownSlot(KNOWN_MAC, 3, 4321, 68.5f);
        WspScaleStandIn scale = new WspScaleStandIn();
        scale.slots[3] = 4321;
        openWith(scale, KNOWN_MAC);
        // the app's visit (type 2) names slot 3 and code 4321
        waitFor(() -> scale.written.stream().anyMatch(c -> (c[0] & 0xff) == 0xA2 && c[2] == 2
                && c[10] == 3 && ((c[4] & 0xff) | (c[5] & 0xff) << 8) == 4321));
        waitFor(() -> Math.abs(scale.writtenBackWeight - 68.5) < 0.01);
    }

    /** The main screen's list of scale users comes after the scale gave the owner a slot: the slot, not yet uploaded, is kept. */
    @Test
    public void aSlotGivenWhileTheScaleUserListLoadsIsKept() throws Exception {
        // the main screen uploads the slots of earlier links first
        syncWithBluetoothOff(() -> ScaleUserInfoRepositoryImpl.INSTANCE.getNotUploaded().isEmpty());
        CountDownLatch slotGiven = new CountDownLatch(1);
        AtomicBoolean listed = new AtomicBoolean();
        backend.route("scale_users/list.json", true, (params, session) -> {
            try {
                slotGiven.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            listed.set(true);
            JsonObject data = new JsonObject();
            data.add("scale_users", new JsonArray());
            return data;
        });
        openWith(new WspScaleStandIn(), LATE_LIST_MAC);
        waitFor(() -> ScaleUserInfoRepositoryImpl.INSTANCE.findByUserIdAndMac(OWNER, LATE_LIST_MAC) != null);

        slotGiven.countDown();
        waitFor(listed::get);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNotNull(ScaleUserInfoRepositoryImpl.INSTANCE.findByUserIdAndMac(OWNER, LATE_LIST_MAC));
    }

    /** A scale user removed on the backend: the main screen's sync hands it on and the scale's next link frees that slot (0xA2 type 4). */
    @Test
    public void userRemovedOnBackendLosesItsSlotAtTheNextLink() throws Exception {
        WspScaleStandIn scale = new WspScaleStandIn();
        scale.slots[5] = 2222;
        removedOnBackend(SHARED_MAC, 5, 2222, 0);

        openWith(scale, SHARED_MAC);
        waitFor(() -> scale.written.stream().anyMatch(c -> (c[0] & 0xff) == 0xA2 && c[2] == 4 && (c[3] & 0xff) == 1 << 4));
        assertEquals(0, scale.slots[5]);
    }

    /** Older protocol: the removed user's slot 1 is deleted by slot mask (ffe2 0x05) first; once the scale has answered,
     * the owner registers and gets the freed slot 1. */
    @Test
    public void olderProtocolScaleDeletesRemovedUsersBeforeRegistering() throws Exception {
        WspScaleStandIn scale = WspScaleStandIn.oldProtocol();
        scale.slots[1] = 2222;
        removedOnBackend(OLD_SHARED_MAC, 1, 2222, com.dravanex.scale.model.BleScale.TYPE_OLD);

        openWith(scale, OLD_SHARED_MAC, com.dravanex.scale.model.BleScale.TYPE_OLD);
        waitFor(() -> ScaleUserInfoRepositoryImpl.INSTANCE.findByUserIdAndMac(OWNER, OLD_SHARED_MAC) != null);
        ScaleUserInfo slot = ScaleUserInfoRepositoryImpl.INSTANCE.findByUserIdAndMac(OWNER, OLD_SHARED_MAC);
        assertEquals(1, (int) slot.getIndex());
        assertEquals((int) slot.getKey(), scale.slots[1]);
    }

    /** Older protocol: the known slot is visited over the control point, and once the scale reports its BLE transfer on
     * the owner's latest weight is written back to it (ffe2 0x07, 0.05 kg steps). */
    @Test
    public void olderProtocolKnownSlotIsVisitedAndLatestWeightWrittenBack() throws Exception {
        knownSlot(OLD_KNOWN_MAC, 3, 4321, 68.5f);
        WspScaleStandIn scale = WspScaleStandIn.oldProtocol();
        scale.slots[3] = 4321;

        openWith(scale, OLD_KNOWN_MAC, com.dravanex.scale.model.BleScale.TYPE_OLD);
        waitFor(() -> Math.abs(scale.writtenBackWeight - 68.5) < 0.01);
        assertEquals(3, scale.written.stream().filter(c -> c[0] == 0x07).findFirst().get()[1]);
    }
}
