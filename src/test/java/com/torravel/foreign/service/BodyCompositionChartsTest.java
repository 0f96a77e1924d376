/*
 * Checks that turning the body-age switch off in Body composition settings removes body age from
 * the charts tab's metric strip. It also checks that body age disappears from both the measure
 * tab's report and a history record's report, and that turning the switch back on restores them.
 * Both helpers build fresh screens on every call, so each check reads the current setting rather
 * than an old view. The switch is toggled with raw down and up touch events, the way a finger tap
 * arrives.
 */
package com.torravel.foreign.service;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.enerplex.plus.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.service.model.chart.ChartIndexItem;
import com.torravel.foreign.service.view.fragment.IndexChartFragment;
import com.torravel.foreign.service.view.fragment.ServiceFragment;
import com.torravel.foreign.system.SystemTestSupport;
import com.torravel.foreign.system.view.activity.BodyCompositionActivity;
import com.torravel.foreign.system.view.activity.NewSystemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import constants.MeasureTypeConstants;

/** Settings lists Body composition, and its body-age switch decides whether the charts and the reports show body age. */
@RunWith(RobolectricTestRunner.class)
public class BodyCompositionChartsTest {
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

    /** Opens the charts tab's weight chart and says whether its strip of metrics lists body age. */
    private static boolean chartsOfferBodyAge() {
        // Hosting ServiceFragment in a bare FragmentActivity avoids building the whole main
        // screen; commitNow attaches it synchronously, so its views exist on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ServiceFragment()).commitNow();
        ListView metrics = host.findViewById(R.id.metricLv);
        // Clicking the first metric opens its index chart, and idling the looper lets that child
        // fragment attach and fill its items.
        metrics.performItemClick(metrics.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ServiceFragment tab = (ServiceFragment) host.getSupportFragmentManager().getFragments().get(0);
        // Returns true on the first strip item whose index equals index16, and false when no item
        // matches.
        for (ChartIndexItem item : ((IndexChartFragment) tab.getChildFragmentManager().getFragments().get(0)).getItems()) {
            if (item.getIndex() == MeasureTypeConstants.INSTANCE.index16()) return true;
        }
        return false;
    }

    /** The body-age value of the measure tab's report (main opened again) and of a history record's report, "" where none. */
    private static String reportsBodyAge() throws InterruptedException {
        // A new MainActivity picks up the current setting. waitFor polls until the report
        // container has a row tagged 2, so the report is filled before the row tagged 13 is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.measureReportLl) != null && main.findViewById(R.id.measureReportLl).findViewWithTag(2) != null);
        TextView tab = main.findViewById(R.id.measureReportLl).findViewWithTag(13);
        View record = HistoryTestSupport.firstRecordReportRow(13);
        // Joins both values with " | " and uses an empty string for a missing row, so " | " alone
        // means neither report shows the value.
        return (tab == null ? "" : tab.getText()) + " | " + (record == null ? "" : ((TextView) record.findViewById(R.id.valueTv)).getText());
    }

    @Test
    public void bodyAgeSwitchedOffInSettingsLeavesTheChartsAndReports() throws Exception {
        HistoryTestSupport.weigh(30, 8, 70f);   // the charts offer body age from records 18 days old
        HistoryTestSupport.weigh(1, 8, 71f);    // the latest, which the measure tab and the history's first row report
        assertTrue(chartsOfferBodyAge());
        NewSystemActivity menu = Robolectric.buildActivity(NewSystemActivity.class,
                NewSystemActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Finds the body-composition row by its name resource rather than a fixed position; if no
        // row matches, get throws once row runs past the end.
        int row = 0;
        while (menu.getItems().get(row).getNameRes() != R.string.body_composition_title) row++;
        SystemTestSupport.clickRow(menu.findViewById(R.id.settingRv), row);
        // The row click only records the intent, and the settings screen is built from it.
        BodyCompositionActivity screen = Robolectric.buildActivity(BodyCompositionActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        View age = screen.findViewById(R.id.ageSwitchButton);
        age.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));   // a finger's tap
        age.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // The helpers rebuild their screens, so these checks see the switch's new off state.
        assertFalse(chartsOfferBodyAge());
        assertEquals(" | ", reportsBodyAge());
        age.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 5, 5, 0));   // on again
        age.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("Body age  30  Standard | 30", reportsBodyAge());     // the record's body age, in both reports
    }
}
