/*
 * Runs the SmartLinker singleton against a WifiScaleStandIn that holds a network name and password
 * and reports its MAC to a listener when it joins. The callback appends each linker event to
 * events in call order, and the join listener adds to online. Each test compares both lists whole,
 * then checks that the linker has stopped. The scale is switched off in finally even when an
 * assertion fails.
 */
package com.torravel.foreign.wifidevice;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.torravel.foreign.wifidevice.smartLinker.SmartLinkCallback;
import com.torravel.foreign.wifidevice.smartLinker.SmartLinkResult;
import com.torravel.foreign.wifidevice.smartLinker.SmartLinker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.WifiScaleStandIn;

/** SmartLink step: the credentials reach the scale, which answers with its MAC; wrong ones time out. */
@RunWith(RobolectricTestRunner.class)
public class SmartLinkTest {
    /**
     * Filled by the linker callback in call order and compared as a whole list, so any extra or
     * reordered event fails the test.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Filled with the MACs the scale reports when it joins the network.
     */
    private final List<String> online = new ArrayList<>();

    private SmartLinkCallback callback() {
        return new SmartLinkCallback() {
            public void onLinkStarted() { events.add("started"); }
            public void onDeviceMacReceived(SmartLinkResult r) { events.add("mac " + r.getMac()); }
            public void onLinkTimeout() { events.add("timeout"); }
        };
    }

    @Test
    public void scaleTakesCredentialsAndAnswersWithMac() throws Exception {
        WifiScaleStandIn scale = new WifiScaleStandIn("F0:FE:6B:11:22:33", "HomeAP", "pw-1234", online::add);
        scale.switchOn();
        try {
            SmartLinker linker = SmartLinker.getInstance();
            linker.setCallback(callback());
            // The password comes first and the network name second.
            linker.start(RuntimeEnvironment.getApplication(), "pw-1234", "HomeAP");
            // The answer is not in place when start returns, so the test polls for the second
            // event.
            waitFor(() -> events.size() >= 2);
            // The MAC arrives without colons: F0:FE:6B:11:22:33 is reported as F0FE6B112233.
            assertEquals(List.of("started", "mac F0FE6B112233"), events);
            assertEquals(List.of("F0:FE:6B:11:22:33"), online);
            // getInstance gives both tests the same linker, so each test checks that it has
            // stopped.
            assertFalse(linker.isRunning());
        } finally {
            scale.switchOff();
        }
    }

    @Test
    public void wrongPasswordTimesOut() throws Exception {
        WifiScaleStandIn scale = new WifiScaleStandIn("F0:FE:6B:11:22:33", "HomeAP", "pw-1234", online::add);
        scale.switchOn();
        try {
            SmartLinker linker = SmartLinker.getInstance();
            linker.setCallback(callback());
            linker.start(RuntimeEnvironment.getApplication(), "wrong", "HomeAP");
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS); // the linker gives up after a minute
            assertEquals(List.of("started", "timeout"), events);
            assertFalse(scale.joined());
            assertFalse(linker.isRunning());
        } finally {
            scale.switchOff();
        }
    }
}
