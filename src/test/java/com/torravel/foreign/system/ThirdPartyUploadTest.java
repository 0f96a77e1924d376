/*
 * Runs one measurement through the app's third-party upload utility and checks what Google Fit and
 * the backend's Fitbit routes received. setUp also points the Fitbit base URL at the backend and
 * resets Google Fit's recorded history. Both tests give Fitbit credentials from the backend's
 * grant, so only the stored switches decide whether anything is sent.
 */
package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.android.gms.fitness.GoogleFitPlatform;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.measure.utils.ThirdUploadDataUtils;
import com.torravel.foreign.other.fitbit.FitbitAuthManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.FitbitRoutes;
import kotlin.Unit;
import measure.MeasuredData;

/** A new measurement goes to each connected service: Google Fit and Fitbit (weight and body fat). */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyUploadTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = SystemTestSupport.startBackend();
        SystemTestSupport.signInOwner(backend);
        ApiConfig.fitbitUrl = backend.baseUrl();
        GoogleFitPlatform.reset();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aMeasurementGoesToGoogleFitAndFitbitWhenTheirSwitchesAreOn() throws Exception {
        FitbitAuthManager.INSTANCE.setCredentials(FitbitRoutes.of(backend).grant());
        // Both switches are stored as on; the weight 72.4 and body fat 21.5 are the values checked
        // on each side below.
        ConfigStore.INSTANCE.put("fit_bit_switch", true, 0L, 1);
        ConfigStore.INSTANCE.put("google_fit_switch", true, 0L, 1);
        MeasuredData md = new MeasuredData();
        md.setWeight(72.4f);
        md.setBodyfat(21.5f);
        md.setTimeStamp(1700000000000L);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        ThirdUploadDataUtils.INSTANCE.upload(screen, null, Collections.singletonList(md), false, Unit.INSTANCE);
        FitbitRoutes fitbit = FitbitRoutes.of(backend);
        // Waits until Google Fit holds two data sets, weight and then body fat, and Fitbit has
        // both a weight log and a fat log.
        waitFor(() -> GoogleFitPlatform.history().size() == 2 && !fitbit.logs("weight").isEmpty() && !fitbit.logs("fat").isEmpty());

        List<DataSet> fit = GoogleFitPlatform.history();
        assertEquals(2, fit.size());
        // The first data set is the weight and carries the measurement's own timestamp in
        // milliseconds; the second holds the body fat in a percentage field.
        assertEquals(DataType.TYPE_WEIGHT, fit.get(0).getDataType());
        assertEquals(72.4f, fit.get(0).getDataPoints().get(0).getValue(Field.FIELD_WEIGHT).asFloat(), 0.001f);
        assertEquals(1700000000000L, fit.get(0).getDataPoints().get(0).getTimestamp(TimeUnit.MILLISECONDS));
        assertEquals(21.5f, fit.get(1).getDataPoints().get(0).getValue(Field.FIELD_PERCENTAGE).asFloat(), 0.001f);
        // Fitbit logs are JSON objects whose values are read as doubles, so 72.4 is compared
        // within a small tolerance.
        assertEquals(72.4, fitbit.logs("weight").get(0).get("weight").getAsDouble(), 0.001);
        assertEquals(21.5, fitbit.logs("fat").get(0).get("fat").getAsDouble(), 0.001);
    }

    @Test
    public void withTheSwitchesOffNothingIsSent() throws Exception {
        FitbitAuthManager.INSTANCE.setCredentials(FitbitRoutes.of(backend).grant());
        MeasuredData md = new MeasuredData();
        md.setWeight(72.4f);
        // Neither switch is stored in this test, and the body fat is 0.
        md.setBodyfat(0f);
        md.setTimeStamp(1700000000000L);
        ThirdUploadDataUtils.INSTANCE.upload(Robolectric.buildActivity(Activity.class).setup().get(), null,
                Collections.singletonList(md), false, Unit.INSTANCE);
        // Nothing is awaited here: idling the main looper only runs work already queued, and then
        // both sides are checked to be empty.
        ShadowLooper.idleMainLooper();
        assertEquals(0, GoogleFitPlatform.history().size());
        assertEquals(0, FitbitRoutes.of(backend).logs("weight").size());
    }
}
