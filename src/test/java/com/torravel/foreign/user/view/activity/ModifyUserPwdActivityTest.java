/*
 * Checks changing the password of a signed-in account through ModifyUserPwdActivity against a
 * local backend. Setup creates the account and signs in, and the change helper fills the old, new
 * and confirm fields and taps update. A correct old password saves the new one on the backend and
 * closes the screen. A wrong old password gets the server's error and changes nothing, and a
 * mismatched confirmation is refused before any request.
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.UserRoutes;

/** Change the password while signed in. */
@RunWith(RobolectricTestRunner.class)
public class ModifyUserPwdActivityTest {
    private BackendServer backend;
    private UserRoutes accounts;
    /**
     * Server id of the account, used to read its stored password back from the backend.
     */
    private long id;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        accounts = UserRoutes.of(backend);
        id = accounts.addAccount("cy@example.com", "oldpass1", "Cy");
        signIn("cy@example.com", "oldpass1");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Returns straight after the tap, so each test chooses whether to wait for the backend.
     */
    private Activity change(String oldPwd, String newPwd, String again) {
        Activity screen = Robolectric.buildActivity(ModifyUserPwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.oldPwd)).setText(oldPwd);
        ((EditText) screen.findViewById(R.id.newPwd)).setText(newPwd);
        ((EditText) screen.findViewById(R.id.confirmNewPwd)).setText(again);
        click(screen.findViewById(R.id.upDatePwdBtn));
        return screen;
    }

    @Test
    public void theNewPasswordIsSavedAndTheScreenCloses() throws Exception {
        Activity screen = change("oldpass1", "newpass2", "newpass2");
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("newpass2", accounts.password(id));
    }

    @Test
    public void aWrongOldPasswordIsRefusedByTheServer() throws Exception {
        Activity screen = change("guess", "newpass2", "newpass2");
        // The server's reply arrives asynchronously, so the test waits for its exact message.
        waitFor(() -> "wrong password".equals(toastText()));
        assertEquals("wrong password", toastText());
        assertFalse(screen.isFinishing());
        assertEquals("oldpass1", accounts.password(id));
    }

    @Test
    public void aMismatchedConfirmationIsRefusedBeforeAnyRequest() {
        Activity screen = change("oldpass1", "newpass2", "newpass3");
        // Checked with no wait because the comparison happens on the phone; the backend still
        // holds the old password.
        assertEquals(screen.getString(R.string.RegisterViewController_passwordIsSame), toastText());
        assertEquals("oldpass1", accounts.password(id));
    }
}
