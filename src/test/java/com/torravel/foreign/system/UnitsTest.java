/*
 * Picks units on the unit screens through SystemTestSupport.pickUnit and checks the value stored
 * in ConfigStore, the value synced to the backend and how MeasureUnitUtils formats a weight
 * afterwards. The picked row position is not the stored code. For weight, row 1 stores 2, row 2
 * stores 4 and row 3 stores 3. For length, row 1 stores "cm" and syncs 0, while row 0 syncs 1.
 */
package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.measure.MeasureUnitUtils;
import com.torravel.foreign.system.view.activity.UnitShiftActivity;
import com.torravel.foreign.system.view.activity.WeightChangePromptActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.SettingsRoutes;

/** Units: the weight and length unit screens store, sync and show the picked unit. */
@RunWith(RobolectricTestRunner.class)
public class UnitsTest {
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

    /** The unit the backend stand-in holds for the owner under key, as text ("null" before any). */
    private String synced(String key) {
        // String.valueOf turns a missing key into "null", so waitFor can compare text before the
        // first sync arrives.
        return String.valueOf(SettingsRoutes.of(backend).settingsOf(SystemTestSupport.OWNER).get(key));
    }

    @Test
    public void aPickedWeightUnitIsStoredSyncedAndPromptsToWeigh() throws Exception {
        UnitShiftActivity units = SystemTestSupport.pickUnit(R.id.rl_weight_unit_shift, 1);
        // The sync reaches the backend some time after the pick, so it is awaited before the
        // checks.
        waitFor(() -> synced("weight_unit").equals("2"));
        assertEquals(2, ConfigStore.INSTANCE.getInt("unit_weight", 0, 0L));
        assertEquals(2, SettingsRoutes.of(backend).settingsOf(SystemTestSupport.OWNER).get("weight_unit").getAsInt());
        assertEquals(WeightChangePromptActivity.class.getName(),
                shadowOf(units).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedLengthUnitIsStoredAndSynced() throws Exception {
        SystemTestSupport.pickUnit(R.id.rl_height_unit_shift, 1);
        assertEquals("cm", ConfigStore.INSTANCE.getString("unit_height", "", 0L));
        waitFor(() -> synced("height_unit").equals("0"));
        assertEquals(0, SettingsRoutes.of(backend).settingsOf(SystemTestSupport.OWNER).get("height_unit").getAsInt());
        SystemTestSupport.pickUnit(R.id.rl_height_unit_shift, 0);
        waitFor(() -> synced("height_unit").equals("1"));
        assertEquals(1, SettingsRoutes.of(backend).settingsOf(SystemTestSupport.OWNER).get("height_unit").getAsInt());
        // After row 0 is picked, the app reports inches.
        assertEquals(true, MeasureUnitUtils.isInch());
    }

    @Test
    public void weightsShowInThePickedUnit() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        SystemTestSupport.pickUnit(R.id.rl_weight_unit_shift, 0);
        // In kilograms 70 shows with two decimals; in pounds it is 70 × 2.20462 ≈ 154.32, which
        // shows as 154.3lb.
        assertEquals("70.00kg", MeasureUnitUtils.formatWeightWithUnit(70f, ctx));
        SystemTestSupport.pickUnit(R.id.rl_weight_unit_shift, 1);
        assertEquals("154.3lb", MeasureUnitUtils.formatWeightWithUnit(70f, ctx));
        SystemTestSupport.pickUnit(R.id.rl_weight_unit_shift, 2);
        assertEquals(4, ConfigStore.INSTANCE.getInt("unit_weight", 0, 0L));
        SystemTestSupport.pickUnit(R.id.rl_weight_unit_shift, 3);
        assertEquals(3, ConfigStore.INSTANCE.getInt("unit_weight", 0, 0L));
        // In stones, 154.32 lb is 11 st 0.32 lb, which shows as 11st0.3lb once the spaces are
        // removed.
        assertEquals("11st0.3lb", MeasureUnitUtils.formatWeightWithUnit(70f, ctx).replace(" ", ""));
        // 12.7 kg is 27.998 lb, that is 1 st 13.998 lb; the remainder rounds to 14.0, a whole
        // stone, so the value shows as 2st0.0lb.
        assertEquals("2st0.0lb", MeasureUnitUtils.formatWeightWithUnit(12.7f, ctx).replace(" ", ""));   // 27.998 lb carries
    }
}
