/*
 * Stores two weights, opens the history screen from the charts tab, switches to select mode, picks
 * the first two rows and starts the compare screen. That screen's list must hold two items. Its
 * share icon starts the two-record comparison, whose table and CSV both end the weight row with
 * -2.0.
 */
package com.torravel.foreign.service;

import static com.torravel.foreign.service.HistoryTestSupport.layout;
import static com.torravel.foreign.service.HistoryTestSupport.list;
import static com.torravel.foreign.service.HistoryTestSupport.openFromChartsTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.history.view.NewHistoryActivity;
import com.torravel.foreign.measure.view.activity.CompareDataActivity;
import com.torravel.health.measure.view.activity.HistoryDataCompareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;
import com.torravel.foreign.measure.MeasureTestSupport;

/** Two picked records of the history side by side; share opens the two-record comparison with its CSV file. */
@RunWith(RobolectricTestRunner.class)
public class HistoryCompareTest {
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
    public void twoPickedRecordsCompareSideBySideAndShareTheirChange() throws Exception {
        HistoryTestSupport.weigh(1, 8, 72f);
        HistoryTestSupport.weigh(0, 0, 70f);
        NewHistoryActivity history = openFromChartsTab();
        // Select mode must be on before row clicks pick records, and layout gives the list real
        // children to click.
        history.findViewById(R.id.historySelectBtn).performClick();
        layout(history);
        list(history).getChildAt(0).performClick();
        list(history).getChildAt(1).performClick();
        history.findViewById(R.id.historyCompareBtn).performClick();

        // The compare click only records the intent, and the compare screen is built from it.
        Intent next = shadowOf(history).getNextStartedActivity();
        HistoryDataCompareActivity compare = Robolectric.buildActivity(HistoryDataCompareActivity.class, next).setup().get();
        // Idling lets the compare screen load its data before the adapter count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is found by position, as the second child of the title bar's parent, so this
        // lookup depends on that layout's child order.
        RecyclerView content = (RecyclerView) ((LinearLayout) compare.findViewById(R.id.titleBar).getParent()).getChildAt(1);
        assertEquals(2, content.getAdapter().getItemCount());

        compare.getTitleBar().getRightIv().performClick();      // share: one owner, two days
        Intent share = shadowOf(compare).getNextStartedActivity();
        assertEquals(CompareDataActivity.class.getName(), share.getComponent().getClassName());
        CompareDataActivity pair = Robolectric.buildActivity(CompareDataActivity.class, share).setup().get();
        LinearLayout table = pair.findViewById(R.id.compareTableLl);
        // The table's child at index 1 ends with the weight change, 72 to 70.
        assertTrue(((TextView) table.getChildAt(1)).getText().toString().endsWith("-2.0"));   // weight 72 -> 70
        String csv = new String(Files.readAllBytes(new File(pair.compareFilePath()).toPath()));
        // The CSV's second line ends with the same change.
        assertTrue(csv.split("\n")[1].endsWith(",-2.0"));
    }
}
