/*
 * Walks the four-screen account-recovery flow against a local backend that holds one account with
 * preset gender, birthday and height. Each screen is built from the intent the previous one
 * started. The next helper waits for that intent, because a step starts the next screen only after
 * its backend call. The full run enters matching details, sets a new password and ends on
 * LoginActivity with the backend holding it. A wrong name stays on the first screen and shows a
 * toast.
 */
package com.torravel.foreign.retrieve.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.click;
import static com.torravel.foreign.user.UserTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.enerplex.plus.R;
import com.torravel.foreign.user.view.activity.ForgetPwdActivity;
import com.torravel.foreign.user.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.UserRoutes;

/** The account-recovery wizard from "no code?" on the forgot-password screen to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RetrieveWizardTest {
    private BackendServer backend;
    private UserRoutes accounts;
    private long id;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        accounts = UserRoutes.of(backend);
        // The profile values set here are what the full run enters in the wizard: gender 0 with
        // the female button, birthday 1988-03-09 and height 165.
        id = accounts.addAccount("eve@example.com", "oldpass1", "Eve");
        accounts.setProfile(id, "gender", 0);
        accounts.setProfile(id, "birthday", "1988-03-09");
        accounts.setProfile(id, "height", 165);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * peek leaves the intent queued, so the wait does not consume it before getNextStartedActivity
     * returns it.
     */
    private static Intent next(Activity a) throws InterruptedException {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Opens the forgot-password screen for the email, follows "no code?" to step one and submits
     * the name. It returns step one so callers can either wait for what it starts or check that it
     * started nothing.
     */
    private static Activity step1(String email, String name) {
        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                ForgetPwdActivity.newIntent(RuntimeEnvironment.getApplication(), email)).setup().get();
        click(forget.findViewById(R.id.no_code_click));
        // The no-code tap starts step one at once, so its intent is read without waiting.
        Activity first = Robolectric.buildActivity(RetrieveStepFirstActivity.class, shadowOf(forget).getNextStartedActivity()).setup().get();
        ((EditText) first.findViewById(R.id.accountNameEdit)).setText(name);
        click(first.findViewById(R.id.nextBtn));
        return first;
    }

    @Test
    public void fourStepsSetANewPasswordAndEndAtLogin() throws Exception {
        Activity first = step1("eve@example.com", "Eve");

        Activity second = Robolectric.buildActivity(RetrieveStepSecondActivity.class, next(first)).setup().get();
        click(second.findViewById(R.id.femaleRb));
        click(second.findViewById(R.id.birthdayTv));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 2 is March and the date matches the
        // stored 1988-03-09.
        date.updateDate(1988, 2, 9);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(second.findViewById(R.id.nextBtn));

        Activity third = Robolectric.buildActivity(RetrieveStepThirdActivity.class, next(second)).setup().get();
        ((EditText) third.findViewById(R.id.heightEdit)).setText("165");
        ((EditText) third.findViewById(R.id.weightEdit)).setText("60");
        click(third.findViewById(R.id.nextBtn));

        Activity fourth = Robolectric.buildActivity(RetrieveStepFourActivity.class, next(third)).setup().get();
        ((EditText) fourth.findViewById(R.id.passwordEt)).setText("fresh123");
        ((EditText) fourth.findViewById(R.id.confirmPasswordEt)).setText("fresh123");
        click(fourth.findViewById(R.id.retrieve_step4_btn));

        // The final step starts LoginActivity, and the backend's stored password for the account
        // is now the one entered twice in step four.
        assertEquals(LoginActivity.class.getName(), next(fourth).getComponent().getClassName());
        assertEquals("fresh123", accounts.password(id));
    }

    @Test
    public void aWrongNameStopsAtTheFirstStep() throws Exception {
        Activity first = step1("eve@example.com", "Mallory");
        // The toast appears only after the backend answers, so it is polled for.
        waitFor(() -> toastText() != null);
        assertEquals("the details do not match the account", toastText());
        // Null means step one started no next screen after the mismatch.
        assertNull(shadowOf(first).getNextStartedActivity());
    }
}
