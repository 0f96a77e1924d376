/*
 * Follows tourist mode from the sign-up screen to the main screen with no backend. The sign-up
 * screen opens the data notice, which moves on only after its check row is ticked. The profile
 * screen then saves a local user and starts the main screen. Each step is driven by building the
 * next activity from the intent the previous one started. A second test confirms without ticking
 * and expects a prompt instead of a start.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.user.UserTestSupport.click;
import static com.torravel.foreign.user.UserTestSupport.launch;
import static com.torravel.foreign.user.UserTestSupport.textsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.main.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import model.User;

/** Tourist mode from the sign-up screen: the data notice must be read, then a local profile opens the main screen, as the next start does. */
@RunWith(RobolectricTestRunner.class)
public class TouristConsentTest {

    /**
     * Shared by both tests. It asserts the notice's class so that a wrong route fails here rather
     * than at a later step.
     */
    private static Activity openNotice() {
        Activity signUp = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        click(signUp.findViewById(R.id.touristModeTv));
        Intent notice = shadowOf(signUp).getNextStartedActivity();
        assertEquals(GdprDescActivity.class.getName(), notice.getComponent().getClassName());
        return Robolectric.buildActivity(GdprDescActivity.class, notice).setup().get();
    }

    @Test
    public void readNoticeThenLocalProfileEntersMainAsTouristAndALaterStartReturnsThere() throws Exception {
        Activity notice = openNotice();
        // Ticking the check row is what lets confirm move on; confirmingUnreadShowsTheReadPrompt
        // shows the outcome without it.
        click(notice.findViewById(R.id.check_layout));
        click(notice.findViewById(R.id.confirmBtn));
        Intent profileIntent = shadowOf(notice).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), profileIntent.getComponent().getClassName());

        Activity profile = Robolectric.buildActivity(RegisterActivity.class, profileIntent).setup().get();
        ((EditText) profile.findViewById(R.id.usernameEt)).setText("Guest");
        click(profile.findViewById(R.id.birthdayEt));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The platform date picker counts months from zero, so month 0 here is January.
        date.updateDate(1995, 0, 1);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(profile.findViewById(R.id.heightEt));
        // The height dialog is accepted without any change, so its starting value is saved, and
        // the assertion below expects 170.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(profile.findViewById(R.id.registerBtn));

        Intent main = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(ConfigStore.INSTANCE.getBoolean("key_is_tourist_enter", false, 0L));
        // findLocalUser is used rather than findOwnerUser, which the sign-in tests read, because
        // no server account exists in tourist mode.
        User local = new UserRepositoryImpl().findLocalUser();
        assertEquals("Guest", local.getAccountName());
        assertEquals(Integer.valueOf(170), local.getHeight());
        // the tourist uses the main screen (its tabs are set up), and the next start opens it again
        assertNotNull(Robolectric.buildActivity(MainActivity.class, main).setup().get().findViewById(R.id.fragmentContainer));
        Intent again = launch();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(MainActivity.class, again).setup().get().findViewById(R.id.fragmentContainer));
    }

    @Test
    public void confirmingUnreadShowsTheReadPrompt() {
        Activity notice = openNotice();
        click(notice.findViewById(R.id.confirmBtn));
        // A null result means confirm started nothing while the notice was unread.
        assertNull(shadowOf(notice).getNextStartedActivity());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // textsOf gathers the texts in the dialog's view tree. The prompt is identified by its
        // string resource, so the check holds in any language.
        assertTrue(textsOf(prompt.getWindow().getDecorView()).contains(notice.getString(R.string.please_read_the_above_statement)));
    }
}
