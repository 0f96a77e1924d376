/*
 * Each test links a WristBandStandIn band directly with this phone's id, without the main screen,
 * then opens NewAlarmClockActivity and drives its list rows and switch listeners. It checks the
 * 2005 commands the band received and what AlarmClockUtil reads back from BandStore. With answers
 * on, a switch or edit is kept; the last test turns answers off and checks that the screen reverts
 * after its wait. BandStore is cleared before each test and the opened screen is destroyed after
 * each one.
 */
package com.torravel.foreign.wrist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.wrist.model.WristAlarm;
import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.itemview.SwipeItemView;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.wrist.bean.AlarmClockBean;
import com.torravel.foreign.wrist.ui.activity.NewAlarmClockActivity;
import com.torravel.foreign.wrist.ui.activity.SetAlarmClockActivity;
import com.torravel.foreign.wrist.util.AlarmClockUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import standin.WristBandStandIn;
import store.BandStore;

/** Band alarms: add, switch on, edit and delete, each sent to a linked band (2005) and kept in the band's store. */
@RunWith(RobolectricTestRunner.class)
public class WristAlarmsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WristBandStandIn band;

    @Before
    public void linkBand() {
        // A fixed session key is enough here because these tests use no backend.
        com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.put("session_key", "s-5124", 0L, 1);
        BandStore.getInstance().getDatabase().edit().clear().commit();   // the store outlives a test's app
        band = WristBandStandIn.switchOn("C1:22:33:44:55:79", WristBandStandIn.phoneId(app));
        // The band is linked before the screen opens, so commands reach it from the first switch.
        band.connect(app);
        // Runs the work the connection posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Kept so teardown can destroy the screen that open() created.
     */
    private ActivityController<NewAlarmClockActivity> opened;

    @After
    public void switchOff() {
        opened.destroy();   // its command-state receiver would outlive the test otherwise
        WristBandStandIn.switchOffAll();
    }

    private NewAlarmClockActivity open() {
        // visible() attaches the views to a window, so the list can be laid out and its rows
        // clicked.
        opened = Robolectric.buildActivity(NewAlarmClockActivity.class, NewAlarmClockActivity.Navigator.newIntent(app)).setup().visible();
        return opened.get();
    }

    private static RecyclerView.ViewHolder row(NewAlarmClockActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.found_menu);
        // The list is measured and laid out in a 1080 by 1920 frame so it creates row holders;
        // only then can a holder be found for a position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads the saved alarms into a fresh list on each call, so checks see what was stored rather
     * than what the screen shows.
     */
    private static ArrayList<AlarmClockBean> stored() {
        ArrayList<AlarmClockBean> alarms = new ArrayList<>();
        AlarmClockUtil.INSTANCE.loadAlarmClocks(RuntimeEnvironment.getApplication(), alarms);
        return alarms;
    }

    /** Adds an alarm from the list's add row and switches it on; the band confirms. */
    private NewAlarmClockActivity addAlarmSwitchedOn() {
        NewAlarmClockActivity screen = open();
        row(screen, 1).itemView.performClick();                 // the add row after the tip
        // One click adds exactly one alarm, saved switched off; afterwards that alarm sits at
        // position 1, which the tests use for its switch.
        assertEquals(1, stored().size());
        assertFalse(stored().get(0).isOpen());
        ((SwitchButton) row(screen, 1).itemView.findViewById(R.id.alarmSwitch)).getChangeListener().onCheckChanged(true);
        // Lets the band's answer reach the screen, which is what keeps the switch on and closes
        // the progress dialog.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void anAddedAlarmIsSwitchedOnAndDeletedOnTheBand() {
        NewAlarmClockActivity screen = addAlarmSwitchedOn();
        // Adding sent nothing; only switching on sent a command.
        assertEquals(Arrays.asList(2005), band.commandTypes());
        WristAlarm sent = band.commands().get(0).getParcelableExtra("extra_cur_set_alarm");
        assertEquals(1, sent.getIndex());
        assertEquals(8, sent.getMinute());
        assertEquals(1, sent.getStatus());
        // All seven days go out as 254 and are stored as "1,1,1,1,1,1,1" below.
        assertEquals(254, sent.getWeekCycle());
        assertTrue(stored().get(0).isOpen());
        assertEquals(1, stored().get(0).status);                    // as the main screen's band sync reads it
        assertEquals("1,1,1,1,1,1,1", stored().get(0).weekCycle);
        assertFalse(screen.getProgressDialog().isShowing());

        // the row's swipe action (its delete button) switches the alarm off on the band and drops it
        screen.onSwipeAction((SwipeItemView) row(screen, 1).itemView, 1);
        // Lets the off command and the band's answer go through before the store is checked.
        ShadowLooper.idleMainLooper();
        // The second command is the delete's switch-off, sent with status 0.
        assertEquals(0, ((WristAlarm) band.commands().get(1).getParcelableExtra("extra_cur_set_alarm")).getStatus());
        assertTrue(stored().isEmpty());
        // The entry is also gone from BandStore itself, not only from the list AlarmClockUtil
        // loads.
        assertFalse(BandStore.getInstance().getDatabase().contains("wrist_band_alarm_0"));
    }

    @Test
    public void anAlarmSwitchedOffIsKeptOff() {
        NewAlarmClockActivity screen = addAlarmSwitchedOn();
        ((SwitchButton) row(screen, 1).itemView.findViewById(R.id.alarmSwitch)).getChangeListener().onCheckChanged(false);
        ShadowLooper.idleMainLooper();

        // Switching off sends a second 2005 with status 0, and the stored alarm follows it.
        assertEquals(0, ((WristAlarm) band.commands().get(1).getParcelableExtra("extra_cur_set_alarm")).getStatus());
        assertFalse(stored().get(0).isOpen());
    }

    @Test
    public void anEditedAlarmGoesToTheBandAndIsKept() {
        NewAlarmClockActivity screen = addAlarmSwitchedOn();
        // The alarm now at position 1 opens the editor for a result.
        row(screen, 1).itemView.performClick();
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The editor is built from the intent the screen started, so it edits that same alarm.
        SetAlarmClockActivity editor = Robolectric.buildActivity(SetAlarmClockActivity.class, edit).setup().get();
        android.view.ViewGroup days = editor.findViewById(R.id.alarmSetDaysLly);
        for (int i = 1; i < 7; i++) days.getChildAt(i).performClick();   // Monday only
        editor.findViewById(R.id.alarmSetSaveBtn).performClick();
        // The editor's result intent goes back through the screen's result path, as it would on
        // returning from the editor.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        ShadowLooper.idleMainLooper();

        // Two commands: the switch-on from the helper, then the edited alarm.
        assertEquals(Arrays.asList(2005, 2005), band.commandTypes());
        // With Monday alone left on, the week cycle goes out as 2 and is stored as a week repeat
        // of 2.
        assertEquals(2, ((WristAlarm) band.commands().get(1).getParcelableExtra("extra_cur_set_alarm")).getWeekCycle());
        assertEquals(2, stored().get(0).getWeekRepeat());
    }

    @Test
    public void anUnansweredSwitchIsRevertedAfterFiveSeconds() {
        // The band stops answering commands.
        band.setAnswers(false);
        NewAlarmClockActivity screen = open();
        row(screen, 1).itemView.performClick();
        ((SwitchButton) row(screen, 1).itemView.findViewById(R.id.alarmSwitch)).getChangeListener().onCheckChanged(true);
        // 5100 ms carries the looper just past the five-second wait, so the screen's timeout has
        // run.
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);

        assertEquals(screen.getString(R.string.wristbandSetFail), ShadowToast.getTextOfLatestToast());
        assertFalse(stored().get(0).isOpen());
        assertFalse(screen.getProgressDialog().isShowing());
    }
}
