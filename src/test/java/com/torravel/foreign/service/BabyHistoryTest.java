/*
 * Stores a baby user and three growth records in the local database, opens the baby's home page,
 * and follows its title-bar menu into the history screen. It checks which records the list shows
 * for the current month, and then for a month picked in the date dialog. setUp starts a test
 * backend and signs in an owner before anything is stored. It also sets the weight unit to kg so
 * the row text can be compared as written. Records go in through the repository and the screens
 * read them back.
 */
package com.torravel.foreign.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.domain.user.repositoryImpl.BabyMeasuredDataRepository;
import com.torravel.foreign.history.view.BabyHistoryActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.user.view.activity.BabyHomePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Date;

import backend.BackendServer;
import measure.BabyMeasuredData;
import model.User;

/** A baby's growth records by month, from its home page's menu; picking a day shows that day's month. */
@RunWith(RobolectricTestRunner.class)
public class BabyHistoryTest {
    /**
     * This server id is shared by the user row and every record's userId, which links the records
     * to the baby.
     */
    private static final long BABY = 5003L;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
        ConfigStore.INSTANCE.put("unit_weight", 1, 0L, 1); // kg
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds and saves one record for the baby on the given day. record_timestamp is the start of
     * that day in seconds and timestamp is the exact moment in seconds. The head value is always
     * 40, so it is the fixed last column of every row; the remaining fields are zero or empty.
     */
    private static void record(Date day, float kg, float cm) {
        BabyMeasuredData d = new BabyMeasuredData();
        d.setUserId(BABY);
        d.setRecord_timestamp(DateUtils.getDayStartSeconds(day));
        d.setTimestamp(day.getTime() / 1000);
        d.setWeight(kg);
        d.setHeight(cm);
        d.setHeadline(40f);
        d.setPicture("");
        d.setMac("");
        d.setState(0);
        d.setOnline_type(0);
        d.setGrowth_record_id(0L);
        BabyMeasuredDataRepository.INSTANCE.save(d);
    }

    @Test
    public void theHomePageMenuOpensTheMonthsRecordsAndAPickedDayShowsItsMonth() throws Exception {
        User baby = new User();
        baby.setServerId(BABY);
        baby.setUserType(1);
        baby.setAccountType(0);
        baby.setCategoryType(1);
        baby.setNickName("Mia");
        baby.setBirthday(new Date(0));
        baby.setLastSyncTime(new Date());
        DaoManager.getInstance().getUserDao().insert(baby);
        // earlier is two months before today, and its month holds exactly one record, 6.5 kg.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MONTH, -2);
        record(earlier.getTime(), 6.5f, 61f);
        record(new Date(), 8.25f, 70f);
        // For example, if earlier falls on 15 March, nextFirst is 1 April, a boundary record that
        // must not appear when March is picked.
        Calendar nextFirst = (Calendar) earlier.clone();
        nextFirst.add(Calendar.MONTH, 1);
        nextFirst.set(Calendar.DAY_OF_MONTH, 1);
        record(nextFirst.getTime(), 7f, 65f);     // the 1st of the next month is not in the earlier month

        // the Mine tab's baby row opens its home page (BabyScreensTest); its menu's last row is the history
        BabyHomePageActivity home = Robolectric.buildActivity(BabyHomePageActivity.class,
                BabyHomePageActivity.Companion.getStartIntent(RuntimeEnvironment.getApplication(), BABY)).setup().get();
        // The right icon opens a popup menu, and the child at index 3 is the history row.
        home.getTitleBar().getRightIv().performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(3).performClick();
        // The menu click only records the intent, and the history activity is built from it here.
        Intent open = shadowOf(home).getNextStartedActivity();
        BabyHistoryActivity history = Robolectric.buildActivity(BabyHistoryActivity.class, open).setup().get();
        ViewGroup rows = history.findViewById(R.id.babyHistoryListLl);
        // Only today's record is listed, because the screen opens on the current month. Each row
        // holds the date, the weight with two decimals and kg, then height and head with one
        // decimal and cm, separated by two spaces.
        assertEquals(1, rows.getChildCount());
        assertEquals(DateUtils.formatDateYmd(new Date()) + "  8.25kg  70.0cm  40.0cm", ((TextView) rows.getChildAt(0)).getText().toString());

        history.findViewById(R.id.babyHistoryDateTv).performClick();
        // The date click shows a dialog fragment; idling the main looper commits it so it can be
        // found by its tag.
        ShadowLooper.idleMainLooper();
        DatePickerDialog dialog = ((com.dravanex.datepicklibarary.DatePickerDialog) history.getSupportFragmentManager()
                .findFragmentByTag("baby_history_date")).getPickerDialog();
        // The month is Calendar's 0-based month, the same numbering DatePicker uses, and day 1
        // selects that whole month.
        dialog.updateDate(earlier.get(Calendar.YEAR), earlier.get(Calendar.MONTH), 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Only the 6.5 kg record remains, so the month's range stops before the 1st of the
        // following month.
        assertEquals(1, rows.getChildCount());
        assertEquals(DateUtils.formatDateYmd(earlier.getTime()) + "  6.50kg  61.0cm  40.0cm", ((TextView) rows.getChildAt(0)).getText().toString());
    }
}
