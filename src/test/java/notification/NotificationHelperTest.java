/*
 * Checks, under Robolectric, that building a notification through NotificationHelper posts it, and
 * that the posted notification carries the given title and a tap intent that opens MainActivity
 * with ACTION_MAIN.
 */
package notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.torravel.foreign.main.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A local notification is posted and a tap opens the main screen as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void aPostedNotificationOpensTheMainScreen() {
        Context app = RuntimeEnvironment.getApplication();
        new NotificationHelper(app).buildNotification("Time to weigh", "Step on the scale", "Reminder");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup uses NotificationHelper.NOTIFICATION_ID, so it only finds the notification if
        // the helper posts under that same id.
        Notification posted = shadowOf(manager).getNotification(NotificationHelper.NOTIFICATION_ID);
        assertEquals("Time to weigh", shadowOf(posted).getContentTitle().toString());
        // The shadow of the PendingIntent exposes the Intent it wraps, so the tap target can be
        // checked without firing it.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, opens.getAction());
    }
}
