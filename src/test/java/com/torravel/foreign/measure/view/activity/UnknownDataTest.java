/*
 * Drives the unknown-readings screen against a test backend holding two readings for the owner
 * from one scale. MainActivity is started first, as the app would be, then
 * UnKnownMeasureDataActivity lists the readings from the backend. Ticking a row and pressing
 * delete removes it from the backend and the list, and ticking the other and assigning it to the
 * owner's user button moves it into the owner's measurements. Each step waits until both the
 * backend and the list have changed.
 */
package com.torravel.foreign.measure.view.activity;


import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.enerplex.plus.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.MeasureRoutes;

/** The scale's unknown readings survive the app's start, are listed, deleted and given to a user. */
@RunWith(RobolectricTestRunner.class)
public class UnknownDataTest {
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

    @Test
    public void listDeleteAndAssign() throws Exception {
        // addInvalidData takes times in seconds, so the readings are one and two hours old.
        long now = System.currentTimeMillis() / 1000;
        server.addInvalidData(MeasureTestSupport.OWNER, 80.0f, now - 3600, "C1:00:00:00:00:01");
        server.addInvalidData(MeasureTestSupport.OWNER, 62.5f, now - 7200, "C1:00:00:00:00:01");
        // The start clears the phone's temporary rows; the readings wait on the backend.
        Robolectric.buildActivity(MainActivity.class).setup();

        UnKnownMeasureDataActivity screen = Robolectric.buildActivity(UnKnownMeasureDataActivity.class).setup().get();
        LinearLayout list = screen.findViewById(R.id.unknownListLl);
        // The rows arrive from the backend asynchronously, one child view per reading.
        waitFor(() -> list.getChildCount() == 2);

        ((CheckBox) list.getChildAt(0)).setChecked(true);
        screen.findViewById(R.id.unknownDeleteBtn).performClick();
        waitFor(() -> server.invalidData(MeasureTestSupport.OWNER).size() == 1 && list.getChildCount() == 1);

        ((CheckBox) list.getChildAt(0)).setChecked(true);
        screen.findViewById(R.id.unknownAssignBtn).performClick();
        // Pressing assign fills this layout with one button per user; the first is the signed-in
        // owner.
        LinearLayout users = screen.findViewById(R.id.unknownUserLl);
        assertEquals("Owner", ((Button) users.getChildAt(0)).getText().toString());
        users.getChildAt(0).performClick();
        // After assigning, the reading is gone from the invalid data and the list, and the next
        // check finds it among the owner's measurements.
        waitFor(() -> server.invalidData(MeasureTestSupport.OWNER).isEmpty() && list.getChildCount() == 0);
        assertEquals(62.5f, server.measurements(MeasureTestSupport.OWNER).get(0).get("weight").getAsFloat(), 0.01f);
    }
}
