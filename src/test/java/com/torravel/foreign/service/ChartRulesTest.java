/*
 * Stores weight records at chosen days and hours, then asks the chart presenter directly for a
 * month of data in a given day part, comparing the returned weights in order. setUp signs in and
 * attaches an index chart fragment for the owner. It keeps that fragment's presenter and its host
 * context. The presenter takes the localized month and day-part labels as arguments, so weights
 * reads them from the same string resources.
 */
package com.torravel.foreign.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.presentation.ChartPresenter;
import com.torravel.foreign.service.view.fragment.IndexChartFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import com.torravel.foreign.measure.MeasureTestSupport;
import measure.MeasuredData;

/** The rules the trend chart rests on: local noon splits the day parts, each day gives its latest record, invalid body fat stays out unless asked for. */
@RunWith(RobolectricTestRunner.class)
public class ChartRulesTest {
    private BackendServer backend;
    private Context ctx;
    private ChartPresenter presenter;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexChartFragment chart = IndexChartFragment.Companion.newInstance(HistoryTestSupport.OWNER, 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chart).commitNow();
        ctx = host;
        presenter = chart.getPresenter();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Turns a day-part string resource into its label and queries one month. invalidToo switches
     * to queryInvalidInput, which also returns records with out-of-range body fat. The weights are
     * returned in the presenter's order.
     */
    private List<Float> weights(int dayPart, boolean invalidToo) {
        String part = ctx.getString(dayPart);
        String month = ctx.getString(R.string.ChartViewController_month);
        List<MeasuredDataModel> list = invalidToo
                ? presenter.queryInvalidInput(HistoryTestSupport.OWNER, month, part)
                : presenter.queryMeasuredData(HistoryTestSupport.OWNER, month, part, false, false, false, false, null);
        List<Float> weights = new ArrayList<>();
        for (MeasuredDataModel m : list) weights.add(m.getWeight());
        return weights;
    }

    @Test
    public void noonBelongsToTheMorningAndEachDayGivesItsLatestRecord() {
        // On day 2 the records are at 8:00, 12:00 and 13:00. Morning keeps the latest record up to
        // and including noon, 61. Afternoon keeps 62 for day 2 and 63 for day 1, and all day keeps
        // each day's latest record: 62 and 63.
        HistoryTestSupport.weigh(2, 8, 60f);
        HistoryTestSupport.weigh(2, 12, 61f);          // exactly noon: morning
        HistoryTestSupport.weigh(2, 13, 62f);
        HistoryTestSupport.weigh(1, 18, 63f);
        assertEquals(List.of(61f), weights(R.string.ChartViewController_am, false));
        assertEquals(List.of(62f, 63f), weights(R.string.ChartViewController_pm, false));
        assertEquals(List.of(62f, 63f), weights(R.string.chart_all_day, false));
    }

    @Test
    public void bodyFatOutsideFiveToSeventyFiveIsLeftOutUnlessInvalidRecordsAreAsked() {
        HistoryTestSupport.weigh(2, 8, 60f);
        // weigh returns the stored record, so its body fat can be changed and written back through
        // the DAO. The value 80 is above 75, so the default query drops that record while the
        // invalid query keeps both.
        MeasuredData high = HistoryTestSupport.weigh(1, 8, 64f);
        high.setBodyfat(80f);
        com.torravel.foreign.domain.base.dao.DaoManager.getInstance().getDaoSession().getMeasuredDataDao().update(high);
        assertEquals(List.of(60f), weights(R.string.chart_all_day, false));
        assertEquals(List.of(60f, 64f), weights(R.string.chart_all_day, true));
    }
}
