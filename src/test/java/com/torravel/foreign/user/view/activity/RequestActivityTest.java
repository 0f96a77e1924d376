/*
 * Exercises the push path. push fakes the running-process list so this process has a chosen
 * importance, then hands a message to the app's messaging service. In the foreground the service
 * starts RequestActivity with the push type and code as extras. The test then builds that activity
 * from the captured intent and taps confirm, while a local broadcast receiver registered
 * beforehand records which actions get sent. In the background no activity is started.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.enerplex.plus.R;
import com.google.firebase.messaging.RemoteMessage;
import com.torravel.foreign.firebase.MyFirebaseMessagingService;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/** A server push while the app is in front opens the prompt (RequestActivity), whose confirm routes by type. */
@RunWith(RobolectricTestRunner.class)
public class RequestActivityTest {
    private BackendServer backend;
    /**
     * The one application instance is used by the shadow activity manager, the local broadcast
     * manager and the started-activity queue, so all three see the same state.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Delivers a push through the app's messaging service with this process at the given importance. */
    private void push(int importance, String type, String code) {
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo();
        me.pid = Process.myPid();
        me.importance = importance;
        // The list is replaced with a single entry for this pid. The importance set here is then
        // the only thing that separates the foreground test from the background one.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(me));
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("app@fcm.example").addData("push_type", type).addData("push_code", code).build());
    }

    @Test
    public void aWifiScalePushInFrontOpensThePromptWhoseConfirmSendsTheUnknownReading() {
        List<String> sent = new ArrayList<>();
        // The receiver is registered before the push so a broadcast sent on confirm cannot be
        // missed. Its filter admits only the unknown-measure action, so any other broadcast leaves
        // the list unchanged.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getAction());
            }
        }, new IntentFilter("action_send_unknown_measure"));

        push(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, "wifi_api", "unknown_measurement");
        // getNextStartedActivity takes the intent off the queue, and this intent then builds the
        // prompt below with its extras intact.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("wifi_api", started.getStringExtra("key_type"));
        assertEquals("unknown_measurement", started.getStringExtra("key_code"));

        RequestActivity prompt = Robolectric.buildActivity(RequestActivity.class, started).setup().get();
        UserTestSupport.click(prompt.findViewById(R.id.confirmBtn));
        // A list holding exactly one action shows that confirm sent the broadcast once, and
        // nothing more.
        assertEquals(Collections.singletonList("action_send_unknown_measure"), sent);
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void inTheBackgroundAPushOpensNoPrompt() {
        push(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED, "message", "7");
        // A null result means the push queued no activity start at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
