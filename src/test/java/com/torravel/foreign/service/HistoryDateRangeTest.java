/*
 * Stores records 6, 3 and 0 days back, opens the history screen from the charts tab, and drives
 * the range picker popup by tapping day cells. A range with no record keeps confirm disabled. A
 * tap after a complete range starts a new one, and confirming a range narrows the list to the
 * record inside it. tapDay works out from today's date which month page and which cell to tap. lay
 * idles and lays out the popup so its lists have children to find.
 */
package com.torravel.foreign.service;

import static com.torravel.foreign.service.HistoryTestSupport.layout;
import static com.torravel.foreign.service.HistoryTestSupport.list;
import static com.torravel.foreign.service.HistoryTestSupport.openFromChartsTab;
import static com.torravel.foreign.service.HistoryTestSupport.weightOfRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.history.view.NewHistoryActivity;
import com.torravel.foreign.measure.MeasureTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import backend.BackendServer;

/** The history's date button opens the range picker; confirm needs a record in the range, and the list follows it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDateRangeTest {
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
    public void pickedRangeWithDataBecomesTheList() {
        HistoryTestSupport.weigh(6, 8, 66f);       // first record: the picker starts in its month
        HistoryTestSupport.weigh(3, 8, 68f);
        HistoryTestSupport.weigh(0, 0, 70f);
        NewHistoryActivity history = openFromChartsTab();

        history.findViewById(R.id.historyDateTv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        TextView ok = content.findViewById(R.id.tv_ok);

        // The first tap sets the start and the second sets the end, here 5 and then 4 days back.
        tapDay(content, 5);
        tapDay(content, 4);                         // 5..4 days ago holds no record
        assertFalse(ok.isEnabled());
        tapDay(content, 3);                         // a new start
        tapDay(content, 1);                         // 3..1 days ago holds the 68 kg record
        assertTrue(ok.isEnabled());

        ok.performClick();
        layout(history);
        // Only the 68 kg record falls between 3 and 1 days back; the 70 kg record is today and the
        // 66 kg record is six days back.
        assertEquals(1, list(history).getAdapter().getItemCount());
        assertTrue(weightOfRow(history, 0).startsWith("68"));
    }

    /** Taps the cell of the day daysAgo back: its month counts from the first record's month, its cell after the blank ones. */
    private static void tapDay(View content, int daysAgo) {
        // Months are counted from six days ago, where the first record sits, which is the picker's
        // first page.
        Calendar first = Calendar.getInstance();
        first.add(Calendar.DAY_OF_MONTH, -6);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // For example, if six days ago is 28 March and the day is 2 April, month is 1, the second
        // page; the year term handles a range that crosses a new year.
        int month = (day.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - first.get(Calendar.MONTH);
        Calendar firstOfMonth = (Calendar) day.clone();
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Wednesday (4) has 3 blank cells, and
        // day 10 sits in cell 3 + 9 = 12.
        int cell = firstOfMonth.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;

        RecyclerView months = content.findViewById(R.id.rv);
        // Scrolling and then laying out binds the page's view holder;
        // findViewHolderForAdapterPosition returns null for pages that are not laid out.
        months.scrollToPosition(month);
        lay(content);
        RecyclerView days = months.findViewHolderForAdapterPosition(month).itemView.findViewById(R.id.rv_date);
        days.findViewHolderForAdapterPosition(cell).itemView.performClick();
        // Laying out again lets the tap's change show before the next lookup or check.
        lay(content);
    }

    private static void lay(View content) {
        // Idling first runs pending posts, then a fixed 1080 by 1920 measure and layout gives the
        // popup's lists a size so their children are bound.
        shadowOf(Looper.getMainLooper()).idle();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
    }
}
