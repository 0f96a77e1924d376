package com.torravel.foreign.measure.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.enerplex.plus.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import backend.BackendServer;

/** D1: with no measurement yet, the measure tab offers to add a device (NoDataAddDeviceItem). */
@RunWith(RobolectricTestRunner.class)
public class MeasureTabNoDataTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void tabWithoutRecordOffersToAddADevice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        View addDevice = main.findViewById(R.id.ll_add_device);
        assertEquals(View.VISIBLE, addDevice.getVisibility());
        // No device on the account or the phone: the tap starts binding a scale.
        addDevice.performClick();
        assertEquals(BindDeviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
