/*
 * Walks a new user through email sign-up, the profile form and the sync-measure guide into the
 * main screen against a local backend, then checks that exactly one beginner guide offer was
 * shown. Accepting the offer opens the guide dialog, whose pager moves on with its next button and
 * which closes on its finish icon. Opening the main screen a second time must add no offer. Offers
 * are counted from Robolectric's list of shown dialogs, which covers the whole test, so the second
 * count includes the first offer.
 */
package com.torravel.foreign.system;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.enerplex.plus.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.other.widget.dialog.BeginnerGuideChoiceDialog;
import com.torravel.foreign.other.widget.dialog.BeginnerGuideDialog;
import com.torravel.foreign.user.view.activity.RegisterActivity;
import com.torravel.foreign.user.view.activity.UserRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** A new sign-up is offered the beginner guide on entering the main screen, once; accepted, it steps through its pages. */
@RunWith(RobolectricTestRunner.class)
public class BeginnerGuideTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = SystemTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Waits until the screen has started another activity, then takes that intent so the next
     * screen can be built from it; peek leaves the intent queued for the get that follows.
     */
    private static Intent next(Activity screen) throws InterruptedException {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Counts every BeginnerGuideChoiceDialog recorded as shown so far, dismissed ones included, so
     * the count only grows across the test.
     */
    private static long offers() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BeginnerGuideChoiceDialog).count();
    }

    @Test
    public void aNewSignUpIsOfferedTheGuideOnce() throws Exception {
        Activity signUp = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.emailEt)).setText("dee@example.com");
        ((EditText) signUp.findViewById(R.id.passwordEt)).setText("secret12");
        ((EditText) signUp.findViewById(R.id.surePwdEt)).setText("secret12");
        click(signUp.findViewById(R.id.check_layout));
        // The check row is clicked before next, which starts the profile screen.
        click(signUp.findViewById(R.id.nextBtn));
        Activity profile = Robolectric.buildActivity(RegisterActivity.class, next(signUp)).setup().get();
        ((EditText) profile.findViewById(R.id.usernameEt)).setText("Dee");
        click(profile.findViewById(R.id.womanLy));
        click(profile.findViewById(R.id.birthdayEt));
        // Confirms the date picker as preset, taking its default birthday.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(profile.findViewById(R.id.heightEt));
        // Confirms the height dialog with its preset value.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(profile.findViewById(R.id.registerBtn));
        Intent syncGuide = next(profile);
        assertEquals(SyncMeasureGuideActivity.class.getName(), syncGuide.getComponent().getClassName());
        Activity guideScreen = Robolectric.buildActivity(SyncMeasureGuideActivity.class, syncGuide).setup().get();
        click(guideScreen.findViewById(R.id.syncGuideBtn));

        // The main screen is built from the intent the guide screen started, as navigation would
        // reach it.
        Robolectric.buildActivity(MainActivity.class, next(guideScreen)).setup();
        assertEquals(1, offers());
        Dialog offer = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BeginnerGuideChoiceDialog).findFirst().get();
        click(offer.findViewById(R.id.tv_accept));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof BeginnerGuideDialog);
        ViewPager pager = guide.findViewById(R.id.ev_guide_view);
        // Measured and laid out at a fixed 900 × 1400 so the first page exists as child 0 before
        // its next button is clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 900, 1400);
        click(pager.getChildAt(0).findViewById(R.id.tv_next));
        // Next on the first page moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        click(guide.findViewById(R.id.iv_finish));
        assertFalse(guide.isShowing());

        // the next time the main screen opens, no offer
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // Still 1: the second main screen added no offer.
        assertEquals(1, offers());
    }
}
