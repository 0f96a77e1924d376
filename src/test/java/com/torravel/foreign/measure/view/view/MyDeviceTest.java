/*
 * Drives the app from the main screen through binding a scale, opening the Me tab's settings,
 * reaching My devices and unbinding there. It checks both the on-screen list and the backend's
 * device list. The order matters: the scale must be bound by tap before My devices can list it.
 * The settings menu activity is kept so its row can be tapped again after the unbind. Each test
 * starts a backend and signs in the owner, and tearDown releases MeasureHelper and stops the
 * backend.
 */
package com.torravel.foreign.measure.view.view;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.utils.MeasureHelper;
import com.torravel.foreign.system.SystemTestSupport;
import com.torravel.foreign.system.view.activity.NewSystemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.MeasureRoutes;
import standin.QnScaleStandIn;

/** My devices (Me, settings) lists the scale bound by tap by its name and unbinds it (phone and backend); then it offers adding one. */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceTest {
    private static final String MAC = "C1:00:00:00:00:01";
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
        MeasureHelper.INSTANCE.release();
        backend.stop();
    }

    /**
     * Reads the label of row i: each row is a LinearLayout whose first child is the name TextView,
     * so row(list, 0) for the bound scale reads "QN-Scale  C1:00:00:00:00:01 (current)".
     */
    private static String row(LinearLayout list, int i) {
        return ((TextView) ((LinearLayout) list.getChildAt(i)).getChildAt(0)).getText().toString();
    }

    /** The scale has no catalogue entry: the main screen still links it, and My devices names it as bound. */
    @Test
    public void theScaleBoundByTapIsListedByItsNameAndUnbound() throws Exception {
        startup.AppStartup.onLaunch(); // what the launcher sets up (image loader: the Me tab's avatars)
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_add_device).performClick();
        MeasureTestSupport.tapToBind(main, new QnScaleStandIn(MAC, "QN-Scale", -50)::advertiseTo);

        main.get().findViewById(R.id.userRly).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView me = main.get().findViewById(R.id.userRv);
        // The RecyclerView gets an explicit 1080 by 4000 measure and layout so its first view
        // holder exists; without a layout pass findViewHolderForAdapterPosition(0) has no holder
        // to return.
        me.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        me.layout(0, 0, 1080, 4000);
        me.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setLly).performClick();
        // Advancing the main looper's clock by 100 ms lets the debounced click through, so the
        // settings activity has been started before it is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the menu's taps are debounced
        Intent settings = shadowOf(main.get()).getNextStartedActivity();
        NewSystemActivity menu = Robolectric.buildActivity(NewSystemActivity.class, settings).setup().get();
        // Finds the My devices entry by its name resource rather than a fixed position, so the
        // test follows the menu's order as it is.
        int row = 0;
        while (menu.getItems().get(row).getNameRes() != R.string.SystemViewController_mydevice) row++;
        SystemTestSupport.clickRow((RecyclerView) menu.findViewById(R.id.settingRv), row);
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(MyDeviceActivity.class.getName(), open.getComponent().getClassName());

        MyDeviceActivity screen = Robolectric.buildActivity(MyDeviceActivity.class, open).setup().get();
        LinearLayout list = screen.findViewById(R.id.deviceListLl);
        // The device list fills asynchronously; the wait needs exactly one row whose label has the
        // name, the MAC and the current marker.
        waitFor(() -> list.getChildCount() == 1 && row(list, 0).equals("QN-Scale  " + MAC + " (current)"));
        ((LinearLayout) list.getChildAt(0)).getChildAt(1).performClick();
        // The unbind is complete only when the backend lists no devices for the owner and the row
        // has gone from the screen; both are polled together.
        waitFor(() -> server.devices(MeasureTestSupport.OWNER).isEmpty() && list.getChildCount() == 0);
        // with no device left, the row offers adding one
        SystemTestSupport.clickRow((RecyclerView) menu.findViewById(R.id.settingRv), row);
        assertEquals(AddBindDeviceActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
