/*
 * Tests the reminder alarms without a backend. One test stores an enabled reminder and calls
 * AlarmReceiver.onReceive directly with a non-looping intent for it. It then checks that one
 * notification with the girth message title appears and that the stored reminder is now disabled.
 * The other schedules an alarm for slot 2 one minute ahead through AlarmHelper, checks the shadow
 * AlarmManager holds it aimed at AlarmReceiver, and cancels it again.
 */
package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.RemindRepository;
import com.torravel.foreign.other.widget.alarmreceiver.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import alarm.AlarmHelper;
import remind.Remind;

/** Reminder alarms: a fired alarm shows its notification; a one-shot reminder is switched off. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {

    /**
     * Saves an enabled, removable reminder at 7 * 60 * 60 * 1000 = 25,200,000 ms and copies the
     * returned id back, so the alarm intent can name it.
     */
    private static Remind storeRemind(int type) {
        Remind remind = new Remind();
        remind.setType(type);
        remind.setName("morning");
        remind.setTime(7 * 60 * 60 * 1000L);
        remind.setEnable(true);
        remind.setUserAccount("2001");
        remind.setTimeStamp(System.currentTimeMillis());
        remind.setRemovable(1);
        long id = RemindRepository.INSTANCE.save(remind);
        remind.setId(id);
        return remind;
    }

    private static ShadowNotificationManager notifications(Context ctx) throws InterruptedException {
        // Waits for the first notification instead of reading the count right after onReceive.
        ShadowNotificationManager shadow = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
        waitFor(() -> shadow.size() > 0);
        return shadow;
    }

    @Test
    public void aOneShotReminderFiresItsNotificationAndIsSwitchedOff() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Remind remind = storeRemind(1);
        // Type 1 matches the stored reminder's type, and LOOP_EXTRA false is the one-shot case
        // whose reminder must end up disabled.
        Intent fired = new Intent(ctx, AlarmReceiver.class)
                .putExtra(AlarmReceiver.TYPE_EXTRA, 1)
                .putExtra(AlarmReceiver.REMIND_ID_EXTRA, remind.getId())
                .putExtra(AlarmReceiver.LOOP_EXTRA, false);
        new AlarmReceiver().onReceive(ctx, fired);

        ShadowNotificationManager shown = notifications(ctx);
        assertEquals(1, shown.size());
        assertEquals(ctx.getString(R.string.remind_notificaiton_girth_message),
                shadowOf(shown.getAllNotifications().get(0)).getContentTitle().toString());
        assertFalse(RemindRepository.INSTANCE.getById(remind.getId()).getEnable());
    }

    @Test
    public void aWeighSlotAlarmIsSetAndCancelledForItsSlot() {
        Context ctx = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // The user has allowed exact alarms (Android 12 and later ask for it).
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // One minute ahead keeps the trigger in the future, and the exact value is compared below.
        long at = System.currentTimeMillis() + 60_000L;
        AlarmHelper.getInstance(ctx).setAlarmAt(2, at);
        // Peeking reads the alarm without removing it, so the cancel below still has one to
        // remove.
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(at, alarm.triggerAtTime);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        AlarmHelper.getInstance(ctx).cancelAlarm(2);
        // Cancelling slot 2 must leave no scheduled alarm at all.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}
