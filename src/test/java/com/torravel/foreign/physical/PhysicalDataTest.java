/*
 * Writes one measurement straight to the local database, then walks the measure tab's body-data
 * entry. The first tap goes through the description screen, whose button opens
 * PhysicalCalcActivity, and a later tap opens PhysicalCalcActivity directly. The second test opens
 * PhysicalCalcActivity with nothing stored and checks its empty state. Before each test, setUp
 * starts the backend, signs in the owner and sets the weight unit to kg, which the "70.00" reading
 * assumes.
 */
package com.torravel.foreign.physical;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.torravel.foreign.physical.ui.PhysicalCalcActivity;
import com.torravel.foreign.physical.ui.PhysicalDescribeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The body data of the latest stored measurement, from the measure tab's entry. */
@RunWith(RobolectricTestRunner.class)
public class PhysicalDataTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
        ConfigStore.INSTANCE.put("unit_weight", 1, 0L, 1);     // kg
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads the text of a TextView by id from any activity; used for the header values of the
     * body-data screen.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void measureTabEntryShowsTheBodyDataOfTheLatestMeasurement() {
        // Besides weight the record carries two impedance values, gender, height and birthday, the
        // inputs the screen reworks the body data from.
        MeasuredDataModel m = new MeasuredDataModel();
        m.setUserId(MeasureTestSupport.OWNER);
        m.setScaleName("Scale");
        m.setInternalModel("0001");
        m.setTimeStamp(System.currentTimeMillis());
        m.setWeight(70f);
        m.setBodyfat(20f);
        m.setBmi(22.9f);
        m.setResistance(500);
        m.setSecResistance(500);
        m.setGender(1);
        m.setHeight(175);
        // The birthday is the epoch, new Date(0).
        m.setBirthday(new Date(0));
        // The model is mapped to its stored form by the store's mapper and inserted through the
        // DAO, so the measurement exists only locally and no measuring flow is involved.
        MeasuredDataStore.INSTANCE.getMeasuredDataDao().insert(MeasuredDataStore.INSTANCE.getModelMapper().toData(m));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper for 200 ms lets the main screen's startup work run before the
        // entry is tapped.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // first time: the description, whose button opens the body data and remembers it
        main.findViewById(R.id.physical_calculation_rl).performClick();
        Intent describe = shadowOf(main).getNextStartedActivity();
        PhysicalDescribeActivity d = Robolectric.buildActivity(PhysicalDescribeActivity.class, describe).setup().get();
        // The start button both opens the body-data screen and records that the description was
        // seen; the second tap at the end relies on that record.
        d.findViewById(R.id.physicalStartBtn).performClick();
        PhysicalCalcActivity calc = Robolectric.buildActivity(PhysicalCalcActivity.class,
                shadowOf(d).getNextStartedActivity()).setup().get();

        // The stored 70f is shown in kg with two decimals.
        assertEquals("70.00", text(calc, R.id.physicalWeightTv));
        // body fat worked out again from the stored impedance (not the stored 20 %)
        assertEquals("23.5%", text(calc, R.id.physicalBodyfatTv));
        // BMI is shown as stored, with one decimal.
        assertEquals("22.9", text(calc, R.id.physicalBmiTv));
        RecyclerView grid = calc.findViewById(R.id.physicalRv);
        // Idling lets the grid lay out its items, so getChildAt(0) below has a view to read.
        ShadowLooper.idleMainLooper();
        assertEquals(15, grid.getAdapter().getItemCount());     // with lean mass: the owner never switched it off
        assertEquals("Weight", ((TextView) grid.getChildAt(0).findViewById(R.id.physicalNameTv)).getText().toString());

        // from then on the entry opens the body data directly
        main.findViewById(R.id.physical_calculation_rl).performClick();
        assertEquals(PhysicalCalcActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutMeasurementsTheScreenSaysSoAndShowsNoData() {
        // Opened by its own intent with no measurement inserted, so the screen has nothing to
        // show.
        PhysicalCalcActivity calc = Robolectric.buildActivity(PhysicalCalcActivity.class,
                PhysicalCalcActivity.Companion.newIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        assertEquals(View.VISIBLE, calc.findViewById(R.id.physicalEmptyTv).getVisibility());
        assertEquals(0, ((RecyclerView) calc.findViewById(R.id.physicalRv)).getAdapter().getItemCount());
        // With no data the weight field stays an empty string rather than a zero.
        assertEquals("", text(calc, R.id.physicalWeightTv));
    }
}
