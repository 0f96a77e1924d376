/*
 * Drives HeightDoubleDecoderImpl's Wi-Fi set-up through Link. Link hands every frame the decoder
 * writes to a HeightMeterStandIn and posts the meter's answers back to the decoder on the main
 * looper. Answers are posted rather than delivered inline, so each test must idle the main looper
 * before asserting. The decoder's progress codes, errors and Wi-Fi lists are collected in Link's
 * lists. The first test follows a full set-up and then a Wi-Fi list read; the second covers
 * refused inputs, a meter that never answers and a meter that does not join.
 */
package com.dravanex.qnheightdecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.qnheightdecoder.decode.HeightDecoderCallback;
import com.dravanex.qnheightdecoder.decode.HeightDoubleDecoderImpl;
import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.HeightMeterStandIn;

/** Wi-Fi height meter set-up through HeightDoubleDecoderImpl against the meter stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HeightWifiSetupTest {

    /** Plays the BLE link: what the decoder writes reaches the meter, the meter's answers come back as notifications. */
    static class Link implements HeightDecoderCallback {
        /**
         * Each Link owns its own meter, so the three links in setupRules keep separate meter state
         * and separate command logs.
         */
        final HeightMeterStandIn meter = new HeightMeterStandIn("C4:7F:0E:00:00:01");
        final List<Integer> progress = new ArrayList<>();
        final List<Integer> errors = new ArrayList<>();
        final List<HeightWifiInfo> wifiLists = new ArrayList<>();
        /**
         * Left unset by the constructor because the decoder needs this Link as its callback. It
         * must be assigned before setWifiInfo, since writeData and the posted answers both call
         * it.
         */
        HeightDoubleDecoderImpl decoder;
        /**
         * Because answers are posted here, the decoder's write returns before it sees any answer.
         * The answers only run when a test idles the main looper.
         */
        final Handler handler = new Handler(Looper.getMainLooper());

        public void writeData(byte[] data) {
            // One write may yield several answers from meter.answer. Each one is posted in order
            // and reaches onDataReceived with a null first argument.
            for (final byte[] answer : meter.answer(data)) {
                handler.post(() -> decoder.onDataReceived(null, answer));
            }
        }
        public void onWifiProgress(int p) { progress.add(p); }
        public void onError(int code) { errors.add(code); }
        public void onWifiInfoReceived(HeightWifiInfo info) { wifiLists.add(info); }
        /**
         * The measurement callbacks play no part in Wi-Fi set-up here and are left empty.
         */
        public void onResult(HeightMeasureResult result) { }
        public void onError(String error) { }
        public void onStart(HeightUser user) { }
        public void onScanState(int state) { }
        public void release() { }
    }

    /**
     * Builds a set-up request with the given SSID and password plus a fixed server URL, FOTA URL
     * and key, which the first test reads back from the meter.
     */
    private static HeightWifiInfo info(String ssid, String password) {
        HeightWifiInfo info = new HeightWifiInfo();
        info.setWifiName(ssid);
        info.setWifiPassword(password);
        info.setServerUrl("http://127.0.0.1:8089/height/upload");
        info.setFotaUrl("http://127.0.0.1:8089/height/fota");
        info.setEncryptionKey("k3y0123456789abc");
        return info;
    }

    @Test
    public void setupSendsSsidPasswordServerAndKeyInOrderAndReportsProgress() {
        Link link = new Link();
        link.decoder = new HeightDoubleDecoderImpl(new HeightUser("C4:7F:0E:00:00:01", 1, "u1"), link);
        // true only says the input passed the decoder's checks. No frame reaches the meter until
        // the looper is idled on the next line.
        assertEquals(true, link.decoder.setWifiInfo(info("Home-Network-With-A-Long-Name", "secret-password-1234")));
        ShadowLooper.idleMainLooper();

        assertEquals("Home-Network-With-A-Long-Name", link.meter.ssid());
        assertEquals("secret-password-1234", link.meter.password());
        assertEquals("http://127.0.0.1:8089/height/upload", link.meter.serverUrl());
        assertEquals("http://127.0.0.1:8089/height/fota", link.meter.fotaUrl());
        assertEquals("k3y0123456789abc", link.meter.key());
        List<Integer> starts = new ArrayList<>();
        // Keeps only the command codes the test treats as stage starts, in the order sent. The
        // expected list holds 117 twice, so that code goes out twice during one set-up.
        for (int c : link.meter.commands) if (c == 96 || c == 100 || c == 104 || c == 110 || c == 114 || c == 117) starts.add(c);
        assertEquals(Arrays.asList(96, 100, 104, 110, 114, 117, 117), starts);
        assertEquals(Arrays.asList(20, 30, 32, 22), link.progress);
        assertEquals(0, link.errors.size());

        // no resend of the start once the meter answered
        ShadowLooper.idleMainLooper(7, java.util.concurrent.TimeUnit.SECONDS);
        // 7 s of looper time is long enough for three starts in setupRules, so a single 96 here
        // shows that an answered start is not sent again.
        assertEquals(1, link.meter.commands.stream().filter(c -> c == 96).count());

        // the meter's Wi-Fi list, in several packets
        for (byte[] f : HeightMeterStandIn.wifiListFrames(1, "Home-Network,Office-5G,Cafe")) {
            // These frames go straight to the decoder, not through the handler, so no idling is
            // needed. The decoder joins the packets into one HeightWifiInfo whose name holds the
            // whole comma-separated list.
            link.decoder.onDataReceived(null, f);
        }
        assertEquals(1, link.wifiLists.size());
        assertEquals("Home-Network,Office-5G,Cafe", link.wifiLists.get(0).getWifiName());
    }

    /** Set-up rules: missing SSID / too long SSID (201), too long password (202), missing server (26) are refused;
     *  a meter that never answers gets the start three times, then error 1242; a failed hotspot join gives 1243. */
    @Test
    public void setupRules() {
        Link link = new Link();
        link.decoder = new HeightDoubleDecoderImpl(new HeightUser("m", 1, "u1"), link);
        // Each refused request is reported through onWifiProgress, not onError; a null SSID gives
        // 201.
        assertFalse(link.decoder.setWifiInfo(info(null, "p")));
        // A 33-character SSID is refused with the same 201 as a missing one.
        assertFalse(link.decoder.setWifiInfo(info("123456789012345678901234567890123", "p")));
        // 65 characters for the too-long password case, which reports 202.
        char[] longPwd = new char[65];
        Arrays.fill(longPwd, 'x');
        assertFalse(link.decoder.setWifiInfo(info("Home", new String(longPwd))));
        HeightWifiInfo noServer = info("Home", "p");
        noServer.setServerUrl("");
        assertFalse(link.decoder.setWifiInfo(noServer));
        // The four refusals report in call order, one progress code each.
        assertEquals(Arrays.asList(201, 201, 202, 26), link.progress);

        // This link logs the first byte of each write as an unsigned value but never answers, so
        // the start is never acknowledged.
        Link silent = new Link() {
            @Override
            public void writeData(byte[] data) { meter.commands.add(data[0] & 0xff); }
        };
        silent.decoder = new HeightDoubleDecoderImpl(new HeightUser("m", 1, "u1"), silent);
        silent.decoder.setWifiInfo(info("Home", "p"));
        // 7 s of looper time lets the start go out three times before the decoder gives up with
        // 1242.
        ShadowLooper.idleMainLooper(7, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(Arrays.asList(96, 96, 96), silent.meter.commands);
        assertEquals(Arrays.asList(1242), silent.errors);
        // 21 follows the initial 20 when the decoder gives up, and no later progress is reported.
        assertEquals(Arrays.asList(20, 21), silent.progress);

        Link noJoin = new Link();
        // With joinsHotspot false the meter still answers the set-up frames, and the decoder ends
        // with error 1243.
        noJoin.meter.joinsHotspot = false;
        noJoin.decoder = new HeightDoubleDecoderImpl(new HeightUser("m", 1, "u1"), noJoin);
        // An empty password is accepted, unlike a null SSID, and the meter stores it as empty.
        noJoin.decoder.setWifiInfo(info("Home", ""));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1243), noJoin.errors);
        assertEquals("", noJoin.meter.password());
    }
}
