/*
 * Covers a height meter and a height-weight scale: binding a height meter from its advertisement,
 * and turning a bound device's GATT notifications into local broadcasts while MainActivity runs.
 * openWith stores the device as current, builds MainActivity and waits for the app's first GATT
 * link, which the test then wires to a HeightMeterStandIn or HeightScaleStandIn. listen records
 * every local broadcast of the given actions in heard, and last picks the newest one per action.
 * Each test starts a backend with a signed-in owner and an enabled adapter, and tearDown releases
 * MeasureHelper before stopping the backend.
 */
package com.torravel.foreign.measure.scale;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.scanner.ScanManager;
import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.enerplex.plus.R;
import com.torravel.foreign.domain.measure.repository.DeviceRepository;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.utils.MeasureHelper;
import com.torravel.foreign.measure.view.view.BindHeightDeviceActivity;
import com.torravel.foreign.measure.view.view.ScanHeightDeviceResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import measure.TorraVelDevice;
import standin.HeightMeterStandIn;
import standin.HeightScaleStandIn;
import standin.QnScaleStandIn;
import measure.MeasuredData;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.dravanex.heightscale.model.ScaleHeightBean;

/** The bound height meter / height-weight scale measures while the measure tab shows. */
@RunWith(RobolectricTestRunner.class)
public class HeightDevicesTest {
    /**
     * Used both for the stored device and for the remote device whose GATT links the tests wait
     * on.
     */
    private static final String MAC = "C4:7F:0E:00:00:E1";
    private BackendServer backend;
    /**
     * Filled by the receiver from listen; JUnit builds a new instance for each test, so it starts
     * empty every time.
     */
    private final List<Intent> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
        // The adapter is on before any activity is built in these tests.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        // MeasureHelper is a single shared INSTANCE, so releasing it here keeps one test's device
        // handling out of the next.
        MeasureHelper.INSTANCE.release();
        backend.stop();
    }

    private void listen(String... actions) {
        // All actions go into one filter. A matching local broadcast is added to heard when the
        // main looper runs, which is why the tests idle it before reading.
        IntentFilter filter = new IntentFilter();
        for (String a : actions) filter.addAction(a);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                heard.add(intent);
            }
        }, filter);
    }

    private Intent last(String action) {
        // Keeps overwriting found while walking heard in order, so it returns the newest matching
        // broadcast, or null if none came.
        Intent found = null;
        for (Intent i : heard) if (action.equals(i.getAction())) found = i;
        return found;
    }

    /** Binds the device as the current one, opens the main screen (measure tab) and returns the app's GATT link to it. */
    private BluetoothGatt openWith(String scaleName, String internalModel) throws Exception {
        TorraVelDevice bound = new TorraVelDevice();
        bound.setMac(MAC);
        bound.setScaleName(scaleName);
        bound.setInternalModel(internalModel);
        bound.setUserId(MeasureTestSupport.OWNER);
        bound.setDeviceType(0);
        new DeviceRepository().saveDevice(bound, MeasureTestSupport.OWNER);
        // current_device names MAC, so the main screen built next treats this device as the
        // current one.
        ConfigStore.INSTANCE.put("current_device", MAC, 0L, 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        waitFor(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        // get(0) is the first link the app opened to MAC.
        return shadowOf(device).getBluetoothGatts().get(0);
    }

    /** The height device bind screen passes over a scale it hears; the height meter it then hears is bound as the current device, which the measure tab listens to. */
    @Test
    public void bindScreenBindsTheHeightMeterItHearsAndNotAScale() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BindHeightDeviceActivity bind = Robolectric.buildActivity(BindHeightDeviceActivity.class, BindHeightDeviceActivity.Companion.createIntent(app)).setup().get();
        // The scale's Android scan record is copied into the library's ScanRecord and handed to
        // ScanManager.deliver, as a scan hearing it would do.
        android.bluetooth.le.ScanRecord scale = new QnScaleStandIn("C1:00:00:00:00:07", "QN-Scale", -50).scanResult().getScanRecord();
        ScanManager.deliver(app, new ScanResult("C1:00:00:00:00:07", new ScanRecord(scale.getServiceUuids(), scale.getManufacturerSpecificData(), scale.getBytes())));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second after the scale was heard, no screen has started and no current device is
        // stored.
        assertNull(shadowOf(bind).peekNextStartedActivity());
        assertNull(new DeviceRepository().getCurrentDevice());

        new HeightMeterStandIn(MAC).advertiseReading(app, 0, false);
        // Once the meter is heard, the bind screen starts the result screen; that screen is built
        // from its intent to read the title.
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        TextView title = Robolectric.buildActivity(ScanHeightDeviceResultActivity.class, shadowOf(bind).getNextStartedActivity()).setup().get().findViewById(R.id.tvTitle);
        assertEquals(app.getString(R.string.add_success), title.getText().toString());
        TorraVelDevice bound = new DeviceRepository().getCurrentDevice();
        assertEquals(MAC, bound.getMac());
        assertEquals("Height-Meter", bound.getScaleName());
        assertEquals("0002", bound.getInternalModel());
        Robolectric.buildActivity(MainActivity.class).setup();
        // A new main screen with the meter stored as current is expected to start the scan with
        // this id.
        waitFor(() -> ScanManager.isScanning("HEIGHT_BROADCAST_SCAN_ID"));
    }

    @Test
    public void heightMeterReadingBecomesResultAndErrorFrameGivesItsMessage() throws Exception {
        // Listening starts before openWith, so no broadcast sent after the link comes up is
        // missed.
        listen("com.dravanex.qnheightdecoder.action_get_measure_height", "com.dravanex.qnheightdecoder.action_get_measure_fail");
        BluetoothGatt gatt = openWith("Height-Meter", "0001");
        ShadowBluetoothGatt link = shadowOf(gatt);
        HeightMeterStandIn meter = new HeightMeterStandIn(MAC);
        // The meter's service is added and the meter is linked to the app's callback before
        // notifyConnection reports the link up; one second of looper time lets the app react.
        link.addDiscoverableService(meter.gattService());
        meter.link(gatt, link.getGattCallback());
        link.notifyConnection(MAC);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        meter.measure(1, 175, 5);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The assertions expect measure(1, 175, 5) to arrive as 175.5 in cm for MAC.
        HeightMeasureResult r = last("com.dravanex.qnheightdecoder.action_get_measure_height")
                .getParcelableExtra("com.dravanex.qnheightdecoder.extra_measure_height");
        assertEquals(175.5, r.getHeight(), 1e-9);
        assertEquals("cm", r.getHeightUnit());
        assertEquals(MAC, r.getMac());

        // fail(0x02) is expected to come back as the message asserted below.
        meter.fail(0x02);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("Temp sensor error", last("com.dravanex.qnheightdecoder.action_get_measure_fail")
                .getStringExtra("com.dravanex.qnheightdecoder.extra_measure_fail_message"));
    }

    @Test
    public void heightScaleGivesLiveAndFinalHeightStableWeightAndBattery() throws Exception {
        // Four actions: live height, final height, stable weight and battery.
        listen("com.dravanex.heightscale.ACTION_REAL_TIME_HEIGHT", "com.dravanex.heightscale.ACTION_HEIGHT_RESULT",
                "com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT", "com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA");
        BluetoothGatt gatt = openWith("QN-HS", "0001");
        ShadowBluetoothGatt link = shadowOf(gatt);
        HeightScaleStandIn scale = new HeightScaleStandIn();
        link.addDiscoverableService(scale.gattService());
        scale.link(gatt, link.getGattCallback());
        link.notifyConnection(MAC);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Per the assertions below, height(150.2, 0) arrives as the live height, height(172.4, 1)
        // as the result, and only weight(70.6, true) as the stable weight.
        scale.battery(80);
        scale.height(150.2, 0);
        scale.height(172.4, 1);
        scale.weight(70.1, false);
        scale.weight(70.6, true);
        // All five are sent before the looper runs once, so last must pick the newest broadcast
        // per action.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertEquals(80, last("com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA").getIntExtra("com.dravanex.scale.constant.EXTRA_BATTERY_DATA", -1));
        assertEquals(150.2, last("com.dravanex.heightscale.ACTION_REAL_TIME_HEIGHT").getDoubleExtra("com.dravanex.heightscale.EXTRA_REAL_TIME_HEIGHT", 0), 1e-9);
        ScaleHeightBean height = (ScaleHeightBean) last("com.dravanex.heightscale.ACTION_HEIGHT_RESULT").getSerializableExtra("com.dravanex.heightscale.EXTRA_HEIGHT_RESULT");
        assertEquals(172.4, height.getHeight(), 1e-9);
        assertEquals(70.6, last("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT").getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 0), 1e-9);
        // the settled weight is the scale's reading: saved for the owner as the QN scale's is
        waitFor(() -> {
            // Polled, with a 0.01 tolerance on the stored weight rather than an exact match.
            MeasuredData m = MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(MeasureTestSupport.OWNER);
            return m != null && Math.abs(m.getWeight() - 70.6) < 0.01;
        });
    }
}
