package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.enerplex.plus.R;
import com.torravel.foreign.system.view.activity.CupTypeSelectActivity;
import com.torravel.foreign.system.view.activity.WaterGoalSetActivity;
import com.torravel.foreign.user.store.UserStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.WaterRoutes;

/** H5 water goal (380-7800 ml, stored and sent) and cup sizes (100-5000 ml each, stored). */
@RunWith(RobolectricTestRunner.class)
public class WaterGoalTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        SystemTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void goalOutOfRangeIsRefusedAndAGoalInRangeIsStoredAndSent() throws Exception {
        WaterGoalSetActivity screen = Robolectric.buildActivity(WaterGoalSetActivity.class,
                WaterGoalSetActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        EditText goal = screen.findViewById(R.id.waterGoalValueEt);
        assertEquals("2000", goal.getText().toString());
        goal.setText("379");
        screen.findViewById(R.id.saveBtn).performClick();
        assertEquals(screen.getString(R.string.target_too_small), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        goal.setText("1500");
        screen.findViewById(R.id.saveBtn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1500, UserStore.INSTANCE.getWaterTarget());
        waitFor(() -> WaterRoutes.of(backend).goal(SystemTestSupport.OWNER) != null);
        assertEquals(1500, WaterRoutes.of(backend).goal(SystemTestSupport.OWNER).get("water_weight").getAsInt());
    }

    @Test
    public void cupSizesAreStoredOnlyWhenAllThreeFit() {
        CupTypeSelectActivity screen = Robolectric.buildActivity(CupTypeSelectActivity.class,
                CupTypeSelectActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        EditText small = screen.findViewById(R.id.smallCupValueEt);
        EditText big = screen.findViewById(R.id.bigCupValueEt);
        assertEquals("200", small.getText().toString());
        small.setText("150");
        big.setText("5001");
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals(screen.getString(R.string.capacity_too_big), ShadowToast.getTextOfLatestToast());
        assertEquals(200, UserStore.INSTANCE.getCupCapacity(SystemTestSupport.OWNER, 0));

        big.setText("600");
        screen.findViewById(R.id.saveButton).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(150, UserStore.INSTANCE.getCupCapacity(SystemTestSupport.OWNER, 0));
        assertEquals(350, UserStore.INSTANCE.getCupCapacity(SystemTestSupport.OWNER, 1));
        assertEquals(600, UserStore.INSTANCE.getCupCapacity(SystemTestSupport.OWNER, 2));
    }
}
