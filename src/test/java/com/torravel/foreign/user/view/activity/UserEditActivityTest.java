package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static com.torravel.foreign.user.UserTestSupport.click;
import static com.torravel.foreign.user.UserTestSupport.signIn;
import static com.torravel.foreign.user.UserTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.dravanex.datepicklibarary.DatePickerDialog;
import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.other.widget.datapicker.HeightPickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import backend.BackendServer;
import backend.UserRoutes;

/** C9: adding a local member (the Mine tab's "add local member" opens UserEditActivity.createIntent(ctx, 1)), and editing the profile. */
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
        ConfigStore.INSTANCE.put("unit_height", "cm", 0L, 1);
        startup.AppStartup.onLaunch(); // what the launcher sets up (image loader)
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Activity open(int actionType) {
        Intent intent = UserEditActivity.createIntent(RuntimeEnvironment.getApplication(), actionType);
        return Robolectric.buildActivity(UserEditActivity.class, intent).setup().get();
    }

    private static void pickBirthday(Activity screen, int year, int month, int day) {
        click(screen.findViewById(R.id.l_age));
        DatePickerDialog picker = (DatePickerDialog) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(UserEditActivity.class.getSimpleName());
        picker.getPickerDialog().updateDate(year, month, day);
        picker.getPickerDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void answer(Activity questions, int option) {
        click(((LinearLayout) questions.findViewById(R.id.optionsLly)).getChildAt(option));
        click(questions.findViewById(R.id.nextBtn));
    }

    @Test
    public void aNewLocalMemberAnswersTheHealthQuestionsAndIsSavedToTheAccount() throws Exception {
        Activity screen = open(1);
        ((EditText) screen.findViewById(R.id.nameEt)).setText("Ivy");
        click(screen.findViewById(R.id.womanLy));
        pickBirthday(screen, 1992, 4, 6);
        click(screen.findViewById(R.id.l_height));
        ((HeightPickerDialog) ShadowDialog.getLatestDialog()).onConfirmClick();
        assertEquals("170cm", ((TextView) screen.findViewById(R.id.heightTv)).getText().toString());
        click(screen.findViewById(R.id.confirmBtn));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HealthQuestionFirstActivity.class.getName(), next.getComponent().getClassName());
        Activity questions = Robolectric.buildActivity(HealthQuestionFirstActivity.class, next).setup().get();
        answer(questions, 1);
        answer(questions, 0);
        waitFor(questions::isFinishing);

        assertTrue(questions.isFinishing());
        assertTrue(screen.isFinishing());
        assertEquals(me, com.torravel.foreign.user.model.UserManager.getCurrentUser().serverId);
        List<JsonObject> members = accounts.members(me);
        assertEquals(1, members.size());
        JsonObject ivy = members.get(0);
        assertEquals("Ivy", ivy.get("account_name").getAsString());
        assertEquals(0, ivy.get("gender").getAsInt());
        assertEquals(170, ivy.get("height").getAsInt());
        assertEquals("1992-05-06", ivy.get("birthday").getAsString());
        assertEquals(2, ivy.get("person_body_shape").getAsInt());
        assertEquals(1, ivy.get("person_goal").getAsInt());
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
        click(questions.findViewById(R.id.nextBtn));
        assertEquals(questions.getString(R.string.health_question_choose), toastText());
        assertTrue(accounts.members(me).isEmpty());
    }

    @Test
    public void aMemberWithoutBirthdayIsRefused() {
        Activity screen = open(1);
        ((EditText) screen.findViewById(R.id.nameEt)).setText("Ivy");
        click(screen.findViewById(R.id.confirmBtn));
        assertEquals(screen.getString(R.string.RegisterViewController_birthdayIsEmpty), toastText());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void editingTheOwnersNameSavesItToTheServer() throws Exception {
        Activity screen = open(0);
        EditText name = screen.findViewById(R.id.nameEt);
        assertEquals("Ada", name.getText().toString());
        name.setText("Ada L");
        click(screen.findViewById(R.id.confirmBtn));
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("Ada L", accounts.user(me).get("account_name").getAsString());
        assertFalse(accounts.members(me).size() > 0);
    }
}
