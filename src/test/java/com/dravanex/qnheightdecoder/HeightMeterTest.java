/*
 * Tests the height-meter decoders in Robolectric. The advertising test starts
 * BroadcastHeightManager, feeds adverts through ScanManager and reads the outcome from local
 * broadcasts gathered into a shared list. The decoder tests call onDataReceived directly and
 * record callbacks in Collect. The advertising test relies on idling the main looper between steps
 * so that posted work runs before each check.
 */
package com.dravanex.qnheightdecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.dravanex.qnble.scanner.ScanManager;
import com.dravanex.qnheightdecoder.ble.BroadcastHeightManager;
import com.dravanex.qnheightdecoder.decode.HeightDecoderCallback;
import com.dravanex.qnheightdecoder.decode.HeightDecoderImpl;
import com.dravanex.qnheightdecoder.decode.HeightBroadCastDecoderImpl;
import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.HeightMeterStandIn;

/** Height meters: the advertising meter through BroadcastHeightManager, and the decoders' frame rules. */
@RunWith(RobolectricTestRunner.class)
public class HeightMeterTest {
    /**
     * Serves as both the user's device address and the advert source, so the result's getMac must
     * equal it.
     */
    private static final String MAC = "C4:7F:0E:12:34:56";
    private Context context;
    /**
     * Every local broadcast matching the filter built in listen is appended here in arrival order;
     * the test clears it to check only what follows a given point.
     */
    private final List<Intent> heard = new ArrayList<>();

    @Before
    public void listen() {
        context = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravanex.qnheightdecoder.action_get_measure_height");
        filter.addAction("com.dravanex.qnheightdecoder.action_get_measure_fail");
        filter.addAction("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                heard.add(intent);
            }
        }, filter);
    }

    /**
     * Keeps arrival order and returns an empty list when nothing with that action was heard.
     */
    private List<Intent> heard(String action) {
        List<Intent> out = new ArrayList<>();
        for (Intent i : heard) if (action.equals(i.getAction())) out.add(i);
        return out;
    }

    /**
     * The model set here is expected to be copied onto decoded results.
     */
    private static HeightUser user() {
        HeightUser user = new HeightUser(MAC, 1, "u1");
        user.setModel("HM01");
        return user;
    }

    /** A stable advert with a new counter gives one height result; when the meter goes silent the scan times out. */
    @Test
    public void advertisingMeterGivesOneResultThenTimesOut() {
        BroadcastHeightManager.getInstance(context).start(user(), false);
        // Runs the work posted by start before any advert arrives.
        ShadowLooper.idleMainLooper();
        HeightMeterStandIn meter = new HeightMeterStandIn(MAC);
        meter.advertiseReading(context, 176.4, true);
        ShadowLooper.idleMainLooper();
        // the meter keeps advertising the same settled packet
        ScanManager.deliver(context, new com.dravanex.qnble.scanner.ScanResult(MAC,
                new com.dravanex.qnble.scanner.ScanRecord(null, null, meter.advert(176.4, 25.0, true, 1))));
        // The test expects one result in total, so this repeated settled packet must not produce a
        // second one.
        ShadowLooper.idleMainLooper();

        List<Intent> results = heard("com.dravanex.qnheightdecoder.action_get_measure_height");
        assertEquals(1, results.size());
        HeightMeasureResult r = results.get(0).getParcelableExtra("com.dravanex.qnheightdecoder.extra_measure_height");
        assertEquals(176.4, r.getHeight(), 1e-9);
        assertEquals("cm", r.getHeightUnit());
        assertEquals(MAC, r.getMac());

        heard.clear();
        // Advancing the clock six seconds with no further adverts must let the scan time out
        // within that span.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        List<Intent> states = heard("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        // The last connection-state broadcast must carry 0. The default of -1 makes a missing
        // extra fail, and an empty list throws, which also fails the test.
        assertEquals(0, states.get(states.size() - 1).getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -1));
        assertFalse(ScanManager.isScanning("HEIGHT_BROADCAST_SCAN_ID"));
    }

    /**
     * Keeps results and error strings in the order the decoder reports them; the other callbacks
     * do nothing.
     */
    static class Collect implements HeightDecoderCallback {
        final List<HeightMeasureResult> results = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        public void onResult(HeightMeasureResult result) { results.add(result); }
        public void onError(String error) { errors.add(error); }
        public void onStart(HeightUser user) { }
        public void onScanState(int state) { }
        public void release() { }
    }

    /** GATT meter frames: 0xFA reading in cm / ft+inch / inch, delivered by 0xFC ok; 0xFC error codes; short frames dropped. */
    @Test
    public void gattMeterFrames() {
        Collect cb = new Collect();
        HeightDecoderImpl decoder = new HeightDecoderImpl(user(), cb);
        // Each reading frame is followed by a successful result frame, and the test expects
        // exactly one result per pair.
        decoder.onDataReceived(null, HeightMeterStandIn.readingFrame(1, 175, 5));
        decoder.onDataReceived(null, HeightMeterStandIn.resultFrame(true, 0));
        decoder.onDataReceived(null, HeightMeterStandIn.readingFrame(2, 5, 90));
        decoder.onDataReceived(null, HeightMeterStandIn.resultFrame(true, 0));
        decoder.onDataReceived(null, HeightMeterStandIn.readingFrame(3, 69, 0));
        decoder.onDataReceived(null, HeightMeterStandIn.resultFrame(true, 0));
        assertEquals(3, cb.results.size());
        assertEquals(175.5, cb.results.get(0).getHeight(), 1e-9);
        assertEquals("cm", cb.results.get(0).getHeightUnit());
        // The foot-and-inch reading and the inch reading both expect 175.26 cm, which is 69 inches
        // times 2.54.
        assertEquals(175.26, cb.results.get(1).getHeight(), 1e-9);
        assertEquals("ft", cb.results.get(1).getHeightUnit());
        assertEquals(175.26, cb.results.get(2).getHeight(), 1e-9);
        assertEquals("inch", cb.results.get(2).getHeightUnit());
        assertEquals("HM01", cb.results.get(2).getModel());

        // Failed result frames must report these codes as the three strings asserted below, in
        // order, and add no results.
        decoder.onDataReceived(null, HeightMeterStandIn.resultFrame(false, 0x01));
        decoder.onDataReceived(null, HeightMeterStandIn.resultFrame(false, 0x02));
        decoder.onDataReceived(null, HeightMeterStandIn.resultFrame(false, 0xA0));
        // This six-byte frame must add neither an error nor a result.
        decoder.onDataReceived(null, new byte[]{(byte) 0xFC, 0, 0, 0, 0, 1});
        assertEquals(java.util.Arrays.asList("Weight sensor error", "Temp sensor error", "Data trans error"), cb.errors);
        assertEquals(3, cb.results.size());
    }

    /** Advert rules: unstable adverts report an error, a repeated counter is not reported again, short records are ignored. */
    @Test
    public void advertFrames() {
        Collect cb = new Collect();
        HeightBroadCastDecoderImpl decoder = new HeightBroadCastDecoderImpl(context, user(), cb);
        HeightMeterStandIn meter = new HeightMeterStandIn(MAC);
        // An unstable advert reports an error. A stable advert with the same counter that follows
        // is still expected to give a result.
        decoder.onDataReceived(null, meter.advert(150.0, 20.0, false, 7));
        assertEquals(1, cb.errors.size());
        decoder.onDataReceived(null, meter.advert(150.2, 20.0, true, 7));
        assertEquals(1, cb.results.size());                   // the stable advert of that measurement
        // Two stable adverts with counter 8 add only one result, giving two in total.
        decoder.onDataReceived(null, meter.advert(150.2, 20.0, true, 8));
        decoder.onDataReceived(null, meter.advert(150.2, 20.0, true, 8));
        // Thirty zero bytes must be ignored, leaving the count at two.
        decoder.onDataReceived(null, new byte[30]);
        assertEquals(2, cb.results.size());
        assertEquals(150.2, cb.results.get(0).getHeight(), 1e-9);
        assertEquals(20.0, cb.results.get(0).getTemperature(), 1e-9);   // sent in tenths of a degree
        byte[] ft = meter.advert(170.0, 20.0, true, 9);
        // Setting this bit in byte 15 of an otherwise identical stable advert is expected to
        // change the reported unit to feet.
        ft[15] |= 0x02;
        decoder.onDataReceived(null, ft);
        assertEquals("ft", cb.results.get(2).getHeightUnit());
    }
}
