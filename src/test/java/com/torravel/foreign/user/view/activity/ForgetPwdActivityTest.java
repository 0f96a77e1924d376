/*
 * Drives the forgot-password flow end to end against a local HTTP backend on port 8089. The login
 * screen hands its typed address to the forgot-password screen, and the backend issues a code that
 * the test reads back and types in. The change-password screen then receives the account id and
 * stores the new password, and a fresh login with that password gets a session for the same
 * account. The other two cases cover a wrong code and an address with no account. Each test waits
 * on asynchronous requests with waitFor before asserting.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.click;
import static com.torravel.foreign.user.UserTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.UserRoutes;

/** Forgot password from the login screen: code sent, code checked, new password set, login with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    /**
     * Started fresh before each test and stopped after it, so accounts and codes never carry over
     * between tests.
     */
    private BackendServer backend;
    private UserRoutes accounts;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        accounts = UserRoutes.of(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void codeThenNewPasswordThenLoginWithIt() throws Exception {
        long id = accounts.addAccount("bob@example.com", "oldpass1", "Bob");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginEmailAddressEt)).setText("bob@example.com");
        click(login.findViewById(R.id.forgetPwdTv));
        // Under Robolectric the started intent is only recorded, so it is captured here and used
        // to build the next activity by hand; it carries the typed address along.
        Intent forgetIntent = shadowOf(login).getNextStartedActivity();

        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class, forgetIntent).setup().get();
        assertEquals("bob@example.com", ((EditText) forget.findViewById(R.id.emailAddressEt)).getText().toString());
        click(forget.findViewById(R.id.getCodeBtn));
        // Waits for both the stored code and the toast, since the request is asynchronous and the
        // toast appears only after the backend answers.
        waitFor(() -> accounts.code("bob@example.com") != null && toastText() != null);
        assertEquals(forget.getString(R.string.auth_code_send_success), toastText());

        ((EditText) forget.findViewById(R.id.authCodeEt)).setText(accounts.code("bob@example.com"));
        // The confirm button turns on only once a correct code has been typed, so waiting for it
        // avoids tapping a disabled button.
        waitFor(() -> forget.findViewById(R.id.forgetPwdConfirmBtn).isEnabled());
        click(forget.findViewById(R.id.forgetPwdConfirmBtn));
        Intent changeIntent = shadowOf(forget).getNextStartedActivity();
        // The account id travels as a string extra, so it is compared with String.valueOf of the
        // numeric id.
        assertEquals(String.valueOf(id), changeIntent.getStringExtra("id"));

        Activity change = Robolectric.buildActivity(ChangePwdActivity.class, changeIntent).setup().get();
        ((EditText) change.findViewById(R.id.newPwdEt)).setText("newpass2");
        ((EditText) change.findViewById(R.id.sureNewPwdEt)).setText("newpass2");
        click(change.findViewById(R.id.forgetPwdConfirmBtn));
        // Both the password on the server and the jump back to login happen after the request
        // returns; peek leaves the intent in place for getNextStartedActivity below.
        waitFor(() -> "newpass2".equals(accounts.password(id)) && shadowOf(change).peekNextStartedActivity() != null);
        assertEquals("newpass2", accounts.password(id));
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(change.isFinishing());

        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.loginEmailAddressEt)).setText("bob@example.com");
        ((EditText) again.findViewById(R.id.loginPasswordEt)).setText("newpass2");
        click(again.findViewById(R.id.loginBtn));
        // The session key reads back empty until the login answer has been stored, so a non-empty
        // value marks the end of the login.
        waitFor(() -> !ConfigStore.INSTANCE.getString("session_key", "", 0L).isEmpty());
        assertEquals(id, backend.session(ConfigStore.INSTANCE.getString("session_key", "", 0L)).userId);
    }

    @Test
    public void aWrongCodeShowsTheErrorAndKeepsConfirmOff() throws Exception {
        accounts.addAccount("bob@example.com", "oldpass1", "Bob");
        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                ForgetPwdActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), "bob@example.com")).setup().get();
        click(forget.findViewById(R.id.getCodeBtn));
        waitFor(() -> accounts.code("bob@example.com") != null);
        // Picks a code that cannot match: if the issued code is "0000" the test types "1111",
        // otherwise it types "0000".
        String wrong = accounts.code("bob@example.com").equals("0000") ? "1111" : "0000";
        ((EditText) forget.findViewById(R.id.authCodeEt)).setText(wrong);
        waitFor(() -> forget.getString(R.string.RegisterViewController_codeIsError).equals(toastText()));
        assertEquals(forget.getString(R.string.RegisterViewController_codeIsError), toastText());
        assertFalse(forget.findViewById(R.id.forgetPwdConfirmBtn).isEnabled());
    }

    @Test
    public void anUnknownAddressGetsNoCodeAndTheButtonComesBack() throws Exception {
        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                ForgetPwdActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), "nobody@example.com")).setup().get();
        click(forget.findViewById(R.id.getCodeBtn));
        waitFor(() -> toastText() != null);
        assertTrue(forget.findViewById(R.id.getCodeBtn).isEnabled());
        // The toast carries the backend's own error text, and the get-code button is enabled again
        // so another request can be made.
        assertEquals("this account does not exist", toastText());
    }
}
