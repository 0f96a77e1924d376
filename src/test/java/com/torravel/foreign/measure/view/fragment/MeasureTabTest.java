package com.torravel.foreign.measure.view.fragment;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.MeasureUnitUtils;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.torravel.foreign.measure.view.activity.AddDataActivity;
import com.torravel.foreign.measure.view.activity.InitialDataActivity;
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import backend.BackendServer;
import backend.MeasureRoutes;
import measure.MeasuredData;

/** D1 and D11: the measure tab shows the latest record; a typed-in weight is saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class MeasureTabTest {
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

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsLatestRecordAndThenATypedInWeight() throws Exception {
        MeasuredDataModel m = new MeasuredDataModel();
        m.setUserId(MeasureTestSupport.OWNER);
        m.setWeight(70.5f);
        m.setBodyfat(21.3f);
        m.setBmi(23.0f);
        m.setTimeStamp(System.currentTimeMillis() - 86400_000L);
        MeasuredDataStore.INSTANCE.getMeasuredDataDao().insert(MeasuredDataStore.INSTANCE.getModelMapper().toData(m));

        MeasureRoutes.of(backend).addInvalidData(MeasureTestSupport.OWNER, 90f, System.currentTimeMillis() / 1000, "C1:00:00:00:00:01");

        MeasureUnitUtils.setCurrentUnit(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "155.4".equals(text(main, R.id.curWeightTv)));
        assertEquals("155.4", text(main, R.id.curWeightTv));
        MeasureUnitUtils.setCurrentUnit(1);
        main.getSupportFragmentManager().getFragments().get(0).onResume();
        waitFor(() -> "70.50".equals(text(main, R.id.curWeightTv)));
        assertEquals("70.50", text(main, R.id.curWeightTv));
        assertEquals("21.3%", text(main, R.id.latest_measure_fat));
        assertEquals("23.0", text(main, R.id.latest_measure_bmi));
        // The unknown-data entry offers the scale's reading that belongs to nobody.
        waitFor(() -> main.findViewById(R.id.unknownMeasureDataTv).getVisibility() == View.VISIBLE);
        assertTrue(text(main, R.id.unknownMeasureDataTv).startsWith("1 "));
        main.findViewById(R.id.unknownMeasureDataTv).performClick();
        assertEquals(UnKnownMeasureDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Initial data -> manual input -> save.
        InitialDataActivity initial = Robolectric.buildActivity(InitialDataActivity.class).setup().get();
        initial.findViewById(R.id.manualInputBtn).performClick();
        Intent next = shadowOf(initial).getNextStartedActivity();
        assertEquals(AddDataActivity.class.getName(), next.getComponent().getClassName());
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.weightEdit)).setText("68.2");
        add.findViewById(R.id.saveBtn).performClick();
        // saved off the main thread; the tab then shows it
        waitFor(() -> "68.20".equals(text(main, R.id.curWeightTv)));

        assertEquals(true, add.isFinishing());
        MeasuredData saved = MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(MeasureTestSupport.OWNER);
        assertNotNull(saved);
        assertEquals("MANUALINPUT", saved.getScaleName());
        assertEquals(68.2f, saved.getWeight(), 0.01f);
        assertEquals("68.20", text(main, R.id.curWeightTv));
    }
}
