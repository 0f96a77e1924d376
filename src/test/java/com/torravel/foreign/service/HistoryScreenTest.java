/*
 * Robolectric test of the history opened from the charts tab, covering date grouping, a record's
 * report, and select-and-delete. Two weighings are stored today. The older one is also posted to
 * the backend, and its server id is written back to the local row, so that the delete can be
 * checked on both sides. Every click that rebinds rows is followed by layout, and the asynchronous
 * delete is awaited before any assertion.
 */
package com.torravel.foreign.service;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.service.HistoryTestSupport.layout;
import static com.torravel.foreign.service.HistoryTestSupport.list;
import static com.torravel.foreign.service.HistoryTestSupport.openFromChartsTab;
import static com.torravel.foreign.service.HistoryTestSupport.weightOfRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.history.view.NewHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.torravel.foreign.measure.MeasureTestSupport;
import backend.MeasureRoutes;
import measure.MeasuredData;

/** The history opened from the charts tab: records by date, a record's report, multi-select and delete. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {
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

    @Test
    public void recordsByDateWithReportAndDeleteOfPickedRecords() throws Exception {
        MeasuredData synced = HistoryTestSupport.weigh(0, 0, 70f);
        JsonObject remote = new JsonObject();
        remote.addProperty("weight", 70f);
        // The backend stores the measurement under user 1001, the same id the test later queries
        // to confirm it is gone.
        long serverId = MeasureRoutes.of(backend).addMeasurement(1001L, remote);
        synced.setServerId(serverId);
        // The server id must be written back through the DAO; otherwise the local row would not
        // match the backend measurement.
        DaoManager.getInstance().getDaoSession().getMeasuredDataDao().update(synced);
        // Stored at 01:00, after the first record at 00:00, so it becomes row 0 under newest-first
        // order.
        HistoryTestSupport.weigh(0, 1, 71f);

        NewHistoryActivity history = openFromChartsTab();
        assertEquals(2, list(history).getAdapter().getItemCount());
        assertTrue(weightOfRow(history, 0).startsWith("71"));                 // newest first
        // Both records share today's date, so only the first row shows the day header and the
        // second hides it.
        assertEquals(View.VISIBLE, list(history).getChildAt(0).findViewById(R.id.historyDayTv).getVisibility());
        assertEquals(View.GONE, list(history).getChildAt(1).findViewById(R.id.historyDayTv).getVisibility());

        // a tap opens the record's report: IndicatorBuilder's items, weight first
        list(history).getChildAt(1).performClick();
        // Tapping row 1 expands its report inside the same row, so the report is looked up within
        // that row's view.
        LinearLayout report = list(history).getChildAt(1).findViewById(R.id.historyReportLl);
        assertEquals(View.VISIBLE, report.getVisibility());
        // Report rows are tagged with their indicator type, and 2 is weight.
        assertEquals(2, report.getChildAt(0).getTag());
        // Each report row is a ReportDataHolder: the indicator's name and its value
        assertEquals(history.getString(R.string.weight), ((TextView) report.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
        assertTrue(((TextView) report.getChildAt(0).findViewById(R.id.valueTv)).getText().toString().startsWith("70"));

        // select mode: pick the synced record and delete it (backend, then locally)
        history.findViewById(R.id.historySelectBtn).performClick();
        // Layout after entering select mode lets the RecyclerView rebind its rows in select state
        // before they are tapped.
        layout(history);
        assertEquals(View.VISIBLE, history.findViewById(R.id.historySelectBar).getVisibility());
        // In select mode the tap picks row 1, the synced 70 kg record, instead of opening its
        // report.
        list(history).getChildAt(1).performClick();
        history.findViewById(R.id.historyDeleteBtn).performClick();
        // The delete runs asynchronously, so the test waits until the activity's own list has
        // shrunk to one.
        waitFor(() -> history.getHistoryList().size() == 1);
        layout(history);

        assertEquals(1, list(history).getAdapter().getItemCount());
        assertTrue(weightOfRow(history, 0).startsWith("71"));
        // Exactly one local row is left, and the next line shows the backend has none for user
        // 1001.
        assertEquals(1, DaoManager.getInstance().getDaoSession().getMeasuredDataDao().loadAll().size());
        assertTrue(MeasureRoutes.of(backend).measurements(1001L).isEmpty());
        // The select bar hides once the delete is done.
        assertEquals(View.GONE, history.findViewById(R.id.historySelectBar).getVisibility());
    }
}
