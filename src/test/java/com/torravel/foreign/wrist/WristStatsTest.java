/*
 * Robolectric tests store health days the way the band sync does and host WristFragment in a bare
 * FragmentActivity. Each test taps one of the fragment's cards, then builds the screen that tap
 * started from the recorded intent. A local backend with a signed-in owner is started before every
 * test and stopped after it. Helpers build days relative to today at local midnight, format the
 * matching date text and find list rows by text prefix, so the tests hold on any run date. Each
 * test follows a chain: card, history or statistics screen, a tapped day, its detail screen, and
 * for sleep and steps the week tab.
 */
package com.torravel.foreign.wrist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravanex.wrist.model.response.WristHealthData;
import com.enerplex.plus.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.wrist.repositoryImpl.WristDataRepositoryImpl;
import com.torravel.foreign.wrist.ui.activity.BraceletActiveDetailActivity;
import com.torravel.foreign.wrist.ui.activity.BraceletActiveStatisticalActivity;
import com.torravel.foreign.wrist.ui.activity.BraceletHeartActivity;
import com.torravel.foreign.wrist.ui.activity.BraceletHeartDetailActivity;
import com.torravel.foreign.wrist.ui.activity.BraceletSleepDetailActivity;
import com.torravel.foreign.wrist.ui.activity.BraceletSleepStatisticalActivity;
import com.torravel.foreign.wrist.ui.fragment.WristFragment;
import com.torravel.foreign.wrist.widget.numprogress.NumberProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import backend.BackendServer;

/** The band's history screens opened from the wrist tab's cards: heart rate, sleep, steps. */
@RunWith(RobolectricTestRunner.class)
public class WristStatsTest {
    private BackendServer backend;
    private FragmentActivity host;
    private WristFragment tab;

    @Before
    public void signIn() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
        UserManager.clear();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** A day as the band's sync decodes it (local midnight, no user id: the signed-in one). */
    private static WristHealthData day(int daysAgo) {
        WristHealthData d = new WristHealthData();
        d.setUserId("");
        // Dates are start-of-day millis in the device zone, so day(0) and day(1) fall on
        // consecutive calendar days and match dayString.
        d.setDate(DateUtils.startOfDayMillis(DateUtils.addDays(new Date(), -daysAgo)));
        return d;
    }

    private static String dayString(int daysAgo) {
        // Same day arithmetic as day, formatted as year-month-day, which is how the history rows
        // begin.
        return DateUtils.formatDateYmd(DateUtils.addDays(new Date(), -daysAgo));
    }

    /** Stores the days as the band sync does, shows the wrist tab and taps a card; answers the screen it opens. */
    private Intent tapCard(int cardId, WristHealthData... days) {
        // Saved under the owner's id as a string; with no days passed, the screens open with
        // nothing stored.
        WristDataRepositoryImpl.INSTANCE.saveHealthData(String.valueOf(MeasureTestSupport.OWNER), new ArrayList<>(Arrays.asList(days)));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new WristFragment();
        // commitNow attaches the fragment synchronously, so getView is not null on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // onVisible is called by hand because no tab switch happens here; it makes the fragment
        // fill its cards.
        tab.onVisible();
        tab.getView().findViewById(cardId).performClick();
        // The card's click only starts an activity; the recorded intent is returned so the test
        // can build that screen itself.
        return shadowOf(host).getNextStartedActivity();
    }

    /** The first row of a list whose text starts with the prefix. */
    private static TextView row(ViewGroup list, String prefix) {
        // Returns the first match in child order, so when two rows share a prefix the upper one is
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().startsWith(prefix)) return row;
        }
        throw new AssertionError("no row " + prefix);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The heart card opens the weekly history; a day opens its detail with the day's line and the share of each zone. */
    @Test
    public void heartCardOpensWeekHistoryAndDayZones() {
        WristHealthData today = day(0);
        today.setAverageHeartRate(96);
        // Three time,bpm pairs give the day's line chart three entries; yesterday's pairs give a
        // maximum of 72.
        today.setHeartRateDetails("60,70;75,88;90,131;");
        WristHealthData before = day(1);
        before.setHeartRateDetails("60,66;70,72;");
        Intent next = tapCard(R.id.wrist_heart_tv, today, before);
        assertEquals(BraceletHeartActivity.class.getName(), next.getComponent().getClassName());

        BraceletHeartActivity history = Robolectric.buildActivity(BraceletHeartActivity.class, next).setup().get();
        LinearLayout list = history.findViewById(R.id.bracelet_heart_list);
        assertTrue(row(list, dayString(1)).getText().toString().contains("max 72"));
        // Tapping today's row starts the detail activity for that day; its intent is used below to
        // build it.
        row(list, dayString(0)).performClick();
        Intent detailIntent = shadowOf(history).getNextStartedActivity();
        assertEquals(BraceletHeartDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        BraceletHeartDetailActivity detail = Robolectric.buildActivity(BraceletHeartDetailActivity.class, detailIntent).setup().get();
        assertEquals(3, ((LineChart) detail.findViewById(R.id.item_line_chart)).getData().getEntryCount());
        // default maximum 150: 88 is warm-up (75-90), 131 anaerobic (121-135), 70 in no zone
        assertEquals(33, ((NumberProgressBar) detail.findViewById(R.id.item_heart_warm_up_pb)).getShownValue());
        assertEquals(33, ((NumberProgressBar) detail.findViewById(R.id.item_heart_anaerobic_pb)).getShownValue());
        // Aerobic gets none of the three readings. 70 falls in no zone but still counts in the
        // total, which is why each of the other zones shows 1 of 3 = 33 and not 50.
        assertEquals(0, ((NumberProgressBar) detail.findViewById(R.id.item_heart_aerobic_pb)).getShownValue());
        assertTrue(text(detail, R.id.item_heart_warm_up_tv).contains("75-90"));
    }

    /** Before the band's first sync: the heart history opens, empty. */
    @Test
    public void heartCardOpensAnEmptyHistoryBeforeAnySync() {
        Intent next = tapCard(R.id.wrist_heart_tv);
        BraceletHeartActivity history = Robolectric.buildActivity(BraceletHeartActivity.class, next).setup().get();
        // With no stored days the history builds no rows at all.
        assertEquals(0, ((LinearLayout) history.findViewById(R.id.bracelet_heart_list)).getChildCount());
    }

    /** The sleep card opens the statistics; a night opens its detail; the week tab sums the nights. */
    @Test
    public void sleepCardOpensNightsDetailAndWeeks() {
        WristHealthData today = day(0);
        long midnight = today.getDate();
        // Sleep starts an hour before today's midnight and ends seven hours after it. In the
        // device zone the detail therefore reads 23:00 to 07:00 and 8h0min.
        today.setSleepStartTime(midnight - 3600_000L);
        today.setSleepEndTime(midnight + 7 * 3600_000L);
        today.setDeepSleepDuration(120);
        today.setLightSleepDuration(300);
        today.setAwakeDuration(60);
        today.setSleepDetails("60,2;180,3;420,2;480,1;");
        WristHealthData before = day(1);
        before.setDeepSleepDuration(100);
        before.setLightSleepDuration(200);
        before.setAwakeDuration(10);
        Intent next = tapCard(R.id.wrist_sleep_tv, today, before);
        assertEquals(BraceletSleepStatisticalActivity.class.getName(), next.getComponent().getClassName());

        BraceletSleepStatisticalActivity stats = Robolectric.buildActivity(BraceletSleepStatisticalActivity.class, next).setup().get();
        // Idles the main looper so the statistics loaded after setup are in the list before a row
        // is looked up.
        ShadowLooper.idleMainLooper();
        LinearLayout list = stats.findViewById(R.id.bracelet_statistical_list);
        row(list, dayString(0)).performClick();
        Intent nightIntent = shadowOf(stats).getNextStartedActivity();
        assertEquals(BraceletSleepDetailActivity.class.getName(), nightIntent.getComponent().getClassName());

        BraceletSleepDetailActivity night = Robolectric.buildActivity(BraceletSleepDetailActivity.class, nightIntent).setup().get();
        assertEquals("23:00", text(night, R.id.item_chart_start_tv));
        assertEquals("07:00", text(night, R.id.item_chart_end_tv));
        assertEquals("8h0min", text(night, R.id.item_sleep_time_tv));
        // Worked: 120 deep minutes out of 120+300+60 = 480 total is 25%.
        assertTrue(text(night, R.id.item_deep_sleep_desc_tv).endsWith(" 25%"));

        stats.findViewById(R.id.bracelet_week).performClick();
        // Week totals: deep 120+100 = 220, light 300+200 = 500, awake 60+10 = 70, shown on the row
        // keyed by today's date.
        assertTrue(row(list, dayString(0)).getText().toString().endsWith("deep 220 min, light 500 min, awake 70 min"));
        // The week view draws a single bar for this data.
        assertEquals(1, ((BarChart) stats.findViewById(R.id.bracelet_statistical_chart)).getData().getEntryCount());
    }

    /** The step statistics open on the sport history; a day opens its quarter hours; the week tab sums the steps. */
    @Test
    public void stepStatisticsShowHistoryDayDetailAndWeeks() {
        WristHealthData today = day(0);
        today.setTotalSteps(2000);
        today.setTotalCalories(80);
        today.setTotalSportTime(30);
        // Each record is a comma list ending in a semicolon; the third fields, 1234 and 766, add
        // up to today's 2000 steps.
        today.setSportDetails("480,15,1234,50,900;495,15,766,30,600;");
        WristHealthData before = day(1);
        before.setTotalSteps(5000);
        before.setTotalSportTime(50);
        before.setSportDetails("600,15,5000,200,3000;");
        Intent next = tapCard(R.id.wrist_active_tv, today, before);
        assertEquals(BraceletActiveStatisticalActivity.class.getName(), next.getComponent().getClassName());

        BraceletActiveStatisticalActivity stats = Robolectric.buildActivity(BraceletActiveStatisticalActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        LinearLayout list = stats.findViewById(R.id.bracelet_statistical_list);
        // Both stored days have steps, so exactly two bars in the first data set are above zero.
        assertEquals(2, ((BarChart) stats.findViewById(R.id.bracelet_statistical_chart)).getData().getDataSetByIndex(0)
                .getEntries().stream().filter(e -> e.getY() > 0).count());
        // The trailing space limits the match to rows where today's date is followed by a space.
        row(list, dayString(0) + " ").performClick();
        Intent dayIntent = shadowOf(stats).getNextStartedActivity();
        assertEquals(BraceletActiveDetailActivity.class.getName(), dayIntent.getComponent().getClassName());

        BraceletActiveDetailActivity detail = Robolectric.buildActivity(BraceletActiveDetailActivity.class, dayIntent).setup().get();
        assertTrue(text(detail, R.id.bracelet_active_detail_total).contains("2000 steps"));
        BarChart chart = detail.findViewById(R.id.bracelet_active_detail_chart);
        // Worked: index 31 times 15 minutes is 465 minutes, which is 07:45, and it holds the 1234
        // steps of today's first record.
        assertEquals(1234f, chart.getData().getDataSetByIndex(0).getEntryForIndex(31).getY(), 0f); // 07:45
        // Worked: 1234 rounded up to the next 100 is 1300.
        assertEquals(1300f, chart.getAxisLeft().getAxisMaximum(), 0f); // the top quarter hour rounded up to 100

        stats.findViewById(R.id.bracelet_week).performClick();
        // The week row sums both days: 2000+5000 = 7000 steps.
        assertTrue(row(list, dayString(0)).getText().toString().contains("7000 steps"));
    }
}
