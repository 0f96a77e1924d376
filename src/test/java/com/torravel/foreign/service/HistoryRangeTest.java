/*
 * Robolectric test of NewHistoryActivity's "load earlier" button and its title-bar filter popup,
 * run against a backend started in setUp with the owner signed in. Records are stored with
 * HistoryTestSupport.weigh, one today and one 70 days back. The screen is opened as the charts tab
 * opens it. After each click that changes the data, layout is run before the adapter and rows are
 * read.
 */
package com.torravel.foreign.service;

import static com.torravel.foreign.service.HistoryTestSupport.layout;
import static com.torravel.foreign.service.HistoryTestSupport.list;
import static com.torravel.foreign.service.HistoryTestSupport.openFromChartsTab;
import static com.torravel.foreign.service.HistoryTestSupport.weightOfRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;


import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.history.view.NewHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.BackendServer;
import com.torravel.foreign.measure.MeasureTestSupport;

/** The history's "load earlier" and its filter popup. (Its own class: the stores keep the first test's database.) */
@RunWith(RobolectricTestRunner.class)
public class HistoryRangeTest {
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
    public void loadEarlierAddsOlderRecordsAndTheFilterShowsAll() {
        HistoryTestSupport.weigh(0, 0, 70f);
        HistoryTestSupport.weigh(70, 8, 66f);       // two months back: not in this month's list
        NewHistoryActivity history = openFromChartsTab();
        // At open only today's record is listed; the 70-day-old one waits for "load earlier".
        assertEquals(1, list(history).getAdapter().getItemCount());

        history.findViewById(R.id.historyLoadEarlierBtn).performClick();
        layout(history);
        // The older record is added below today's, so row 1 holds the 66 kg weighing.
        assertEquals(2, list(history).getAdapter().getItemCount());
        assertTrue(weightOfRow(history, 1).startsWith("66"));

        // nothing earlier is left: the button goes
        history.findViewById(R.id.historyLoadEarlierBtn).performClick();
        assertEquals(View.GONE, history.findViewById(R.id.historyLoadEarlierBtn).getVisibility());

        // filter "this month" again: the month's records replace their copies; "all records" lists every one
        history.getTitleBar().getRightIv().performClick();
        // The popup is found through the application's shadow, as the one the title-bar icon just
        // showed; its content's child 1 is the entry tapped.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        layout(history);
        // Two items after the filter means the current month's record replaced its copy instead of
        // being listed twice.
        assertEquals(2, list(history).getAdapter().getItemCount());
        assertTrue(history.isFiltered());
    }
}
