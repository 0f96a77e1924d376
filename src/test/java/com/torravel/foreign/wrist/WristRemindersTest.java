/*
 * Robolectric tests drive the incoming-call alert screen and the app-notification reminder screen
 * through their switch listeners, then read back what those screens wrote to SpHelper. Before each
 * test a session key is stored and a local broadcast receiver is registered. The receiver records
 * every action sent on the settings hub's refresh action into hubRefreshes, so a test can count
 * how often the hub was told to reload. The call test expects exactly one such broadcast. The
 * reminder test checks that the master switch controls whether the per-app rows are listed.
 */
package com.torravel.foreign.wrist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.wrist.ui.activity.BraceletSettingActivity;
import com.torravel.foreign.wrist.ui.activity.CallReminderActivity;
import com.torravel.foreign.wrist.ui.activity.SmartReminderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import prefs.SpHelper;

/** Incoming-call alert settings and app-notification reminders: kept as the band path reads them, and the hub is told. */
@RunWith(RobolectricTestRunner.class)
public class WristRemindersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the receiver registered in signIn; its filter holds only the hub's refresh action,
     * so its size counts refresh broadcasts.
     */
    private final List<String> hubRefreshes = new ArrayList<>();

    @Before
    public void signIn() {
        com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.put("session_key", "s-5127", 0L, 1);
        // Registered on the application's LocalBroadcastManager, so broadcasts the screens send
        // there reach it while the test runs.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                hubRefreshes.add(intent.getAction());
            }
        }, new IntentFilter(BraceletSettingActivity.Companion.getBROADCAST_REFRESH_SETTING()));
    }

    @Test
    public void theCallAlertIsSwitchedOnWithItsDelay() {
        CallReminderActivity screen = Robolectric.buildActivity(CallReminderActivity.class,
                new Intent(app, CallReminderActivity.class)).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.setLly).getVisibility());
        ((SwitchButton) screen.findViewById(R.id.switchBtn)).getChangeListener().onCheckChanged(true);
        // Runs the posted main-looper work so the layout change, the stored values and the local
        // broadcast are all done before the assertions.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.setLly).getVisibility());
        assertTrue(SpHelper.getInstance().getBoolean("key_call_phone_status", false));
        // The fallback 0 differs from the expected 3, so this fails if the screen did not write
        // the delay item when the alert went on.
        assertEquals(3, SpHelper.getInstance().getInt("key_call_phone_space_item", 0));
        // Switching on must send exactly one refresh to the hub.
        assertEquals(1, hubRefreshes.size());
    }

    @Test
    public void appRemindersAreKeptPerApp() {
        SmartReminderActivity screen = Robolectric.buildActivity(SmartReminderActivity.class,
                SmartReminderActivity.Companion.newIntent(app)).setup().get();
        RecyclerView list = screen.findViewById(R.id.notificationRecyclerView);
        // Measuring and laying out the list in a 1080 by 4000 box creates view holders for the
        // rows; without them findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(1, list.getAdapter().getItemCount());   // master switch off: no apps listed

        ((SwitchButton) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reminderMasterSwitch))
                .getChangeListener().onCheckChanged(true);
        // Laid out again because the adapter grew, so the new rows get holders before position 1
        // is looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(9, list.getAdapter().getItemCount());   // master switch and the eight apps of this firmware
        ((SwitchButton) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reminderItemSwitch))
                .getChangeListener().onCheckChanged(true);    // FaceBook

        // Both flags must be written: the first row's switch sets key_intelligent_reminder, and
        // the row at position 1 sets its own app key.
        assertTrue(SpHelper.getInstance().getBoolean("key_intelligent_reminder", false));
        assertTrue(SpHelper.getInstance().getBoolean("key_intelligent_reminder_facebook", false));
    }
}
