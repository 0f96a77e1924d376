/*
 * Covers the member and profile editor against a local backend where the signed-in owner has a
 * birthday and heights are shown in centimetres. Adding a member starts at the Me tab's add row
 * and goes through a choice dialog to UserEditActivity. From there it reaches a two-question
 * health screen, and answering both finishes the add. The tests then check the server's member
 * list and the Me tab. Other tests open the editor directly through open, with action 1 to add a
 * member and action 0 to edit the owner, and check the refusals and an owner rename.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.click;
import static com.torravel.foreign.user.UserTestSupport.signIn;
import static com.torravel.foreign.user.UserTestSupport.textsOf;
import static com.torravel.foreign.user.UserTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dravanex.datepicklibarary.DatePickerDialog;
import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.widget.datapicker.HeightPickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import backend.BackendServer;
import backend.UserRoutes;

/** Adding a member from the Me tab (UserEditActivity, action 1), and editing the profile. */
@RunWith(RobolectricTestRunner.class)
public class UserEditActivityTest {
    private BackendServer backend;
    private UserRoutes accounts;
    private long me;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        accounts = UserRoutes.of(backend);
        me = accounts.addAccount("ada@example.com", "secret12", "Ada");
        accounts.setProfile(me, "birthday", "1985-03-02");
        com.torravel.foreign.user.model.UserManager.clear();
        signIn("ada@example.com", "secret12");
        // Stored before any screen opens, so the height picker and the saved heights are in
        // centimetres.
        ConfigStore.INSTANCE.put("unit_height", "cm", 0L, 1);
        startup.AppStartup.onLaunch(); // what the launcher sets up (image loader)
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The tests use action 1 to add a member and action 0 to edit the owner, whose current name
     * the editor then shows.
     */
    private Activity open(int actionType) {
        Intent intent = UserEditActivity.createIntent(RuntimeEnvironment.getApplication(), actionType);
        return Robolectric.buildActivity(UserEditActivity.class, intent).setup().get();
    }

    private static void pickBirthday(Activity screen, int year, int month, int day) {
        click(screen.findViewById(R.id.l_age));
        // This date picker is a fragment filed under the activity's simple name, not a platform
        // dialog. The test reaches the dialog it wraps to set the date and press OK.
        DatePickerDialog picker = (DatePickerDialog) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(UserEditActivity.class.getSimpleName());
        picker.getPickerDialog().updateDate(year, month, day);
        picker.getPickerDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the OK press, so the birthday is set
        // before the caller continues.
        ShadowLooper.idleMainLooper();
    }

    private static void answer(Activity questions, int option) {
        // option is the child index within the options layout, with 0 being the first option; next
        // then submits the choice.
        click(((LinearLayout) questions.findViewById(R.id.optionsLly)).getChildAt(option));
        click(questions.findViewById(R.id.nextBtn));
    }

    /** Lays a view tree out on a phone-sized screen, so its rows exist to be tapped. */
    private static View layOut(View v) {
        // Measures and lays out at exactly 1080 by 4000 pixels. Without a layout pass, a
        // RecyclerView has bound no rows, and findViewHolderForAdapterPosition(0) below would find
        // nothing.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        return v;
    }

    /** The Me tab's member list. */
    private static RecyclerView meTab(MainActivity main) {
        click(main.findViewById(R.id.userRly));
        return (RecyclerView) layOut(main.findViewById(R.id.userRv));
    }

    /**
     * A depth-first search that returns the first TextView whose whole text equals the given text.
     * A partial match does not count, and the search returns null when nothing matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aMemberAddedFromTheMeTabShowsItsNameThereAndOffersItsOwnAccount() throws Exception {
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // Position 0 of the Me tab's list holds the add row, which opens the dialog of add
        // choices.
        click(meTab(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addUserLly));
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layOut(choices);
        // The choice is found by its string resource rather than by position in the dialog.
        click(withText(choices, main.getString(R.string.MyViewController_addLocalFamily)));
        Activity screen = Robolectric.buildActivity(UserEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.nameEt)).setText("Ivan");
        // Months count from zero, so month 6 comes back as 07 in the birthday the server stores.
        pickBirthday(screen, 2011, 6, 21);
        click(screen.findViewById(R.id.l_height));
        ((HeightPickerDialog) ShadowDialog.getLatestDialog()).onConfirmClick();
        // the row that signs the member up for an account of its own
        assertEquals(View.VISIBLE, screen.findViewById(R.id.l_reg).getVisibility());
        // The add goes on to the health questions instead of being saved at once, so the server
        // has no member yet at this point.
        click(screen.findViewById(R.id.confirmBtn));

        Activity questions = Robolectric.buildActivity(HealthQuestionFirstActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Both questions are answered, first with option 1 and then with option 0. The save runs
        // asynchronously, so the test waits until the screen finishes.
        answer(questions, 1);
        answer(questions, 0);
        waitFor(questions::isFinishing);
        List<JsonObject> members = accounts.members(me);
        // Exactly one member: the owner is not counted among its own members.
        assertEquals(1, members.size());
        assertEquals("Ivan", members.get(0).get("nick_name").getAsString());
        assertEquals(1, members.get(0).get("gender").getAsInt());
        assertEquals("2011-07-21", members.get(0).get("birthday").getAsString());
        assertEquals(2, members.get(0).get("person_body_shape").getAsInt());
        // The member list is read again on resume, so the new name appears only after this pause
        // and resume cycle.
        mainScreen.pause().resume(); // back on the Me tab
        assertTrue(textsOf(layOut(main.findViewById(R.id.userRv))).contains("Ivan"));
    }

    @Test
    public void aHealthQuestionNeedsAnAnswer() {
        Activity screen = open(1);
        ((EditText) screen.findViewById(R.id.nameEt)).setText("Ivy");
        pickBirthday(screen, 1992, 4, 6);
        click(screen.findViewById(R.id.l_height));
        ((HeightPickerDialog) ShadowDialog.getLatestDialog()).onConfirmClick();
        click(screen.findViewById(R.id.confirmBtn));
        Activity questions = Robolectric.buildActivity(HealthQuestionFirstActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Next is tapped with no option chosen, which must be refused with a toast.
        click(questions.findViewById(R.id.nextBtn));
        assertEquals(questions.getString(R.string.health_question_choose), toastText());
        // An empty member list shows that nothing reached the server.
        assertTrue(accounts.members(me).isEmpty());
    }

    @Test
    public void aMemberWithoutBirthdayIsRefused() {
        Activity screen = open(1);
        // with neither a name nor a birthday, the missing name is told first
        click(screen.findViewById(R.id.confirmBtn));
        assertEquals(screen.getString(R.string.RegisterViewController_usernameIsEmpty), toastText());
        ((EditText) screen.findViewById(R.id.nameEt)).setText("Ivy");
        click(screen.findViewById(R.id.confirmBtn));
        assertEquals(screen.getString(R.string.RegisterViewController_birthdayIsEmpty), toastText());
        // A null result means neither refusal started the health questions.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void editingTheOwnersNameSavesItToTheServer() throws Exception {
        Activity screen = open(0);
        EditText name = screen.findViewById(R.id.nameEt);
        assertEquals("Ada", name.getText().toString());
        name.setText("Ada L");
        click(screen.findViewById(R.id.confirmBtn));
        // The screen finishes only after the server accepts the save, so the test waits for it
        // before reading the account.
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("Ada L", accounts.user(me).get("account_name").getAsString());
        // Renaming the owner must not add it as a member.
        assertFalse(accounts.members(me).size() > 0);
    }
}
