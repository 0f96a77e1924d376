package com.torravel.foreign.measure.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravanex.scale.config.ScaleSettings;
import com.dravanex.scale.decoder.ble.QNDecoderCallback;
import com.dravanex.scale.decoder.ble.QNDecoderImpl;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import standin.QnScaleStandIn;

/** QN frame rules: stable weight after the live frames stop, absent impedance, stored records out of range. */
@RunWith(RobolectricTestRunner.class)
public class QNDecoderRulesTest {
    private static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    /** What the decoder reports (the scale SDK's service sits here in the app). */
    private static class Reports implements QNDecoderCallback {
        /**
         * Finished and BMI measurements both go into finished, so a count of it includes either
         * kind.
         */
        final List<Double> stable = new ArrayList<>();
        final List<ScaleMeasuredBean> finished = new ArrayList<>();
        final List<ScaleMeasuredBean> stored = new ArrayList<>();
        public void onMeasureStateChange(int s) { }
        public void writeData(UUID u, byte[] d) { }
        public void writeSyncData(UUID u, byte[] d) { }
        public void writeConfigData(UUID u, byte[] d) { }
        public void readBattery(UUID u) { }
        public void onBatteryLevel(int l) { }
        public void onReadSn(String sn) { }
        public void onScaleStatus(int s) { }
        public void onScaleInfo(String mac, String model) { }
        public void onHeartRateSupport(boolean s) { }
        public void onVersions(int b, int f) { }
        public boolean waitsForTimeRequest() { return true; }
        public void onTimeSyncFinished() { }
        public void onSettingsResult(ScaleSettings s) { }
        public void onModelReceived() { }
        public void onRealTimeWeight(double w, double l) { }
        public void onStableWeight(double w) { stable.add(w); }
        public void onMeasureFinished(ScaleMeasuredBean b) { finished.add(b); }
        public void onMeasureWithBmi(ScaleMeasuredBean b) { finished.add(b); }
        public void onMeasureWaitHeartRate(UUID u, ScaleMeasuredBean b) { }
        public void onStoredData(List<ScaleMeasuredBean> l) { stored.addAll(l); }
    }

    /**
     * A fresh decoder per test for a user of height 170; the scale carries only a MAC.
     */
    private static QNDecoderImpl decoder(Reports reports) {
        BleScale scale = new BleScale();
        scale.setMac("C1:00:00:00:00:45");
        BleUser user = new BleUser();
        user.setHeight(170);
        return new QNDecoderImpl(scale, user, reports);
    }

    /** A 0x23 stored record: seconds since 2000-01-01 (UTC+8) in bytes 5-8, weight x100 in 9-10, impedances in 11-14. */
    private static byte[] stored(long millis, double kg, int index, int total) {
        // The low four bytes of s are sent least significant first, while the weight goes most
        // significant first: 63.0 kg gives w = 6300, sent as 0x18 then 0x9C.
        long s = millis / 1000 - 946656000L;
        int w = (int) Math.round(kg * 100);
        // The impedance bytes are the same in every record: 0x01F4 and 0x01E0, read most
        // significant first, are 500 and 480, the values the stored test expects.
        return new byte[]{0x23, 0x14, 0x05, (byte) index, (byte) total, (byte) s, (byte) (s >> 8), (byte) (s >> 16),
                (byte) (s >> 24), (byte) (w >> 8), (byte) w, 0x01, (byte) 0xF4, 0x01, (byte) 0xE0, 0, 0, 0, 0, 0};
    }

    @Test
    public void stableWeightComesOnceLiveFramesStopAndAbsentImpedanceIsZero() {
        Reports reports = new Reports();
        QNDecoderImpl decoder = decoder(reports);
        QnScaleStandIn scale = new QnScaleStandIn("C1:00:00:00:00:45", "Scale", -50);
        // Two live weights a second apart; no stable weight is reported while they keep coming.
        decoder.onReceiveData(NOTIFY, scale.liveFrame(60.0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        decoder.onReceiveData(NOTIFY, scale.liveFrame(60.4));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(reports.stable.isEmpty());
        // 1000 ms after the last live frame was not enough, 1600 ms is, and the report carries the
        // last live weight 60.4 rather than the first 60.0.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(List.of(60.4), reports.stable);

        // 0xFFFF on both impedances: the scale got none.
        decoder.onReceiveData(NOTIFY, scale.finalFrame(60.4, 0xFFFF, 0xFFFF));
        // The final frame's report only arrives once the looper runs, so it is idled before
        // counting.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1, reports.finished.size());
        assertEquals(0, reports.finished.get(0).getData().getResistance50());
        assertEquals(0, reports.finished.get(0).getData().getResistance500());
    }

    @Test
    public void storedRecordsFromTheFutureOrOlderThanAYearAreDropped() {
        Reports reports = new Reports();
        QNDecoderImpl decoder = decoder(reports);
        long now = System.currentTimeMillis();
        // Records a day ahead, 400 days old and an hour old, numbered 1 to 3 of 3; all three are
        // delivered but only the hour-old one is reported.
        decoder.onReceiveData(NOTIFY, stored(now + 86400_000L, 61.0, 1, 3));
        decoder.onReceiveData(NOTIFY, stored(now - 400L * 86400_000L, 62.0, 2, 3));
        decoder.onReceiveData(NOTIFY, stored(now - 3600_000L, 63.0, 3, 3));
        assertEquals(1, reports.stored.size());
        assertEquals(63.0, reports.stored.get(0).getData().getWeight(), 0.001);
        // Both impedances come from the fixed bytes that stored writes.
        assertEquals(500, reports.stored.get(0).getData().getResistance50());
        assertEquals(480, reports.stored.get(0).getData().getResistance500());
    }
}
