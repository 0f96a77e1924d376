/*
 * Stores four weights over three days, opens the charts tab in a bare host, picks the weight
 * metric and reads the plotted Y values of the chart's first data set. It checks that the all-day
 * view keeps each day's latest record and that the highlights mark the maximum first and then the
 * minimum. It then checks that choosing morning in the day-part popup replots the line and moves
 * the marks.
 */
package com.torravel.foreign.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.enerplex.plus.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.torravel.foreign.service.view.fragment.IndexChartFragment;
import com.torravel.foreign.service.view.fragment.ServiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import com.torravel.foreign.measure.MeasureTestSupport;

/** The charts tab plots one value per day of the picked metric, follows the day part and marks max and min. */
@RunWith(RobolectricTestRunner.class)
public class ChartsTabTest {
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

    /**
     * Returns the Y values of the first data set in plot order, read straight from the fragment's
     * lineChart field.
     */
    private static List<Float> values(IndexChartFragment chart) {
        List<Float> ys = new ArrayList<>();
        for (Entry e : chart.lineChart.getData().getDataSetByIndex(0).getEntries()) ys.add(e.getY());
        return ys;
    }

    @Test
    public void weightPerDayFollowsDayPartWithMaxAndMinMarked() {
        // Day 3 has 70 at 8:00 and 72 at 15:00, day 2 has 68, and day 1 has 75 at 16:00. All day
        // gives 72, 68 and 75; morning gives 70 and 68, because day 1 has no morning record.
        HistoryTestSupport.weigh(3, 8, 70f);
        HistoryTestSupport.weigh(3, 15, 72f);
        HistoryTestSupport.weigh(2, 9, 68f);
        HistoryTestSupport.weigh(1, 16, 75f);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ServiceFragment()).commitNow();
        ListView metrics = host.findViewById(R.id.metricLv);
        metrics.performItemClick(metrics.getChildAt(0), 0, 0);   // Weight
        // Idling lets the child chart fragment attach and plot before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ServiceFragment tab = (ServiceFragment) host.getSupportFragmentManager().getFragments().get(0);
        IndexChartFragment chart = (IndexChartFragment) tab.getChildFragmentManager().getFragments().get(0);

        assertEquals(0, chart.getSelectedIndex());
        assertEquals(List.of(72f, 68f, 75f), values(chart));   // all day: the latest of each day
        // The highlights come maximum first, 75, then minimum, 68.
        Highlight[] marked = chart.lineChart.getHighlighted();
        assertEquals(75f, marked[0].getY(), 0f);
        assertEquals(68f, marked[1].getY(), 0f);

        TextView part = host.findViewById(R.id.dayPartTv);
        part.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(0).performClick();   // morning
        assertEquals(host.getString(R.string.ChartViewController_am), part.getText().toString());
        assertEquals(List.of(70f, 68f), values(chart));
        // In the morning set, 70 is the maximum, so it is the first highlight.
        assertEquals(70f, chart.lineChart.getHighlighted()[0].getY(), 0f);
    }
}
