package com.torravel.foreign.measure.view.view;


import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.MeasureRoutes;

/** D13: My devices lists the bound scales, picks the current one and unbinds (phone and backend). */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceTest {
    private static final String MAC1 = "C1:00:00:00:00:01";
    private static final String MAC2 = "C1:00:00:00:00:02";
    private BackendServer backend;
    private MeasureRoutes server;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        server = MeasureRoutes.of(backend);
        MeasureTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void bind(String mac) {
        TorraVelDeviceModel km = new TorraVelDeviceModel();
        km.mac = mac;
        km.scaleName = "QN-Scale";
        km.internalModel = "0000";
        km.scaleType = 1;
        km.bindUserId = MeasureTestSupport.OWNER;
        new MeasureDeviceBizCase().saveDevice(km, true).subscribe();
    }

    private static String row(MyDeviceActivity screen, int i) {
        LinearLayout list = screen.findViewById(R.id.deviceListLl);
        return ((TextView) ((LinearLayout) list.getChildAt(i)).getChildAt(0)).getText().toString();
    }

    @Test
    public void listPickCurrentAndUnbind() throws Exception {
        bind(MAC1);
        bind(MAC2);
        waitFor(() -> server.devices(MeasureTestSupport.OWNER).size() == 2);

        MyDeviceActivity screen = Robolectric.buildActivity(MyDeviceActivity.class,
                MyDeviceActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        LinearLayout list = screen.findViewById(R.id.deviceListLl);
        waitFor(() -> list.getChildCount() == 2 && row(screen, 0).endsWith("(current)"));

        ((LinearLayout) list.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(MAC2, ConfigStore.INSTANCE.getString("current_device", "", 0L));
        assertTrue(row(screen, 1).endsWith("(current)"));

        ((LinearLayout) list.getChildAt(1)).getChildAt(1).performClick();
        waitFor(() -> server.devices(MeasureTestSupport.OWNER).size() == 1 && list.getChildCount() == 1);
        assertEquals(MAC1, server.devices(MeasureTestSupport.OWNER).get(0).get("mac").getAsString());
        assertEquals(MAC1, ConfigStore.INSTANCE.getString("current_device", "", 0L));
    }
}
