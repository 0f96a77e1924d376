/*
 * Runs the SDK's DoubleDecoderImpl against a DualModeScaleStandIn scale to check Wi-Fi set-up over
 * BLE. The scale records each state it reports in states and whether it joined. setUp wires the
 * decoder and the scale to each other, starts the configuration with the given network name and
 * password, and advances the main looper so the exchange completes before anything is read. The
 * last test then drives the app's error dialog and screens after a failed set-up, with a backend
 * and a signed-in owner in place.
 */
package com.torravel.foreign.measure.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.dravanex.scale.decoder.ble.DoubleDecoderImpl;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.enerplex.plus.R;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.measure.view.activity.DoubleScaleNetErrorActivity;
import com.torravel.foreign.measure.view.view.PairTipsActivity;
import com.torravel.foreign.measure.widget.dialog.DoubleScaleNetErrorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import standin.DualModeScaleStandIn;

/** The dual-mode scale is given a network over BLE by the SDK decoder (nothing in the app opens this set-up yet). */
@RunWith(RobolectricTestRunner.class)
public class DualModeWifiSetupTest {

    private static DualModeScaleStandIn setUp(String ssid, String password) {
        // The scale is always built with the same name and password, so each test varies only what
        // the decoder sends.
        DualModeScaleStandIn scale = new DualModeScaleStandIn("HomeNet-2.4G-with-a-long-name", "secret123");
        DoubleDecoderImpl decoder = new DoubleDecoderImpl(new BleScale(), new BleUser(), scale);
        // The decoder holds the scale and the scale holds the decoder; both links are in place
        // before startWifiConfig sends anything.
        scale.attach(decoder);
        decoder.startWifiConfig(ssid, password, 0, 0);
        // Advancing the main looper clock three seconds runs the posted and delayed work of the
        // exchange, so the states are final when the test reads them.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return scale;
    }

    @Test
    public void networkInChunksJoinsAndReachesTheServer() {
        // The long network name is expected to go over in several chunks; the test checks the
        // resulting state sequence and the join.
        DualModeScaleStandIn scale = setUp("HomeNet-2.4G-with-a-long-name", "secret123");
        assertTrue(scale.joined);
        assertEquals(Arrays.asList(20, 22, 24), scale.states);
    }

    /** A wrong password fails at the scale (21); one under 8 characters is refused before anything is sent (202). */
    @Test
    public void wrongOrShortPasswordFails() {
        DualModeScaleStandIn wrong = setUp("HomeNet-2.4G-with-a-long-name", "wrong-pass");
        assertFalse(wrong.joined);
        assertEquals(Arrays.asList(20, 21), wrong.states);
        assertEquals(Arrays.asList(202), setUp("HomeNet-2.4G-with-a-long-name", "short").states);
    }

    /** After a failed set-up (21) the error dialog's OK opens DoubleScaleNetErrorActivity for the scale, whose button leads to the Wi-Fi tips. */
    @Test
    public void failedSetUpDialogOpensTheErrorScreen() throws Exception {
        // The error screens run with a backend and a signed-in owner; finally stops the backend
        // even when an assertion fails, freeing port 8089.
        BackendServer backend = MeasureTestSupport.startBackend();
        try {
            MeasureTestSupport.signInOwner(backend);
            DualModeScaleStandIn wrong = setUp("HomeNet-2.4G-with-a-long-name", "wrong-pass");
            // Only the final state is checked here; the previous test covers the full sequence.
            assertEquals(21, (int) wrong.states.get(wrong.states.size() - 1));
            // The dialog gets its own device model, separate from the scale object; only its mac
            // is followed through to the tips screen.
            TorraVelDeviceModel scale = new TorraVelDeviceModel();
            scale.mac = "C4:7F:0E:00:00:08";
            scale.productCategory = 1;
            // A plain Activity hosts the dialog, so the screen it starts can be read from the
            // host's shadow.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            DoubleScaleNetErrorDialog dialog = new DoubleScaleNetErrorDialog(host, Color.BLUE, scale);
            dialog.show();
            dialog.findViewById(R.id.okBtn).performClick();
            assertFalse(dialog.isShowing());
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals(DoubleScaleNetErrorActivity.class.getName(), opened.getComponent().getClassName());
            DoubleScaleNetErrorActivity screen = Robolectric.buildActivity(DoubleScaleNetErrorActivity.class, opened).setup().get();
            screen.findViewById(R.id.setup_btn).performClick();
            Intent tips = shadowOf(screen).getNextStartedActivity();
            assertEquals(PairTipsActivity.class.getName(), tips.getComponent().getClassName());
            // The device parcel passes from the dialog to the error screen and on to the tips
            // intent; a matching mac shows it survived both hops.
            assertEquals(scale.mac, ((TorraVelDeviceModel) tips.getParcelableExtra("device")).mac);
        } finally {
            backend.stop();
        }
    }
}
