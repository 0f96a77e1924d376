/*
 * Robolectric test of the measure tab's report on MainActivity, with a backend and a signed-in
 * owner from setUp. One weighing is stored, and the report rows are read by their type tags and
 * text. Each weight unit is then picked through SystemTestSupport, and the test waits until the
 * open tab shows it. The same masses are checked in a freshly opened history report. Finally a
 * newer record is turned into a typed-in one, and the fragment's onResume is called by hand so the
 * tab reloads and shows only the gated rows.
 */
package com.torravel.foreign.service;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.SystemTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import com.torravel.foreign.measure.MeasureTestSupport;
import measure.MeasuredData;

/** The report on screen: the measure tab lists the latest record's report, masses in the picked unit; a typed-in record shows only what the gate allows. */
@RunWith(RobolectricTestRunner.class)
public class MeasureTabReportTest {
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

    private static List<Object> reportTypes(MainActivity main) {
        ViewGroup report = main.findViewById(R.id.measureReportLl);
        List<Object> types = new ArrayList<>();
        // Tags are collected in display order, so the list also checks the order of the
        // indicators.
        for (int i = 0; i < report.getChildCount(); i++) types.add(report.getChildAt(i).getTag());
        return types;
    }

    private static String row(ViewGroup report, int type) {
        TextView row = report.findViewWithTag(type);
        // Returns "" when no row has the type, so waitFor keeps polling instead of failing on
        // null.
        return row == null ? "" : row.getText().toString();
    }

    @Test
    public void measureTabListsTheReportOfTheLatestRecord() throws Exception {
        HistoryTestSupport.weigh(1, 8, 70f);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper for 200 ms so the posted work that loads the report completes.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // every indicator the device's report holds, with name, value and level
        assertEquals(List.of(2, 3, 4, 19, 1, 12, 5, 8, 20, 7, 21, 10, 11, 22, 13), reportTypes(main));
        ViewGroup report = main.findViewById(R.id.measureReportLl);
        assertEquals("Weight  70.00 kg  Standard",
                ((TextView) report.getChildAt(0)).getText().toString());

        // A weight unit picked in Settings reaches the open tab; both reports show masses converted from kg
        String[][] units = {{"1", "154.3 lb", "30.9 lb"}, {"2", "11.00 st", "2.20 st"}, {"0", "70.00 kg", "14.00 kg"}};
        for (String[] unit : units) {
            SystemTestSupport.pickUnit(R.id.rl_weight_unit_shift, Integer.parseInt(unit[0]));
            // The unit reaches the open tab asynchronously, hence waitFor before the rows are
            // read.
            waitFor(() -> row(report, 2).equals("Weight  " + unit[1] + "  Standard"));
            assertEquals("Fat mass  " + unit[2] + "  Acceptable", row(report, 19));
            // A new history is opened on each pass; its first record is the only weighing so far,
            // and its fat-mass row (type 19) must show the same converted value.
            assertEquals(unit[2], ((TextView) HistoryTestSupport.firstRecordReportRow(19).findViewById(R.id.valueTv)).getText().toString());
        }

        // Stored today at 00:00, after yesterday's 08:00 record, so it becomes the latest one the
        // tab shows.
        MeasuredData typed = HistoryTestSupport.weigh(0, 0, 69f);
        typed.setScaleName("MANUALINPUT");
        typed.setInternalModel("0000");
        // Scale name and model must be written back through the DAO for the tab to see the record
        // as typed in.
        DaoManager.getInstance().getDaoSession().getMeasuredDataDao().update(typed);
        // onResume is called directly to make the fragment reload, since nothing else tells it
        // about the changed row.
        main.getSupportFragmentManager().getFragments().get(0).onResume();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(List.of(2, 3), reportTypes(main));     // restricted view: the gate stays in force
    }
}
