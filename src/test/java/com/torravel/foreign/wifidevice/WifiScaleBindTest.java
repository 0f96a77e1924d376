/*
 * Tests the binding step of WiFiDevicePresenterImpl. After loadDeviceByMac the presenter looks the
 * MAC up on a BackendServer and reports to an attached WiFiDeviceView, and for a known MAC it
 * binds the device to the signed-in owner. The view records connected, disconnected and show
 * events in events. The tests compare that list with the devices MeasureRoutes lists for
 * MeasureTestSupport.OWNER and with the current_device value in ConfigStore.
 */
package com.torravel.foreign.wifidevice;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.wifidevice.presentaionImpl.WiFiDevicePresenterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.DeviceRoutes;
import backend.MeasureRoutes;
import view.WiFiDeviceView;

/** Binding step: the scale that answered SmartLink with its MAC is looked up and bound on the backend. */
@RunWith(RobolectricTestRunner.class)
public class WifiScaleBindTest {
    private static final String MAC = "F0:FE:6B:11:22:33";
    private BackendServer backend;
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Starts the backend and signs in the owner whose device list the tests read.
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
    }

    @After
    public void stop() {
        // Removes the trampoline IO scheduler that the unknown-MAC test installs, since
        // RxJavaPlugins is global to the process.
        RxJavaPlugins.setIoSchedulerHandler(null);
        backend.stop();
    }

    private WiFiDeviceView view() {
        return new WiFiDeviceView() {
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
            public void onConnected() { events.add("connected"); }
            public void onDisconnected() { events.add("disconnected"); }
            public void showDevice(TorraVelDeviceModel device) { events.add("show " + device.mac); }
        };
    }

    @Test
    public void knownScaleIsBoundAndRemembered() throws Exception {
        // Registers the MAC on the backend as an online scale with internal model 0200, which the
        // bound device must carry.
        DeviceRoutes.of(backend).scaleOnline(MAC, "WiFi Scale", "0200", 2, 3, 7, 2);
        WiFiDevicePresenterImpl presenter = new WiFiDevicePresenterImpl();
        presenter.attachView(view());
        presenter.loadDeviceByMac(MAC);
        // Waits for both the view event and the backend binding, since either may come first.
        waitFor(() -> !events.isEmpty() && !MeasureRoutes.of(backend).devices(MeasureTestSupport.OWNER).isEmpty());

        // Only connected is expected: no showDevice call and no disconnected call for a known
        // scale.
        assertEquals(List.of("connected"), events);
        assertEquals(MAC, ConfigStore.INSTANCE.getString("current_device", ""));
        List<JsonObject> bound = MeasureRoutes.of(backend).devices(MeasureTestSupport.OWNER);
        assertTrue(bound.stream().anyMatch(d -> MAC.equals(d.get("mac").getAsString())
                && "0200".equals(d.get("internal_model").getAsString())));
    }

    /** A MAC the server does not know gives no device and no binding: the pairing ends as disconnected. */
    @Test
    public void unknownScaleIsNotBound() throws Exception {
        // the backend calls run on the calling thread, so their answers are handled once the main looper idles
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        WiFiDevicePresenterImpl presenter = new WiFiDevicePresenterImpl();
        presenter.attachView(view());
        presenter.loadDeviceByMac("00:00:00:00:00:01");
        // Runs the answers posted to the main looper, after which exactly one disconnected event
        // and no bound device are expected.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("disconnected"), events);
        assertEquals(0, MeasureRoutes.of(backend).devices(MeasureTestSupport.OWNER).size());
    }
}
