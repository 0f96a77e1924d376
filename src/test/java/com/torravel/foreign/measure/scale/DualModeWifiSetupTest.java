package com.torravel.foreign.measure.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravanex.scale.decoder.ble.DoubleDecoderImpl;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import standin.DualModeScaleStandIn;

/** D8: the dual-mode scale is given a network over BLE by the SDK decoder (nothing in the app opens this set-up yet). */
@RunWith(RobolectricTestRunner.class)
public class DualModeWifiSetupTest {

    private static DualModeScaleStandIn setUp(String ssid, String password) {
        DualModeScaleStandIn scale = new DualModeScaleStandIn("HomeNet-2.4G-with-a-long-name", "secret123");
        DoubleDecoderImpl decoder = new DoubleDecoderImpl(new BleScale(), new BleUser(), scale);
        scale.attach(decoder);
        decoder.startWifiConfig(ssid, password, 0, 0);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return scale;
    }

    @Test
    public void networkInChunksJoinsAndReachesTheServer() {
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
}
