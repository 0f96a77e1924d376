/*
 * Drives e-mail sign-up against a local backend. fillSignUp fills the first screen and taps next;
 * the screen checks the form and asks the server before it starts the profile screen. The profile
 * screen then creates the account, stores a session key and an owner record, and starts the
 * measurement guide. Each test starts its own server.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.click;
import static com.torravel.foreign.user.UserTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.UserRoutes;
import model.User;

/** E-mail sign-up, then the profile step that creates the account on the backend. */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterActivityTest {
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

    /**
     * again goes into the password confirmation field, and agree decides whether the policy row is
     * ticked. The screen is returned so the caller can check the toast or the started activity.
     */
    private Activity fillSignUp(String email, String password, String again, boolean agree) {
        Activity screen = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.emailEt)).setText(email);
        ((EditText) screen.findViewById(R.id.passwordEt)).setText(password);
        ((EditText) screen.findViewById(R.id.surePwdEt)).setText(again);
        if (agree) {
            click(screen.findViewById(R.id.check_layout));
        }
        click(screen.findViewById(R.id.nextBtn));
        return screen;
    }

    @Test
    public void signUpThenProfileCreatesTheAccountAndSignsIn() throws Exception {
        Activity signUp = fillSignUp("dee@example.com", "secret12", "secret12", true);
        // The profile screen starts only after the server replies, so the test waits on a peek and
        // then takes the intent.
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        Intent profileIntent = shadowOf(signUp).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), profileIntent.getComponent().getClassName());

        Activity profile = Robolectric.buildActivity(RegisterActivity.class, profileIntent).setup().get();
        ((EditText) profile.findViewById(R.id.usernameEt)).setText("Dee");
        // The woman row is chosen, and the server is expected to store gender 0 for it below.
        click(profile.findViewById(R.id.womanLy));
        click(profile.findViewById(R.id.birthdayEt));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so month 4 is stored as 05 in the birthday.
        date.updateDate(1990, 4, 17);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(profile.findViewById(R.id.heightEt));
        AlertDialog heightDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The height dialog is accepted unchanged, and its default is expected to be saved as 170.
        click(heightDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        click(profile.findViewById(R.id.registerBtn));

        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(SyncMeasureGuideActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        JsonObject account = accounts.account("dee@example.com");
        // password looks up what the server stored for the new account's id.
        assertEquals("secret12", accounts.password(account.get("id").getAsLong()));
        assertEquals("Dee", account.get("account_name").getAsString());
        assertEquals(0, account.get("gender").getAsInt());
        assertEquals(170, account.get("height").getAsInt());
        assertEquals("1990-05-17", account.get("birthday").getAsString());
        User owner = new UserRepositoryImpl().findOwnerUser();
        // getServerId returns a boxed Long, which longValue unboxes for the comparison.
        assertEquals(account.get("id").getAsLong(), owner.getServerId().longValue());
        assertEquals(account.get("id").getAsLong(),
                backend.session(ConfigStore.INSTANCE.getString("session_key", "", 0L)).userId);
    }

    @Test
    public void aTakenAddressStaysOnTheForm() throws Exception {
        // Seeding the same address first makes the server refuse the sign-up.
        accounts.addAccount("dee@example.com", "secret12", "Dee");
        Activity signUp = fillSignUp("dee@example.com", "secret12", "secret12", true);
        waitFor(() -> toastText() != null);
        assertEquals("this account is already registered", toastText());
        // A null result means the refused sign-up never reached the profile screen.
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void fieldsAreCheckedInOrder() {
        // Each case changes one input from an otherwise valid form. The toast therefore names the
        // check that fails, in this order: empty e-mail, bad format, passwords that differ, policy
        // not agreed.
        Activity s = fillSignUp("", "secret12", "secret12", true);
        assertEquals(s.getString(R.string.RegisterViewController_emailIsEmpty), toastText());
        s = fillSignUp("not-an-address", "secret12", "secret12", true);
        assertEquals(s.getString(R.string.register_email_error), toastText());
        s = fillSignUp("dee@example.com", "secret12", "secret13", true);
        assertEquals(s.getString(R.string.RegisterViewController_passwordIsSame), toastText());
        s = fillSignUp("dee@example.com", "secret12", "secret12", false);
        assertEquals(s.getString(R.string.please_agree_privacy_policy), toastText());
        // Only the last screen is checked for a start, and it is refused before anything is
        // started.
        assertNull(shadowOf(s).getNextStartedActivity());
    }
}
