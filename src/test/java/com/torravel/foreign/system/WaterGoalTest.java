/*
 * Runs the water log screen against a local backend with the owner signed in, and drives the goal
 * and cup-size screens that the log starts. Each test taps a view on the log through open, which
 * checks the class the started intent names and then builds that screen from the same intent. The
 * tests enter a value just outside the limits and then one inside them. target lays out the log's
 * list so the first row's target text can be read again after a save.
 */
package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.system.view.activity.CupTypeSelectActivity;
import com.torravel.foreign.system.view.activity.WaterGoalSetActivity;
import com.torravel.foreign.user.store.UserStore;
import com.torravel.foreign.water.view.WaterRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.WaterRoutes;

/** The water log opens the water goal (380-7800 ml, stored, sent and shown) and the cup sizes (100-5000 ml each, stored). */
@RunWith(RobolectricTestRunner.class)
public class WaterGoalTest {
    /**
     * Started in setUp and stopped in tearDown; the goal test reads the saved goal back from it
     * through WaterRoutes.
     */
    private BackendServer backend;
    /**
     * The screen both tests start from; open and target read its views and the activities it
     * starts.
     */
    private Activity waterLog;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        // Sign-in is passed the running backend, so the order is: start the backend, sign in, and
        // only then build the log, which then loads as the signed-in owner.
        SystemTestSupport.signInOwner(backend);
        waterLog = Robolectric.buildActivity(WaterRecordActivity.class,
                WaterRecordActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps a view of the water log and opens the screen it starts. */
    private <T extends Activity> T open(int viewId, Class<T> screen) {
        waterLog.findViewById(viewId).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each open gets the
        // screen started by its own click; if the click started nothing, next is null and the next
        // line throws.
        Intent next = shadowOf(waterLog).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the exact intent the log sent gives the screen whatever extras the log put
        // in.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private String target() {
        RecyclerView list = waterLog.findViewById(R.id.waterRecordRv);
        // Runs pending main-looper work first so the adapter holds the current target before
        // layout.
        ShadowLooper.idleMainLooper();
        // RecyclerView creates its child rows only during layout, so the list is measured and laid
        // out at a fixed 1080 by 4000 pixels before getChildAt(0) reads the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.targetWaterTv)).getText().toString();
    }

    @Test
    public void theGoalSetFromTheWaterLogIsStoredSentAndShown() throws Exception {
        assertEquals("Today's target: 2000ml", target());
        WaterGoalSetActivity screen = open(R.id.waterGoalTv, WaterGoalSetActivity.class);
        EditText goal = screen.findViewById(R.id.waterGoalValueEt);
        // 379 is one below the 380 ml floor, so the save shows the too-small toast and the screen
        // stays open.
        goal.setText("379");
        screen.findViewById(R.id.saveBtn).performClick();
        assertEquals(screen.getString(R.string.target_too_small), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // 1500 lies inside 380-7800, so this save closes the screen and the log's row changes
        // without the log being rebuilt.
        goal.setText("1500");
        screen.findViewById(R.id.saveBtn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("Today's target: 1500ml", target());
        // The upload is not done by the time the click returns, so the test polls until the
        // backend holds a goal before reading its water_weight.
        waitFor(() -> WaterRoutes.of(backend).goal(SystemTestSupport.OWNER) != null);
        assertEquals(1500, WaterRoutes.of(backend).goal(SystemTestSupport.OWNER).get("water_weight").getAsInt());
    }

    @Test
    public void cupSizesSetFromTheWaterLogAreStoredOnlyWhenAllThreeFit() {
        CupTypeSelectActivity screen = open(R.id.waterCupTv, CupTypeSelectActivity.class);
        EditText small = screen.findViewById(R.id.smallCupValueEt);
        EditText big = screen.findViewById(R.id.bigCupValueEt);
        assertEquals("200", small.getText().toString());
        small.setText("150");
        // 5001 is one over the 5000 ml cap. The refused save stores none of the three sizes: index
        // 0 still reads 200 even though 150 was typed.
        big.setText("5001");
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals(screen.getString(R.string.capacity_too_big), ShadowToast.getTextOfLatestToast());
        assertEquals(200, UserStore.INSTANCE.getCupCapacity(SystemTestSupport.OWNER, 0));

        // With all three in range the save stores them: 150 and 600 as typed, and index 1 keeps
        // 350, which this test never edits.
        big.setText("600");
        screen.findViewById(R.id.saveButton).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(150, UserStore.INSTANCE.getCupCapacity(SystemTestSupport.OWNER, 0));
        assertEquals(350, UserStore.INSTANCE.getCupCapacity(SystemTestSupport.OWNER, 1));
        assertEquals(600, UserStore.INSTANCE.getCupCapacity(SystemTestSupport.OWNER, 2));
    }
}
