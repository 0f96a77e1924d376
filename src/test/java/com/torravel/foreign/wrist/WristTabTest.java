/*
 * Robolectric end-to-end tests start MainActivity as a returning owner whose band is already bound
 * and was the last one used. A WristBandStandIn band advertises and answers over a shadow GATT
 * link, then the tests open the wrist tab, its band card and the settings hub. setUp starts a
 * signed-in backend, switches Bluetooth on and stores the bound device and latest_wrist_mac.
 * tearDown destroys whatever screens were built, the BLE service, every band and the backend.
 * start must run before openTab or openHub, since both read the activity that start builds.
 */
package com.torravel.foreign.wrist;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.wrist.ble.WristBleService;
import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.repository.DeviceRepository;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.wrist.dfu.WristUpdateActivity;
import com.torravel.foreign.wrist.repositoryImpl.WristBandInfoRepositoryImpl;
import com.torravel.foreign.wrist.repositoryImpl.WristDataRepository;
import com.torravel.foreign.wrist.ui.activity.BraceletSettingActivity;
import com.torravel.foreign.wrist.ui.activity.SetSedentaryActivity;
import com.torravel.foreign.wrist.ui.fragment.WristFragment;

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

import java.util.TimeZone;

import backend.BackendServer;
import backend.WristRoutes;
import standin.WristBandStandIn;

/** A returning owner starts the app with the bound band in range and opens the wrist tab, its band card and the band's settings hub. */
@RunWith(RobolectricTestRunner.class)
public class WristTabTest {
    private static final String MAC = "C1:22:33:44:55:71";
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private ActivityController<MainActivity> main;
    /**
     * Only set by openHub, so tearDown checks it for null.
     */
    private ActivityController<BraceletSettingActivity> hub;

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
        // Marks this MAC as the last band used, so the starting app looks for this band.
        prefs.SpHelper.getInstance().edit().putString("latest_wrist_mac", MAC).commit();
    }

    @After
    public void tearDown() {
        if (hub != null) hub.destroy();
        if (main != null) main.pause().stop().destroy();
        WristBleService.getInstance(app).destroy();
        WristBandStandIn.switchOffAll();
        backend.stop();
    }

    /** The app starts with the band advertising nearby: the band is linked. */
    private void start() throws Exception {
        WristBandStandIn band = WristBandStandIn.switchOn(MAC, WristBandStandIn.phoneId(app)).playsGatt();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setName("QN-Band");
        // Advertising repeats inside waitFor until the app answers by opening a GATT to the
        // device; a single advertisement could arrive before scanning starts.
        waitFor(() -> {
            band.advertise(app, device);
            return !shadowOf(device).getBluetoothGatts().isEmpty();
        });
        ShadowBluetoothGatt link = shadowOf(shadowOf(device).getBluetoothGatts().get(0));
        // The band's service must be discoverable before the connection is notified, so service
        // discovery finds it.
        link.addDiscoverableService(band.gattService());
        // The app's callback is wrapped by the band, so the band sees the app's traffic and can
        // answer it.
        link.setGattCallback(band.link(shadowOf(device).getBluetoothGatts().get(0), link.getGattCallback()));
        link.notifyConnection(MAC);
        // Linking counts as done once the main activity reports BLE ready and band info has been
        // stored for the owner.
        waitFor(() -> main.get().getBleReady() && WristBandInfoRepositoryImpl.INSTANCE.getWristBandInfo(MeasureTestSupport.OWNER) != null);
    }

    /** The user opens the wrist tab. */
    private WristFragment openTab() {
        main.get().findViewById(R.id.braceletRly).performClick();
        // Idles the looper so the tab switch's fragment transaction has run before the fragments
        // are searched.
        ShadowLooper.idleMainLooper();
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // The hidden check makes sure the wrist fragment returned is the one on screen.
            if (f instanceof WristFragment && !f.isHidden()) return (WristFragment) f;
        }
        throw new AssertionError("no wrist tab");
    }

    /** The band card opens the band's settings hub. */
    private BraceletSettingActivity openHub(WristFragment tab) {
        tab.getView().findViewById(R.id.wrist_band_tv).performClick();
        // The card starts the hub from MainActivity, so the intent is read from main rather than
        // from the fragment.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BraceletSettingActivity.class.getName(), next.getComponent().getClassName());
        hub = Robolectric.buildActivity(BraceletSettingActivity.class, next).setup().visible();
        return hub.get();
    }

    private static RecyclerView.ViewHolder row(BraceletSettingActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.settingRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(WristFragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** The tab shows the presenter's four cards: steps with goal, heart rate and sleep pulled from the backend, the band with its battery. */
    @Test
    public void theTabShowsThePresentersFourCards() throws Exception {
        JsonObject day = new JsonObject();
        // Worked: seconds since the epoch, floored to a multiple of 86400, give today's midnight
        // in UTC.
        day.addProperty("day_time_stamp", System.currentTimeMillis() / 1000 / 86400 * 86400);
        day.addProperty("walk_step", 3456);
        day.addProperty("average_heart_rate", 71);
        day.addProperty("deep_sleep_time", 90);
        day.addProperty("light_sleep_time", 200);
        day.addProperty("conscious_sleep_time", 10);
        WristRoutes.of(backend).addDay(MeasureTestSupport.OWNER, day);
        start();
        // The tab is opened only after the backend's day has been stored, so the cards have data
        // to show.
        waitFor(() -> !WristDataRepository.INSTANCE.getRecords(MeasureTestSupport.OWNER).isEmpty());

        WristFragment tab = openTab();

        assertTrue(text(tab, R.id.wrist_steps_tv), text(tab, R.id.wrist_steps_tv).startsWith("Steps: 3456 (goal 5000)"));
        assertEquals("Heart rate: 71 bpm", text(tab, R.id.wrist_heart_tv));
        // Worked: 90 + 10 + 200 = 300.
        assertEquals("Sleep: 300 min", text(tab, R.id.wrist_sleep_tv));   // deep + awake + light
        assertEquals("Smart band: battery 0%", text(tab, R.id.wrist_band_tv));
        assertNotNull(((ImageView) tab.getView().findViewById(R.id.wrist_band_iv)).getDrawable());
    }

    /** In a UTC+8 zone a later start fetches the day the backend got since the last sync (its window reaches the present). */
    @Test
    public void aLaterStartFetchesADayAddedSinceTheLastSync() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is changed for this test only and restored in finally, so later tests
        // keep their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            String begin = "key_history_begin_time" + MeasureTestSupport.OWNER;
            start();
            // key_history_begin_time plus the owner id holds the sync window's start; a non-zero
            // value means the first sync has written it.
            waitFor(() -> prefs.SpHelper.getInstance().getLong(begin, 0) != 0);   // first sync done
            long firstSync = prefs.SpHelper.getInstance().getLong(begin, 0);
            // The one-second sleeps keep the uploaded day's second apart from the first sync and
            // from the restart. The second sync's window must then reach the present to include
            // that day.
            Thread.sleep(1000);
            long stamp = System.currentTimeMillis() / 1000;   // another phone uploads a day now
            JsonObject day = new JsonObject();
            day.addProperty("day_time_stamp", stamp);
            day.addProperty("walk_step", 789);
            WristRoutes.of(backend).addDay(MeasureTestSupport.OWNER, day);
            Thread.sleep(1000);

            // The old activity is torn down fully before a new one is set up, so the new start
            // runs its own sync.
            main.pause().stop().destroy();   // the app is started again
            main = Robolectric.buildActivity(MainActivity.class).setup();
            // A changed begin time shows that the second sync has finished.
            waitFor(() -> prefs.SpHelper.getInstance().getLong(begin, 0) != firstSync);   // second sync done

            java.util.List<Long> stored = new java.util.ArrayList<>();
            for (wrist.WristDataInfo d : WristDataRepository.INSTANCE.getRecords(MeasureTestSupport.OWNER)) stored.add(d.getDay_time_stamp());
            // Stored days hold millisecond stamps, so the uploaded seconds are multiplied by 1000
            // before comparing.
            assertTrue("stored days " + stored + " lack " + stamp * 1000, stored.contains(stamp * 1000));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Right after the start the hub's rows work with the linked band. */
    @Test
    public void theHubsRowsWorkRightAfterTheStart() throws Exception {
        start();
        BraceletSettingActivity screen = openHub(openTab());
        row(screen, 1).itemView.performClick();
        assertEquals(SetSedentaryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** With a newer firmware on the backend, the hub's firmware row opens the update. */
    @Test
    public void theHubOffersANewerFirmware() throws Exception {
        WristRoutes.of(backend).setFirmware(backend, "Yolanda", "0001", 15, new byte[]{'P', 'K', 3, 4});
        start();
        BraceletSettingActivity screen = openHub(openTab());
        // The firmware check answers asynchronously, so the row is clicked again until a click
        // starts an activity. peek leaves that intent in place for the assertion below.
        waitFor(() -> {
            row(screen, 9).itemView.performClick();
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        assertEquals(WristUpdateActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
