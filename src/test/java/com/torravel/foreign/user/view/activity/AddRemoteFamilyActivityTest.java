/*
 * Drives AddRemoteFamilyActivity against a local backend that holds two accounts, signed in as the
 * first. Each test types a code into the screen and taps confirm through send. It then checks the
 * toast, whether the screen closed, and the second account's inbox on the backend. A known code
 * leaves one message whose relation_id is the sender, an unknown one shows the backend's error and
 * keeps the screen open, and an empty one is refused with nothing sent.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.click;
import static com.torravel.foreign.user.UserTestSupport.signIn;
import static com.torravel.foreign.user.UserTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.enerplex.plus.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import backend.UserRoutes;

/** Asking another account to join the family by its code (e-mail). */
@RunWith(RobolectricTestRunner.class)
public class AddRemoteFamilyActivityTest {
    private BackendServer backend;
    /**
     * Kept to read each account's message inbox after the request.
     */
    private UserRoutes accounts;
    /**
     * Server ids from addAccount; me must come back as the relation_id of the message that other
     * receives.
     */
    private long me;
    private long other;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        accounts = UserRoutes.of(backend);
        me = accounts.addAccount("gil@example.com", "secret12", "Gil");
        other = accounts.addAccount("hal@example.com", "secret12", "Hal");
        signIn("gil@example.com", "secret12");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Activity send(String code) {
        Activity screen = Robolectric.buildActivity(AddRemoteFamilyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.add_user_remoteEt)).setText(code);
        // click also idles the main looper, so whatever the tap posted has run before send
        // returns.
        click(screen.findViewById(R.id.confirmBtn));
        return screen;
    }

    @Test
    public void theOtherAccountGetsAFriendRequest() throws Exception {
        Activity screen = send("hal@example.com");
        // The request completes off the test thread; the screen closing is what marks success
        // here.
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.add_success), toastText());
        List<JsonObject> inbox = accounts.messages(other);
        assertEquals(1, inbox.size());
        assertEquals(me, inbox.get(0).get("relation_id").getAsLong());
    }

    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        Activity screen = send("nobody@example.com");
        waitFor(() -> toastText() != null);
        // Unlike the other two cases, this text is compared as a literal rather than loaded from
        // the app's resources.
        assertEquals("this account does not exist", toastText());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEmptyCodeSendsNothing() {
        Activity screen = send("");
        // No wait is used: the empty code is rejected while the click runs, and the inbox stays
        // empty.
        assertEquals(screen.getString(R.string.AddNewUserViewController_text1), toastText());
        assertTrue(accounts.messages(other).isEmpty());
    }
}
