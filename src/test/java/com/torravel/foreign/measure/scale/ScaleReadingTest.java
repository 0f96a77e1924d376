package com.torravel.foreign.measure.scale;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.measure.scale.WeighOnScaleTest.savedReading;
import static com.torravel.foreign.measure.scale.WeighOnScaleTest.weighOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.utils.MeasureHelper;
import com.torravel.foreign.other.fitbit.FitbitAuthManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.DeviceRoutes;
import backend.FitbitRoutes;
import measure.MeasuredData;
import standin.QnScaleStandIn;

/** What a reading on the scale bound by tap gives: the measure tab's report and its way to Fitbit. */
@RunWith(RobolectricTestRunner.class)
public class ScaleReadingTest {
    private static final String MAC = "C1:00:00:00:00:46";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        MeasureHelper.INSTANCE.release();
        backend.stop();
    }

    /** The measure tab's report row of this indicator type ("" when there is none). */
    private static String reportRow(MainActivity main, int type) {
        // findViewWithTag compares by equals, so the boxed Integer type matches only a row tagged
        // with that same number.
        TextView row = ((android.view.ViewGroup) main.findViewById(R.id.measureReportLl)).findViewWithTag(type);
        return row == null ? "" : row.getText().toString();
    }

    /** Weighed twice; the tab reports the latest reading's BMR, bone, body age, protein and muscle mass. */
    @Test
    public void theReportShowsTheLatestReadingsBmrBoneBodyAgeProteinAndMuscleMass() throws Exception {
        QnScaleStandIn scale = new QnScaleStandIn(MAC, "QN-Scale", -50);
        MainActivity main = weighOn(scale);
        scale.finish(70.8, 520, 480);
        // Waiting here makes the second reading the newest stored record when savedReading(76.6)
        // checks.
        savedReading(70.8);
        scale.showWeight(76.6);
        scale.finish(76.6, 532, 488);
        MeasuredData saved = savedReading(76.6);

        assertTrue(saved.getBone() > 2f && saved.getProtein() > 10f && saved.getSkeletalMuscle() > 40f);
        // The cast drops the fraction, so a BMR of 1523.7 must show as 1523 kcal; once this row
        // matches, the later rows are read without waiting.
        waitFor(() -> reportRow(main, 12).contains((int) (float) saved.getBmr() + " kcal"));
        assertTrue(saved.getBmr() > 1000f && saved.getBodyage() >= 18);
        // The surrounding spaces keep a body age of 28 from matching inside 128.
        assertTrue(reportRow(main, 13).contains(" " + saved.getBodyage() + " "));
        // Locale.ROOT forces a dot and two decimals, so a bone mass of 2.954 must appear as 2.95
        // kg.
        assertTrue(reportRow(main, 10).contains(String.format(java.util.Locale.ROOT, " %.2f kg ", saved.getBone())));
        assertTrue(reportRow(main, 11).contains(" " + saved.getProtein() + " %"));
    }

    /** The scale's catalogue entry says eight electrodes (127): its two final frames give the eight-electrode report. */
    @Test
    public void anEightElectrodeScaleGivesTheEightElectrodeReport() throws Exception {
        DeviceRoutes.of(backend).addModel("QN-Scale", "0001", 127, 4, 7);
        QnScaleStandIn scale = new QnScaleStandIn(MAC, "QN-Scale", -50);
        MainActivity main = weighOn(scale);
        // Of these values only 25 is checked below, as the saved reading's getResistance20_trunk.
        scale.finishEight(72.0, 350, 320, 350, 320, 260, 240, 260, 240, 25, 22);

        assertEquals(25.0, savedReading(72.0).getResistance20_trunk(), 0.01);
        // In the other report row 10 shows bone mass; here it starts with the inorganic salt
        // label.
        waitFor(() -> reportRow(main, 10).startsWith(main.getString(R.string.inorganic_salt)));
    }

    /** With Fitbit switched on (and linked), a new reading reaches Fitbit. */
    @Test
    public void aNewReadingReachesFitbitWhenItsSwitchIsOn() throws Exception {
        // Points Fitbit calls at the local backend, whose Fitbit routes grant the credentials
        // used.
        ApiConfig.fitbitUrl = backend.baseUrl();
        FitbitAuthManager.INSTANCE.setCredentials(FitbitRoutes.of(backend).grant());
        ConfigStore.INSTANCE.put("fit_bit_switch", true, 0L, 1);
        QnScaleStandIn scale = new QnScaleStandIn(MAC, "QN-Scale", -50);
        weighOn(scale);
        scale.finish(70.8, 520, 480);

        // The upload is asynchronous, so the test waits for the backend's first weight log.
        waitFor(() -> !FitbitRoutes.of(backend).logs("weight").isEmpty());
        assertEquals(70.8, FitbitRoutes.of(backend).logs("weight").get(0).get("weight").getAsDouble(), 0.01);
    }
}
