/*
 * Opens a GirthListAdapter in a RecyclerView for a selected user, taps a body-part row to get its
 * record dialog, and works the dialog's time picker and confirm buttons. One test turns a device
 * tape reading into a waist record stamped with the picked minute. The other checks that a minute
 * already holding a record, or a future time, is refused with a toast and the dialog does not move
 * on.
 */
package com.torravel.foreign.girth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.tape.model.TapeMeasureResult;
import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.girth.adapter.GirthListAdapter;
import com.torravel.foreign.girth.model.OnGirthModel;
import com.torravel.foreign.girth.store.GirthStore;
import com.torravel.foreign.measure.widget.picker.PickTimeView;
import com.torravel.foreign.user.model.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import measure.GirthMeasuredData;
import model.User;
import tape.TapeUtils;

/** A tape reading becomes a girth record of the chosen body part; bad times are refused. */
@RunWith(RobolectricTestRunner.class)
public class GirthRecordDialogTest {
    private static final long USER_ID = 6160;
    private Activity activity;
    private RecyclerView list;

    @Before
    public void openGirthList() {
        User owner = new User();
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setServerId(USER_ID);
        owner.setLastSyncTime(new java.util.Date());
        DaoManager.getInstance().getUserDao().insert(owner);
        UserManager.clear();
        // the user the screens act for (as picked on the main screen)
        com.torravel.foreign.user.model.UserModel current = new com.torravel.foreign.user.model.UserModel();
        current.serverId = USER_ID;
        UserManager.setSelectedUser(current);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is measured and laid out at a fixed 1080×2000 so the RecyclerView binds its
        // rows; without a layout pass it has no children for getChildAt to find.
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new GirthListAdapter(activity, USER_ID));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
    }

    /** Taps a body part's row and returns the record dialog it opens. */
    private Dialog tapRow(int type) {
        list.getChildAt(type).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Turns the minute wheel of the dialog's time picker to the given time, as a user would. */
    private static void pickTime(Dialog dialog, long millis) {
        dialog.findViewById(R.id.girth_record_time_Rly).performClick();
        PickTimeView picker = dialog.findViewById(R.id.date_picker);
        picker.setTimeMillis(millis);
        // The third child of the picker is taken to be the minute wheel.
        NumberPicker minutes = (NumberPicker) picker.getChildAt(2);
        shadowOf(minutes).getOnValueChangeListener().onValueChange(minutes, 0, minutes.getValue());
        dialog.findViewById(R.id.girth_record_time_comfirm).performClick();
    }

    @Test
    public void e6_tapeReadingBecomesARecordOfTheChosenBodyPartAtThePickedTime() {
        Dialog dialog = tapRow(3); // waist
        assertFalse(dialog.findViewById(R.id.girth_rulerview).willNotDraw()); // the ruler is painted
        // Yesterday at 10:30, keeping the current seconds and milliseconds; the stored stamp must
        // drop them.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 10);
        yesterday.set(Calendar.MINUTE, 30);
        pickTime(dialog, yesterday.getTimeInMillis());

        TapeMeasureResult reading = new TapeMeasureResult();
        reading.setValue(TapeUtils.parseTapeValue("30373235", 0)); // the tape's "0725": 72.5 cm
        reading.setFromDevice(true);
        GirthListAdapter adapter = (GirthListAdapter) list.getAdapter();
        // The reading is marked as coming from the device and handed to the adapter, which feeds
        // the open dialog.
        adapter.onRulerValueChanged(reading);
        dialog.findViewById(R.id.girth_record_confirm).performClick();

        List<OnGirthModel> girths = GirthStore.getGirths(USER_ID);
        assertEquals(1, girths.size());
        assertEquals(72.5f, girths.get(0).getWaistValue(), 0.001);
        assertEquals(0f, girths.get(0).getNeckValue(), 0);
        // The expected stamp is epoch seconds cut to the whole minute; for example 10:30:45.123 is
        // stored as 10:30:00.
        assertEquals(yesterday.getTimeInMillis() / 60000 * 60, girths.get(0).getTimeStamp());
    }

    @Test
    public void e6_aFutureTimeOrOneThatAlreadyHasARecordIsRefused() {
        // Seconds and milliseconds are zeroed so the old record sits exactly on a minute, which
        // matches the minute the picker yields for this time.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, -2);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        GirthMeasuredData old = new GirthMeasuredData();
        old.setUserId(USER_ID);
        old.setTimeStamp(at.getTimeInMillis() / 1000);
        DaoManager.getInstance().getGirthMeasuredDataDao().insert(old);
        // The old record has no values; its timestamp alone is expected to make that minute count
        // as taken.
        Dialog dialog = tapRow(0);

        pickTime(dialog, at.getTimeInMillis());
        assertEquals(activity.getString(R.string.plz_reselect_date), ShadowToast.getTextOfLatestToast());
        // The time panel stays visible, so after a refused time the user picks again instead of
        // moving on.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.girth_record_time_Lly).getVisibility());

        // A time two days ahead is in the future; the data panel is expected not to open.
        pickTime(dialog, System.currentTimeMillis() + 2 * 24 * 3600 * 1000L);
        assertEquals(activity.getString(R.string.text_error_measure_time), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.findViewById(R.id.girth_record_data_Lly).getVisibility() != View.VISIBLE);
    }
}
