package com.torravel.foreign.measure.scale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravanex.scale.config.BleScaleConfigManager;
import com.dravanex.scale.decoder.ScaleDecoderListener;
import com.dravanex.scale.decoder.ble.QNFoodDecoderImpl;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.KitchenScaleStandIn;

/** The kitchen scale's weight, unit change, tare and standby settings through QNFoodDecoderImpl. */
@RunWith(RobolectricTestRunner.class)
public class KitchenScaleTest {
    /**
     * Both are replaced by each call to link; the listener reads these fields when it runs, so it
     * always reaches the current pair.
     */
    private QNFoodDecoderImpl decoder;
    private KitchenScaleStandIn scale;
    /**
     * link does not clear these lists, so after a second link in one test they still hold the
     * first link's entries.
     */
    private final List<Double> weights = new ArrayList<>();
    private final List<Integer> units = new ArrayList<>();
    private final List<Boolean> tares = new ArrayList<>();
    private final List<Boolean> standby = new ArrayList<>();

    /**
     * The feature value decides which standby command the decoder can send, as the tests show with
     * 0x08, 0x01 and 0.
     */
    private void link(int unit, int features) {
        BleScale bleScale = new BleScale();
        bleScale.setMac("C1:00:00:00:00:46");
        decoder = new QNFoodDecoderImpl(bleScale, new BleUser(), new ScaleDecoderListener() {
            public void onMeasureStateChange(int s) { }
            public void writeCommand(byte[] cmd) { scale.receive(cmd); }
            // Only the weight argument is recorded.
            public void onScaleInfo(boolean a, boolean h, boolean b, double weight, int f, boolean st, Object x, double r,
                                    boolean sl, boolean t, boolean f2, ArrayList<Integer> d, double bmr, int bat, boolean stt,
                                    boolean mw, int f5, int m) { weights.add(weight); }
            public void onScaleTare(boolean enabled) { tares.add(enabled); }
            public void onMicroModeResult(boolean supported) { }
            public void onStandbyTimeResult(boolean supported) { standby.add(supported); }
        });
        scale = new KitchenScaleStandIn(unit, features, frame -> decoder.decodeData(null, frame));
        // Registered on the shared instance from getInstance, not on the decoder.
        BleScaleConfigManager.getInstance().setUnitListener(c -> units.add(c.getUnit()));
    }

    @Test
    public void weightUnitTareAndStandbyTime() {
        link(0x02, 0x08);                      // the scale can take a standby time
        scale.weigh(123.4, true);
        assertEquals(123.4, weights.get(0), 0.01);
        assertEquals(List.of(0x02), units);    // the scale's unit, told once
        scale.weigh(125.0, true);
        // A second frame in the same unit does not report the unit again.
        assertEquals(1, units.size());

        scale.pressTare();
        assertEquals(List.of(true), tares);
        // Writes land in scale.written in order: index 0 is this tare answer, 1 the remove-skin
        // command and 2 the standby-time command below.
        assertEquals(0x16, scale.written.get(0)[0]);   // the scale's tare notice is answered
        decoder.setRemoveSkin(true);
        assertEquals(0x20, scale.written.get(1)[2]);

        assertTrue(decoder.setStandbyTime(150));   // 300 half-seconds: 0x01 0x2C
        assertArrayEquals(new byte[]{0x19, 5, 0x01, 0x2C, 0x4B}, scale.written.get(2));
        assertEquals(List.of(true), standby);
    }

    @Test
    public void standbyFallsBackToLevelsOrNothing() {
        link(0x02, 0x01);                      // standby levels only
        scale.weigh(10.0, true);
        assertTrue(decoder.setStandbyTime(200));
        assertEquals(0x17, scale.written.get(0)[0]);
        assertEquals(2, scale.written.get(0)[2]);

        link(0x02, 0);                         // neither
        scale.weigh(10.0, true);
        assertFalse(decoder.setStandbyTime(200));
        assertFalse(decoder.setMicroMode(true));
        assertTrue(scale.written.isEmpty());
    }
}
