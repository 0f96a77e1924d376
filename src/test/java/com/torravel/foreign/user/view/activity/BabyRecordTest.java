/*
 * Tests the growth record that a baby gets after weighing, against a local backend. setUp runs the
 * app's launch step, signs the owner in, inserts a baby with a fixed server id and birthday into
 * the local database, and opens BabyRecordActivity as if a 4.5 kg reading had just been taken.
 * pickDate drives the screen's date picker. The tests check what the backend received and what
 * storedRecord finds locally by the backend's growth_record_id. A second path registers a height
 * meter, follows BabyMeasureActivity to the meter's result screen, and feeds that screen a
 * reading.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.domain.user.repositoryImpl.BabyMeasuredDataRepository;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.BabyRoutes;
import backend.BackendServer;
import backend.UploadRoutes;
import measure.BabyMeasuredData;
import model.User;

/**
 * After weighing, the baby's growth record gets its date and photo and is saved on the backend and here; a date
 * before the birthday is refused. C23: with a height meter bound, measuring the baby takes the meter's reading as a record.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyRecordTest {
    /**
     * Server id of the inserted baby; the intent, the backend routes and the local lookup all key
     * on it.
     */
    private static final long BABY = 5002L;
    private BackendServer backend;
    /**
     * Built in setUp; the first and last tests act on it, while the meter test opens its own
     * screens.
     */
    private BabyRecordActivity screen;

    @Before
    public void setUp() throws Exception {
        // The app's launch work runs first, before the backend, sign-in or database are touched.
        startup.AppStartup.onLaunch();
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
        User baby = new User();
        baby.setServerId(BABY);
        baby.setUserType(1);
        baby.setAccountType(0);
        baby.setCategoryType(1);
        baby.setNickName("Mia");
        baby.setBirthday(DateUtils.createDate(2026, 3, 10));
        baby.setLastSyncTime(new Date());
        // Inserted locally so the record screen can load the baby by BABY.
        DaoManager.getInstance().getUserDao().insert(baby);
        // as BabyMeasureActivity opens it after a 4.5 kg reading
        screen = Robolectric.buildActivity(BabyRecordActivity.class,
                BabyRecordActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), BABY, 4.5f)).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void pickDate(int year, int month0, int day) {
        screen.findViewById(R.id.recordDateTv).performClick();
        // The click shows the picker as a fragment; idling lets the fragment transaction run so
        // findFragmentByTag can find it.
        ShadowLooper.idleMainLooper();
        com.dravanex.datepicklibarary.DatePickerDialog picker = (com.dravanex.datepicklibarary.DatePickerDialog)
                screen.getSupportFragmentManager().findFragmentByTag("baby_record_date");
        DatePickerDialog dialog = picker.getPickerDialog();
        // month0 is zero-based, as DatePickerDialog.updateDate expects, hence the Calendar
        // constants in the callers.
        dialog.updateDate(year, month0, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK and idling delivers the date to the screen, which then accepts it or shows a
        // toast.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRecordWithDateAndPhotoIsSavedOnTheBackendAndHere() throws Exception {
        pickDate(2026, Calendar.JUNE, 1);
        File photo = new File(screen.getFilesDir(), "baby.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 PNG is written so the picked file can be decoded and uploaded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.recordPictureIv).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The photo tap starts an activity for result; answering that same intent with RESULT_OK
        // and the file's Uri returns the photo as if the user had picked it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) screen.findViewById(R.id.recordHeightEt)).setText("68.5");
        screen.findViewById(R.id.recordSaveBtn).performClick();
        // Saving uploads the photo and posts the record without blocking the click, so the test
        // waits for the screen to close.
        waitFor(() -> screen.isFinishing());

        // The sent record_timestamp must equal the start of the picked day in seconds, not the
        // moment of saving.
        long day = DateUtils.getDayStartSeconds(DateUtils.createDate(2026, 6, 1));
        List<JsonObject> sent = BabyRoutes.of(backend).records(BABY);
        assertEquals(1, sent.size());
        // 4.5 comes from the intent built in setUp; only the height is typed.
        assertEquals(4.5f, sent.get(0).get("weight").getAsFloat(), 0.001f);
        assertEquals(68.5f, sent.get(0).get("height").getAsFloat(), 0.001f);
        assertEquals(day, sent.get(0).get("record_timestamp").getAsLong());
        // Exactly one file reached the upload route, and the record refers to a non-empty picture.
        assertEquals(1, UploadRoutes.of(backend).files().size());
        assertFalse(sent.get(0).get("picture").getAsString().isEmpty());
        // The local row is found by the id the backend assigned, so the check links the two
        // copies.
        BabyMeasuredData here = storedRecord(sent.get(0).get("growth_record_id").getAsLong());
        assertEquals(1, (int) here.getState());
        assertEquals(4.5f, here.getWeight(), 0.001f);
    }

    @Test
    public void aHeightMeterReadingBecomesTheBabysRecord() throws Exception {
        measure.TorraVelDevice meter = new measure.TorraVelDevice();
        meter.setMac("C4:7F:0E:12:34:56");
        meter.setScaleName("Height-Meter");
        meter.setInternalModel("0002");
        meter.setUserId(MeasureTestSupport.OWNER);
        meter.setDeviceType(1);
        meter.setScaleType(0);
        meter.setUploadStatus(0);
        // The meter is added for the owner under the same MAC the reading is later sent from.
        new com.torravel.foreign.domain.measure.repository.DeviceRepository().addDevice(meter, null, false);
        // the baby home page's measure button opens BabyMeasureActivity, which hands over to the meter's screen
        BabyMeasureActivity measure = Robolectric.buildActivity(BabyMeasureActivity.class,
                BabyMeasureActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), BABY)).setup().get();
        BabyHeightMeasureResultActivity result = Robolectric.buildActivity(BabyHeightMeasureResultActivity.class,
                shadowOf(measure).getNextStartedActivity()).setup().get();
        // Idled so the result screen's startup work has run before any reading arrives.
        ShadowLooper.idleMainLooper();
        // 68.4 is expected back both as the shown text and as the height saved on the backend and
        // locally.
        new standin.HeightMeterStandIn("C4:7F:0E:12:34:56").advertiseReading(result, 68.4, true);
        // The screen closes after handling the reading, so this wait also covers the save.
        waitFor(result::isFinishing);
        assertEquals("68.4cm", ((TextView) result.findViewById(R.id.babyHeightTv)).getText().toString());
        List<JsonObject> sent = BabyRoutes.of(backend).records(BABY);
        assertEquals(1, sent.size());
        assertEquals(68.4f, sent.get(0).get("height").getAsFloat(), 0.001f);
        assertEquals(68.4f, storedRecord(sent.get(0).get("growth_record_id").getAsLong()).getHeight(), 0.001f);
    }

    /** The record kept here for the backend's growth_record_id (the repository keeps the first test's database). */
    private static BabyMeasuredData storedRecord(long growthRecordId) {
        // Matching on growth_record_id instead of list position means rows left from earlier tests
        // do not change the result.
        for (BabyMeasuredData r : BabyMeasuredDataRepository.INSTANCE.getRecords(BABY)) {
            if (r.getGrowth_record_id() == growthRecordId) return r;
        }
        // A missing row fails the test here instead of returning null to the caller.
        throw new AssertionError("no record " + growthRecordId);
    }

    @Test
    public void aDateBeforeTheBirthdayIsRefused() {
        // The label shown before picking is kept so the test can show that a refused date leaves
        // it as it was.
        String today = ((TextView) screen.findViewById(R.id.recordDateTv)).getText().toString();
        // The day before the birthday set in setUp.
        pickDate(2026, Calendar.MARCH, 9);
        assertEquals(screen.getString(R.string.baby_record_date_lminimum), UserTestSupport.toastText());
        assertEquals(today, ((TextView) screen.findViewById(R.id.recordDateTv)).getText().toString());
        // The model's timestamp is still later than the start of the birthday, so the refused date
        // never reached it.
        assertTrue(screen.getMeasureDataModel().getRecordTimestamp() > DateUtils.getDayStartSeconds(DateUtils.createDate(2026, 3, 10)));
    }
}
