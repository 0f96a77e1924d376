/*
 * Robolectric tests that drive NewHistoryActivity against a BackendServer started for each test,
 * with the owner signed in by setUp. The first test seeds two water records on the backend through
 * WaterRoutes and locally through MeasureRepository. It opens the day list by intent, deletes one
 * row in select mode, and checks the screen and then the backend. The second test stores one
 * weighing through HistoryTestSupport, opens the history from the charts tab, picks a row, and
 * checks the share intent and the CSV file written to the cache directory.
 */
package com.torravel.foreign.service;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.service.HistoryTestSupport.layout;
import static com.torravel.foreign.service.HistoryTestSupport.list;
import static com.torravel.foreign.service.HistoryTestSupport.openFromChartsTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.measure.repository.MeasureRepository;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.history.view.NewHistoryActivity;
import com.torravel.foreign.measure.MeasureTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import backend.BackendServer;
import backend.WaterRoutes;
import water.DrinkWaterRecord;

/** One day's records with delete (water, as the water summary opens it) and the history's CSV export. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDayListTest {
    private static final long OWNER = MeasureTestSupport.OWNER;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
        // Setting the weight unit before any screen is built is what makes the CSV header read
        // "(kg)" and weights print as kilograms in the export test.
        ConfigStore.INSTANCE.put("unit_weight", 1, 0L, 1);     // kg
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void waterDayListDeletesThePickedRecordHereAndOnTheBackend() throws Exception {
        // Seconds, not milliseconds: the backend and the local record both take the time as
        // seconds.
        long now = System.currentTimeMillis() / 1000;
        WaterRoutes water = WaterRoutes.of(backend);
        for (int i = 0; i < 2; i++) {
            // Trace: i = 0 adds 200 ml at now - 60 and i = 1 adds 330 ml at now - 59, so both fall
            // on today; the backend's id is stored in the local copy so both sides describe the
            // same record.
            String id = water.addRecord(OWNER, now - 60 + i, 200 + i * 130, 0);
            MeasureRepository.saveWaterRecord(new DrinkWaterRecord(null, id, String.valueOf(OWNER), now - 60 + i, 200d + i * 130, 0, 0, 2, 0));
        }
        // The date passed is today's, so both seeded records belong to the list the activity
        // opens.
        Intent intent = NewHistoryActivity.Companion.getCallIntent(RuntimeEnvironment.getApplication(),
                DateUtils.formatDateYmd(new Date()), OWNER, false, false, true);
        NewHistoryActivity day = Robolectric.buildActivity(NewHistoryActivity.class, intent).setup().get();
        LinearLayout rows = day.findViewById(R.id.historyListLl);
        // One child per record in the LinearLayout, so the two seeded records give two rows.
        assertEquals(2, rows.getChildCount());

        // Select mode comes first; row 0 is then checked, and the remaining row ending in "330ml"
        // shows that row 0 held the 200 ml record.
        day.findViewById(R.id.historySelectBtn).performClick();
        ((CheckBox) rows.getChildAt(0)).setChecked(true);
        day.findViewById(R.id.historyDeleteBtn).performClick();

        // The row leaves the screen at once, while the backend delete finishes later, hence the
        // waitFor before the backend is read.
        assertEquals(1, rows.getChildCount());
        assertTrue(((CheckBox) rows.getChildAt(0)).getText().toString().endsWith("330ml"));
        waitFor(() -> water.records(OWNER).size() == 1);
        // The record left on the backend is the 330 ml one (200 + 1 × 130).
        assertEquals(330d, water.records(OWNER).get(0).get("water_weight").getAsDouble(), 0.01);
    }

    @Test
    public void exportSharesTheCsvOfThePickedRecords() throws Exception {
        // One weighing today at 00:00 with weight 70, BMI 22 and body fat 20, the values the CSV
        // line is checked for.
        HistoryTestSupport.weigh(0, 0, 70f);
        NewHistoryActivity history = openFromChartsTab();
        history.findViewById(R.id.historySelectBtn).performClick();
        layout(history);
        // After select mode and a layout pass, the tap picks row 0 instead of opening its report.
        list(history).getChildAt(0).performClick();
        history.findViewById(R.id.historyExportBtn).performClick();

        // The export starts a chooser, and the actual share intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(history).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("measure_data.csv"));
        // The file is read from the activity's cache directory under the same name the stream URI
        // ends with.
        String[] lines = new String(Files.readAllBytes(new File(history.getCacheDir(), "measure_data.csv").toPath())).split("\n");
        // One header line plus one line for the single picked record.
        assertEquals(2, lines.length);
        assertTrue(lines[0].contains(history.getString(R.string.measure_date) + "," + history.getString(R.string.weight) + "(kg),"));
        assertTrue(lines[1].contains(",70.00,22.0,20.0,"));        // weight, BMI, body fat under their columns
    }
}
