package com.torravel.foreign.measure.scale;

import static org.junit.Assert.assertEquals;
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
import java.util.concurrent.TimeUnit;

import api.UserApi;
import backend.BackendServer;
import backend.DeviceRoutes;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.RequestParams;
import measure.MeasuredData;
import measure.TorraVelDevice;
import model.ScaleUserInfo;
import standin.WspScaleStandIn;

/** D7: the bound Wi-Fi (WSP) scale weighs over BLE while the measure tab shows. */
@RunWith(RobolectricTestRunner.class)
public class WspScaleTest {
    private static final String MAC = "C4:7F:0E:00:00:D7";
    /** Another scale (the slot store outlives a test in this JVM). */
    private static final String KNOWN_MAC = "C4:7F:0E:00:01:D7";
    /** A third scale, whose slot 5 another phone of the family gave up. */
    private static final String SHARED_MAC = "C4:7F:0E:00:02:D7";
    /** A scale of the older WSP protocol. */
    private static final String OLD_MAC = "C4:7F:0E:00:03:D7";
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
        TorraVelDevice bound = new TorraVelDevice();
        bound.setDecoderType(decoderType);
        bound.setMac(mac);
        bound.setScaleName("QN-Wifi");
        bound.setInternalModel("0001");
        bound.setUserId(MeasureTestSupport.OWNER);
        bound.setDeviceType(2);
        new DeviceRepository().saveDevice(bound, MeasureTestSupport.OWNER);
        ConfigStore.INSTANCE.put("current_device", mac, 0L, 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        MeasureTestSupport.waitFor(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt link = shadowOf(gatt);
        for (BluetoothGattService service : scale.gattServices()) link.addDiscoverableService(service);
        link.setGattCallback(scale.link(gatt, link.getGattCallback()));
        link.notifyConnection(mac);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void newUserGetsASlotTimeIsSetAndTheReadingIsSaved() throws Exception {
        WspScaleStandIn scale = new WspScaleStandIn();
        openWith(scale, MAC);

        assertEquals(Calendar.getInstance().get(Calendar.YEAR), scale.year);
        // The scale gave the owner slot 1 under the code the app chose; the app keeps it to visit next time.
        MeasureTestSupport.waitFor(() -> ScaleUserInfoRepositoryImpl.INSTANCE.findByUserIdAndMac(OWNER, MAC) != null);
        ScaleUserInfo slot = ScaleUserInfoRepositoryImpl.INSTANCE.findByUserIdAndMac(OWNER, MAC);
        assertEquals(1, (int) slot.getIndex());
        assertEquals(scale.slots[1], (int) slot.getKey());

        scale.showWeight(72.1);
        scale.finish(72.4, 510, 470);
        MeasureTestSupport.waitFor(() -> {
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
        MeasureTestSupport.waitFor(() -> ScaleUserInfoRepositoryImpl.INSTANCE.findByUserIdAndMac(OWNER, OLD_MAC) != null);
        ScaleUserInfo slot = ScaleUserInfoRepositoryImpl.INSTANCE.findByUserIdAndMac(OWNER, OLD_MAC);
        assertEquals(1, (int) slot.getIndex());
        assertEquals(scale.slots[1], (int) slot.getKey());
        // the new slot is visited with its code and given the owner's height (2A8E)
        MeasureTestSupport.waitFor(() -> scale.writtenTo.contains(java.util.UUID.fromString("00002a8e-0000-1000-8000-00805f9b34fb")));

        scale.finishOld(71.3, 480, 22.5);
        MeasureTestSupport.waitFor(() -> {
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
        ScaleUserInfo known = new ScaleUserInfo();
        known.setUserId(OWNER);
        known.setMac(KNOWN_MAC);
        known.setIndex(3);
        known.setKey(4321);
        ScaleUserInfoRepositoryImpl.INSTANCE.save(known);
        MeasuredDataModel last = new MeasuredDataModel();
        last.setUserId(MeasureTestSupport.OWNER);
        last.setWeight(68.5f);
        last.setTimeStamp(System.currentTimeMillis() - 86_400_000L);
        MeasuredDataStore.INSTANCE.getMeasuredDataDao().insert(MeasuredDataStore.INSTANCE.getModelMapper().toData(last));

        WspScaleStandIn scale = new WspScaleStandIn();
        scale.slots[3] = 4321;
        openWith(scale, KNOWN_MAC);
        // the app's visit (type 2) names slot 3 and code 4321
        MeasureTestSupport.waitFor(() -> scale.written.stream().anyMatch(c -> (c[0] & 0xff) == 0xA2 && c[2] == 2
                && c[10] == 3 && ((c[4] & 0xff) | (c[5] & 0xff) << 8) == 4321));
        MeasureTestSupport.waitFor(() -> Math.abs(scale.writtenBackWeight - 68.5) < 0.01);
    }

    /** A scale user removed on the backend: the main screen's sync hands it on and the scale's next link frees that slot (0xA2 type 4). */
    @Test
    public void userRemovedOnBackendLosesItsSlotAtTheNextLink() throws Exception {
        // the server knows this model as a multi-user (type 12) Wi-Fi scale
        DeviceRoutes.of(backend).scaleOnline(SHARED_MAC, "QN-Wifi", "0001", 12, 3, 7, 2);
        RequestParams member = new RequestParams();
        member.putString("scale_users", "[{\"user_id\":\"1002\",\"mac\":\"" + SHARED_MAC + "\",\"index\":5,\"key\":2222,\"method\":0}]");
        ApiClient.getInstance().post(UserApi.URL_BIND_SCALE, member);
        ApiClient.getInstance().post(UserApi.URL_REMOVE_SCALE_USERS, member);
        WspScaleStandIn scale = new WspScaleStandIn();
        scale.slots[5] = 2222;

        // Bluetooth off: the main screen syncs but does not link the scale
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        TorraVelDevice bound = new TorraVelDevice();
        bound.setMac(SHARED_MAC);
        bound.setScaleName("QN-Wifi");
        bound.setInternalModel("0001");
        bound.setUserId(MeasureTestSupport.OWNER);
        bound.setDeviceType(2);
        new DeviceRepository().saveDevice(bound, MeasureTestSupport.OWNER);
        Robolectric.buildActivity(MainActivity.class).setup();
        MeasureTestSupport.waitFor(() -> !ScaleUserCache.INSTANCE.getVisitUsers(SHARED_MAC).isEmpty());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        openWith(scale, SHARED_MAC);
        MeasureTestSupport.waitFor(() -> scale.written.stream().anyMatch(c -> (c[0] & 0xff) == 0xA2 && c[2] == 4 && (c[3] & 0xff) == 1 << 4));
        assertEquals(0, scale.slots[5]);
    }
}
