/*
 * Opens MainActivity for a signed-in owner with no stored measurement and a fresh test backend.
 * Once the measure tab has loaded, it shows the add-device view, and tapping it starts
 * BindDeviceActivity, which the test reads from the activity's recorded starts.
 */
package com.torravel.foreign.measure.view.fragment;

import static com.torravel.foreign.TestWaits.waitFor;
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
import backend.BackendServer;

/** With no measurement yet, the measure tab offers to add a device (NoDataAddDeviceItem). */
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
    public void tabWithoutRecordOffersToAddADevice() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View addDevice = main.findViewById(R.id.ll_add_device);
        // The view turns visible only after the tab finds no record, which happens off the main
        // thread, so the test polls first.
        waitFor(() -> addDevice.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, addDevice.getVisibility());
        // No device on the account or the phone: the tap starts binding a scale.
        addDevice.performClick();
        // Robolectric records the started intent instead of opening the screen, so the check
        // compares the target class name.
        assertEquals(BindDeviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
