/*
 * Tests the goal screen reached from the wrist tab. A local broadcast receiver plays the band: it
 * records every 2007 command sent on "action_send_cmd" and, while bandAnswers is true, replies on
 * "action_cmd_state" with state type 2 and success. The tests drag a ruler with synthetic touch
 * events and run the main looper. They then check what was sent and what SpHelper keeps. A
 * confirmed step goal is kept as 6000, and a changed sleep goal is saved. With no answer, the old
 * 5000 steps stay and the failure toast shows after a little over five seconds.
 */
package com.torravel.foreign.wrist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.wrist.model.WristGoal;
import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.wrist.ui.activity.WristSetGoalActivity;
import com.torravel.foreign.wrist.ui.fragment.WristFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import model.User;
import prefs.SpHelper;

import static org.robolectric.Shadows.shadowOf;

/** The goals reached from the wrist tab, sent to the band as command 2007 and kept once it confirms. */
@RunWith(RobolectricTestRunner.class)
public class WristGoalTest {
    private static final long USER_ID = 7311;
    private BackendServer backend;
    /**
     * Holds the goal carried by each 2007 command, in the order sent; JUnit builds a new instance
     * per test, so it starts empty each time.
     */
    private final List<WristGoal> sent = new ArrayList<>();
    /**
     * Must be set before the band receiver runs; the timeout test turns it off before opening the
     * screen.
     */
    private boolean bandAnswers = true;

    @Before
    public void signIn() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        User owner = new User();
        owner.setServerId(USER_ID);
        owner.setLastSyncTime(new java.util.Date());
        DaoManager.getInstance().getUserDao().insert(owner);
        ConfigStore.INSTANCE.put("session_key", backend.openSession(USER_ID), 0L, 1);
        // The manager is cleared, then a UserModel with the same server id as the inserted owner
        // is selected.
        UserManager.clear();
        UserModel current = new UserModel();
        current.serverId = USER_ID;
        UserManager.setSelectedUser(current);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Plays the band's answer to the app's command broadcast: a confirmed 2007. */
    private void listenAsBand(Context ctx) {
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Other command types are ignored, so sent holds only goal commands.
                if (intent.getIntExtra("extra_wrist_cmd_type", 0) != 2007) return;
                sent.add(intent.getParcelableExtra("extra_cur_set_goal"));
                if (bandAnswers) {
                    // The reply names the same command type 2007 with state type 2 and success
                    // true, which the step test shows the screen accepts as confirmation.
                    LocalBroadcastManager.getInstance(c).sendBroadcast(new Intent("action_cmd_state")
                            .putExtra("extra_cmd_state_type", 2).putExtra("extra_cmd_state_issuc", true)
                            .putExtra("extra_wrist_cmd_type", 2007));
                }
            }
        }, new IntentFilter("action_send_cmd"));
    }

    /** Opens the goal screen from the wrist tab's step card, as the user does. */
    private WristSetGoalActivity openGoalScreen() {
        // A bare FragmentActivity hosts the tab, and commitNow attaches it at once, so
        // tab.getView() is not null a few lines below.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WristFragment tab = new WristFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.onVisible();
        tab.getView().findViewById(R.id.wrist_steps_tv).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WristSetGoalActivity.class.getName(), next.getComponent().getClassName());
        // LocalBroadcastManager keeps one instance per application, so registering through the
        // host also catches broadcasts sent by the goal screen.
        listenAsBand(host);
        return Robolectric.buildActivity(WristSetGoalActivity.class, next).setup().get();
    }

    /** Drags the step ruler one thousand steps up and lets go. */
    private static void dragStepRuler(WristSetGoalActivity screen) {
        dragRuler(screen, R.id.sportGoalRv);
    }

    private static void dragRuler(WristSetGoalActivity screen, int id) {
        View ruler = screen.findViewById(id);
        // All three events share down time t and run at t, t+10 and t+20. The x position moves
        // from 200 to 120, an 80-pixel leftward drag at y 10, which the step test shows takes the
        // goal from 5000 to 6000.
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 10, 0));
    }

    @Test
    public void stepGoalIsSentToTheBandAndKeptWhenConfirmed() {
        WristSetGoalActivity screen = openGoalScreen();
        dragStepRuler(screen);
        // Idling runs the work the release posted, including the receiver's synchronous reply.
        ShadowLooper.idleMainLooper();

        assertEquals(1, sent.size());
        assertNotNull(sent.get(0));
        assertEquals(6000, sent.get(0).getStep());
        // 5000 is the default read when nothing has been kept.
        assertEquals(6000, SpHelper.getInstance().getInt("sp_key_goal_step", 5000));
    }

    @Test
    public void aChangedSleepGoalAloneIsSavedOnRelease() {
        WristSetGoalActivity screen = openGoalScreen();
        dragRuler(screen, R.id.sleepGoalRv);
        ShadowLooper.idleMainLooper();

        assertEquals(1, sent.size());
        // The delta of 0.01 means the kept sleep goal must differ from 8 hours by more than that.
        assertNotEquals(8f, SpHelper.getInstance().getFloat("key_sleep_goal", 8f), 0.01f);
    }

    @Test
    public void unansweredGoalTimesOutAndKeepsTheOldGoal() {
        bandAnswers = false;
        WristSetGoalActivity screen = openGoalScreen();
        dragStepRuler(screen);
        // 5100 ms is just past the five-second window in which the band's answer is awaited.
        ShadowLooper.idleMainLooper(5100, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals(1, sent.size());
        assertEquals(5000, SpHelper.getInstance().getInt("sp_key_goal_step", 5000));
        assertEquals(screen.getString(R.string.wristbandSetFail), ShadowToast.getTextOfLatestToast());
    }
}
