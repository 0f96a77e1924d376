/*
 * Feeds MyFirebaseMessagingService hand-built RemoteMessages and a new token. setUp stores a user
 * row, opens a backend session for that user, stores the session key, then creates the service. A
 * "message" push is expected to send one red-dot broadcast with the flag true. A "ble_debug" push
 * is expected to send none, store key_ble_debug_enable and turn LogUtils.isDebug on. A new token
 * is expected to be registered on the backend under the owner's id.
 */
package com.torravel.foreign.firebase;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.MainRoutes;
import model.User;

/** A push message is handled (red dot, BLE debug switch) and a new push token reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagingTest {
    /**
     * Used as the user's server id and as the session's user, so the backend files an uploaded
     * token under this id.
     */
    private static final long OWNER = 42L;
    private BackendServer backend;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        User owner = new User();
        owner.setServerId(OWNER);
        owner.setUserType(0);
        owner.setAccountType(0);
        DaoManager.getInstance().getUserDao().insert(owner);
        // Stores the session key before the service is created, so the service's backend calls run
        // as OWNER.
        ConfigStore.INSTANCE.put("session_key", backend.openSession(OWNER), 0L, 1);
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Puts only push_type and push_code in the message data; the tests vary just these two fields.
     */
    private static RemoteMessage push(String type, String code) {
        return new RemoteMessage.Builder("app@fcm.example").addData("push_type", type).addData("push_code", code).build();
    }

    @Test
    public void aMessagePushLightsTheRedDotAndBleDebugTurnsLoggingOn() {
        List<Boolean> dots = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dots.add(intent.getBooleanExtra("key_red_dog_flag", false));
            }
        }, new IntentFilter("action_red_dog"));

        service.onMessageReceived(push("message", "7"));
        // Runs the queued local broadcast deliveries so dots is filled before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dots.size());
        assertTrue(dots.get(0));

        service.onMessageReceived(push("ble_debug", ""));
        shadowOf(Looper.getMainLooper()).idle();
        // Still one entry after the ble_debug push, which shows that this push type sends no
        // red-dot broadcast.
        assertEquals(1, dots.size());
        assertTrue(ConfigStore.INSTANCE.getBoolean("key_ble_debug_enable", false, 0L));
        assertTrue(logging.LogUtils.isDebug);
    }

    @Test
    public void aNewTokenIsRegisteredForTheSignedInUser() throws Exception {
        service.onNewToken("token-1");
        // The token upload finishes asynchronously, so the test waits until the backend lists any
        // token for OWNER before comparing the list to exactly the one token sent.
        waitFor(() -> !MainRoutes.of(backend).tokens(OWNER).isEmpty());
        assertEquals("[token-1]", MainRoutes.of(backend).tokens(OWNER).toString());
    }
}
