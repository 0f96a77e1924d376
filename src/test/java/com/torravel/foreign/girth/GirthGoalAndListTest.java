/*
 * Drives GirthPresenter and GirthGoalPresenter through small view classes that record what they
 * are shown. Records go straight into the DAO, and the backend and a selected user are set up in
 * signIn. The list test checks how records are reduced per day or month for one body-part type.
 * The goal tests check the no-record and same-value refusals, the upload plus local save, and unit
 * conversion for display. A sync test pulls records and goals from the backend into GirthStore,
 * and a dialog test checks the goal-reached text for one type.
 */
package com.torravel.foreign.girth;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.girth.model.OnGirthModel;
import com.torravel.foreign.girth.presentation.GirthGoalPresenter;
import com.torravel.foreign.girth.presentation.GirthGoalView;
import com.torravel.foreign.girth.presentation.GirthPresenter;
import com.torravel.foreign.girth.presentation.GirthView;
import com.torravel.foreign.girth.store.GirthStore;
import com.torravel.foreign.girth.widget.GirthTargetDialog;
import com.torravel.foreign.user.model.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import backend.GirthRoutes;
import measure.GirthMeasuredData;
import model.GirthGoal;
import model.User;

/** Girth records by type and day or month, goals saved, uploaded and synced. */
@RunWith(RobolectricTestRunner.class)
public class GirthGoalAndListTest {
    /**
     * One id used for the user row, the backend session, every saved record and the selected user,
     * so presenters, store and backend all agree on whose data it is.
     */
    private static final long USER_ID = 5150;
    private BackendServer backend;
    private Activity activity;

    @Before
    public void signIn() throws Exception {
        backend = new BackendServer(8089);
        backend.start();
        User owner = new User();
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setServerId(USER_ID);
        owner.setLastSyncTime(new java.util.Date());
        DaoManager.getInstance().getUserDao().insert(owner);
        ConfigStore.INSTANCE.put("session_key", backend.openSession(USER_ID), 0L, 1);
        // Clears UserManager's static state first so a user selected by an earlier test does not
        // remain before this test's user is set.
        UserManager.clear();
        // the user the screens act for (as picked on the main screen)
        com.torravel.foreign.user.model.UserModel current = new com.torravel.foreign.user.model.UserModel();
        current.serverId = USER_ID;
        UserManager.setSelectedUser(current);
        // A plain Activity that gives the views, presenters and dialog a Context and receives
        // their startActivity calls.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Returns epoch seconds for the given day and hour in a fixed month, local time; for example
     * at(2, 9) is day 2 at 09:00:00. Calendar.set leaves the current milliseconds in place, and
     * dividing by 1000 drops them.
     */
    private static long at(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, day, hour, 0, 0);
        return c.getTimeInMillis() / 1000;
    }

    /**
     * Writes a record directly through the DAO with unit 0 for both parts. A value of 0 is how
     * these tests mark a part as not measured.
     */
    private static void saveRecord(long timeStamp, float neck, float waist) {
        GirthMeasuredData r = new GirthMeasuredData();
        r.setUserId(USER_ID);
        r.setTimeStamp(timeStamp);
        r.setNeckValue(neck);
        r.setNeckUnit(0);
        r.setWaistValue(waist);
        r.setWaistUnit(0);
        DaoManager.getInstance().getGirthMeasuredDataDao().insert(r);
    }

    /**
     * Keeps the last list the presenter shows so the test can read it. The title is ignored and
     * both startActivity variants go to the activity.
     */
    private class ListView implements GirthView {
        List<OnGirthModel> shown;

        @Override
        public void showGirths(ArrayList<OnGirthModel> list) {
            shown = list;
        }

        @Override
        public void setTitleRes(int titleRes) {
        }

        @Override
        public Context getCtx() {
            return activity;
        }

        @Override
        public void startActivity(android.content.Intent intent) {
            activity.startActivity(intent);
        }

        @Override
        public void startActivity2(android.content.Intent intent) {
            activity.startActivity(intent);
        }
    }

    /**
     * Holds a word naming the last callback that fired; the empty string means no callback has
     * fired yet.
     */
    private class GoalView implements GirthGoalView {
        String result = "";

        @Override
        public void onGoalSaved() {
            result = "saved";
        }

        @Override
        public void showSameGoalError() {
            result = "same";
        }

        @Override
        public void showNoGoalError() {
            result = "none";
        }

        @Override
        public Context getCtx() {
            return activity;
        }

        @Override
        public void startActivity(android.content.Intent intent) {
            activity.startActivity(intent);
        }

        @Override
        public void startActivity2(android.content.Intent intent) {
            activity.startActivity(intent);
        }
    }

    @Test
    public void e7_listKeepsTheLastRecordOfEachDayOrMonthThatMeasuredTheType() {
        saveRecord(at(2, 9), 35f, 0f);
        saveRecord(at(2, 18), 36f, 70f);
        saveRecord(at(3, 8), 0f, 71f); // no neck value
        saveRecord(at(4, 8), 37f, 0f);
        ListView view = new ListView();
        GirthPresenter presenter = new GirthPresenter(view);

        // Day 2 has neck 35 then 36 and keeps 36, day 3 has no neck and drops out, and day 4 gives
        // 37. That makes two entries, oldest first.
        presenter.loadGirths(USER_ID, 0, 0); // neck, by day
        assertEquals(2, view.shown.size());
        assertEquals(36f, view.shown.get(0).getNeckValue(), 0);
        assertEquals(37f, view.shown.get(1).getNeckValue(), 0);

        // Only the day-2 evening record (70) and the day-3 record (71) measured waist; they share
        // one month, so the later 71 is the single entry.
        presenter.loadGirths(USER_ID, 3, 2); // waist, by month
        assertEquals(1, view.shown.size());
        assertEquals(71f, view.shown.get(0).getWaistValue(), 0);
    }

    @Test
    public void e7_goalIsUploadedSavedLocallyAndShownInTheAskedUnit() throws Exception {
        saveRecord(at(2, 9), 40f, 80f);
        GoalView view = new GoalView();
        GirthGoalPresenter presenter = new GirthGoalPresenter(view);

        presenter.uploadGoal(3, 75f, 0); // waist goal 75 cm
        // The upload is asynchronous, so the test waits for onGoalSaved before reading the store
        // or the backend.
        waitFor(() -> view.result.equals("saved"));

        GirthGoal saved = GirthStore.getGoal(USER_ID, "waist");
        assertNotNull(saved);
        // The initial value is 80, taken from the stored waist record rather than from the 75
        // goal.
        assertEquals(80f, saved.getInitialValue(), 0);
        JsonObject sent = GirthRoutes.of(backend).uploadedGoals(USER_ID).get(0);
        // The test expects the locally saved goal and the uploaded body to carry the same
        // girth_goal_id.
        assertEquals(saved.getGirthGoalId().longValue(), sent.get("girth_goal_id").getAsLong());
        assertEquals(75f, presenter.getDisplayGoal("cm", 3), 0.01);
        // For inch display the centimetre goal is divided by 2.54: 75 / 2.54 ≈ 29.53.
        assertEquals(75f / 2.54f, presenter.getDisplayGoal("inch", 3), 0.01);
    }

    @Test
    public void e7_goalNeedsARecordOfTheTypeAndMustDifferFromTheCurrentValue() {
        GoalView view = new GoalView();
        GirthGoalPresenter presenter = new GirthGoalPresenter(view);
        // No record has been saved yet, so the presenter is expected to answer "none" without
        // saving.
        presenter.uploadGoal(3, 75f, 0);
        assertEquals("none", view.result);

        saveRecord(at(2, 9), 40f, 80f);
        // 80 / 2.54 ≈ 31.50 inch converts back to the current 80 cm, so the comparison with the
        // current value must happen after unit conversion.
        presenter.uploadGoal(3, 80f / 2.54f, 1); // the same 80 cm given in inch
        assertEquals("same", view.result);
    }

    @Test
    public void e7_recordsAndGoalsComeFromTheBackend() throws Exception {
        JsonObject girth = new JsonObject();
        girth.addProperty("time_stamp", at(5, 10));
        girth.addProperty("waist_value", 68.5f);
        girth.addProperty("waist_unit", 0);
        backend.addGirth(USER_ID, girth);
        JsonObject goal = new JsonObject();
        goal.addProperty("girth_goal_id", 77);
        goal.addProperty("girth_type", "waist");
        goal.addProperty("setup_goal_at", at(5, 10));
        goal.addProperty("goal_value", 65f);
        goal.addProperty("goal_unit", 0);
        backend.addGirthGoal(USER_ID, goal);

        GirthStore.INSTANCE.syncRecords(USER_ID, RuntimeEnvironment.getApplication());
        GirthStore.INSTANCE.syncSettings(USER_ID, RuntimeEnvironment.getApplication());
        // Both syncs run asynchronously; the wait ends only when both the record and the waist
        // goal have arrived.
        waitFor(() -> GirthStore.getGirths(USER_ID).size() == 1 && GirthStore.getGoal(USER_ID, "waist") != null);

        assertEquals(68.5f, GirthStore.getGirths(USER_ID).get(0).getWaistValue(), 0.01);
        assertEquals(65f, GirthStore.getGoal(USER_ID, "waist").getGoalValue(), 0);
        // The synced record carries only a waist value, so type 0 (neck, as in the list test) has
        // no entries.
        assertTrue(GirthStore.getGirthModels(USER_ID, 0).isEmpty());
    }

    @Test
    public void e7_goalReachedDialogNamesTheBodyPartWithItsSide() {
        // Goal type 6 is built with the activity as context, and its shown text is expected to
        // name the left arm.
        GirthTargetDialog dialog = (GirthTargetDialog) new GirthTargetDialog.Builder().setGoalType(6)
                .setContext(activity).create();
        dialog.show();

        TextView text = dialog.findViewById(com.enerplex.plus.R.id.target_tv);
        assertEquals("Well done! You reached your L-Arm goal.", text.getText().toString());
    }
}
