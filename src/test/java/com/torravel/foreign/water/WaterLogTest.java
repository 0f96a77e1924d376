/*
 * Tests the water log through WaterRecordActivity and WaterStore, using a BackendServer and its
 * WaterRoutes view of the stored water records. Before each test an owner with server id USER_ID
 * is inserted into the local database, a backend session is stored as session_key, and that user
 * is selected in UserManager. This makes both the screen and the sync act for USER_ID. Screen
 * tests seed local records with saveLocal, open the screen, lay out the list and read row texts.
 * Sync tests call WaterStore.syncRecords and poll the backend record list and the local DAO until
 * both agree.
 */
package com.torravel.foreign.water;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enerplex.plus.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.TestWaits;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.measure.repository.MeasureRepository;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.history.view.NewHistoryActivity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.water.store.WaterStore;
import com.torravel.foreign.water.view.WaterRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import backend.BackendServer;
import backend.WaterRoutes;
import evvitia.WaterConstants;
import model.User;
import water.DrinkWaterRecord;

/** The water log against the backend stand-in, then its goal and percentage rules. */
@RunWith(RobolectricTestRunner.class)
public class WaterLogTest {
    private static final long USER_ID = 4711;
    private BackendServer backend;
    private WaterRoutes water;

    @Before
    public void signIn() throws Exception {
        // Each test gets its own server on port 8089, which is stopped again after the test.
        backend = new BackendServer(8089);
        backend.start();
        water = WaterRoutes.of(backend);
        User owner = new User();
        owner.setUserType(0);
        owner.setAccountType(0);
        owner.setServerId(USER_ID);
        owner.setLastSyncTime(new java.util.Date());
        // The local owner row lets the local lookups find a user with server id USER_ID.
        DaoManager.getInstance().getUserDao().insert(owner);
        // The session is opened for USER_ID on the server, so requests sent with this key act on
        // that account's records.
        ConfigStore.INSTANCE.put("session_key", backend.openSession(USER_ID), 0L, 1);
        // Clearing first drops any user left from an earlier test before the selected user is set.
        UserManager.clear();
        // the user the screens act for (as picked on the main screen)
        com.torravel.foreign.user.model.UserModel current = new com.torravel.foreign.user.model.UserModel();
        current.serverId = USER_ID;
        UserManager.setSelectedUser(current);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static long now() {
        // Time stamps are in seconds, the unit of the records' time_stamp field; for example now()
        // - 86400 * 2 is two days back.
        return System.currentTimeMillis() / 1000;
    }

    /** A record on this phone; drinkWaterId null and state 0 mean not yet on the backend. */
    private static DrinkWaterRecord saveLocal(String drinkWaterId, long timeStamp, double ml, int state) {
        DrinkWaterRecord r = new DrinkWaterRecord(null, drinkWaterId, String.valueOf(USER_ID), timeStamp, ml, 0, 0, 2, state);
        MeasureRepository.saveWaterRecord(r);
        return r;
    }

    private static void setTarget(int ml) {
        // The target is stored with USER_ID as its id, unlike the session key, which uses 0L.
        ConfigStore.INSTANCE.put(WaterConstants.targetWaterKey, ml, USER_ID, 1);
    }

    private static List<DrinkWaterRecord> allLocal() {
        // Reads every local water record straight from the DAO, including records not yet sent.
        return DaoManager.getInstance().getDaoSession().getWaterRecordInfoDao().loadAll();
    }

    /** Opens the water screen as the app does (WaterRecordActivity.createIntent) and lays out its list. */
    private static RecyclerView openWaterScreen() {
        Activity activity = Robolectric.buildActivity(WaterRecordActivity.class,
                WaterRecordActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.waterRecordRv);
        relayout(list);
        return list;
    }

    private static void relayout(RecyclerView list) {
        // Idling first lets posted loads and adapter updates finish. The fixed 1080 by 4000 layout
        // then makes the RecyclerView create its row views, so getChildAt returns them.
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static String text(RecyclerView list, int row, int id) {
        // row is a child index of the laid-out list. Child 0 is the summary with the total and the
        // target, and the children after it are records, newest first.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void confirmLatestDialog() {
        // Presses the positive button of the newest dialog and idles so the click's posted work
        // runs; the cast fails if that dialog is not an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void w1_screenShowsTodaysTotalAgainstTheTargetAndRunningPercentages() {
        // Worked numbers: the total is 500 + 700 = 1200 of 2000. Row 1 is the newer 700 ml cup,
        // showing the running total 1200 / 2000 = 60%. Row 2 is the 500 ml cup, showing 500 / 2000
        // = 25%.
        setTarget(2000);
        saveLocal("1", now() - 120, 500, 1);
        saveLocal("2", now() - 60, 700, 1);
        saveLocal("3", now() - 86400 * 2, 900, 1); // another day: not counted

        RecyclerView list = openWaterScreen();

        // Three items: the summary plus today's two records; the record from two days back is not
        // listed.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1200ml", text(list, 0, R.id.totalWaterTv));
        assertEquals("Today's target: 2000ml", text(list, 0, R.id.targetWaterTv));
        // newest first, each with the share of the target reached by then
        assertEquals("60% of today's target", text(list, 1, R.id.waterDescTv));
        assertEquals("25% of today's target", text(list, 2, R.id.waterDescTv));
    }

    @Test
    public void w2_addingACupSavesTheRecordSendsItAndPassingTheTargetMarksTheGoalReached() throws Exception {
        setTarget(600);
        saveLocal("9", now() - 60, 200, 1);
        RecyclerView list = openWaterScreen();

        // addWaterLl sits on the summary row at child 0 and opens the cup dialog.
        list.getChildAt(0).findViewById(R.id.addWaterLl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The big cup is chosen, so the sent record must carry 500 ml and cup_type 2.
        dialog.findViewById(R.id.cupBigTv).performClick();
        dialog.findViewById(R.id.addWaterTv).performClick();
        // Waits until the backend holds the record and every local record has a drink_water_id,
        // which shows the upload answer was written back locally.
        waitFor(() -> water.records(USER_ID).size() == 1 && allLocal().stream().allMatch(r -> r.getDrinkWaterId() != null));
        relayout(list); // the list shows the new total: reaching the target tells the backend
        waitFor(() -> water.goal(USER_ID) != null);

        JsonObject sent = water.records(USER_ID).get(0);
        assertEquals(500, sent.get("water_weight").getAsDouble(), 0);
        assertEquals(2, sent.get("cup_type").getAsInt());
        // 200 + 500 = 700 passes the 600 target, so the new record is sent with reachGoalYes.
        assertEquals(WaterConstants.reachGoalYes, sent.get("reach_goal_flag").getAsInt());
        // The new record is expected at index 1 of the user's records, after the seeded one. Its
        // id must match the id the backend received, and its state must be 1.
        DrinkWaterRecord saved = MeasureRepository.getWaterRecords(USER_ID).get(1);
        assertEquals(sent.get("drink_water_id").getAsString(), saved.getDrinkWaterId());
        assertEquals(Integer.valueOf(1), saved.getState());
        assertEquals("700ml", text(list, 0, R.id.totalWaterTv));
        // 700 / 600 is 116.67%, shown as 116%, so the percentage is cut off rather than rounded.
        assertEquals("116% of today's target", text(list, 1, R.id.waterDescTv));
        // The goal call sends the target in water_weight together with a reset_goal_status_at
        // field.
        assertEquals(600, water.goal(USER_ID).get("water_weight").getAsInt());
        assertTrue(water.goal(USER_ID).has("reset_goal_status_at"));
    }

    @Test
    public void w3_aCupJustAddedIsDeletedAfterTwoConfirmationsHereAndOnTheBackend() throws Exception {
        RecyclerView list = openWaterScreen();
        // The add button is pressed without choosing a cup, so the dialog's default cup is used.
        list.getChildAt(0).findViewById(R.id.addWaterLl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addWaterTv).performClick();
        TestWaits.waitFor(() -> water.records(USER_ID).size() == 1 && allLocal().get(0).getDrinkWaterId() != null);
        relayout(list);

        // After relayout, child 1 is the newly added record, just below the summary.
        list.getChildAt(1).findViewById(R.id.deleteIv).performClick();
        confirmLatestDialog();
        assertEquals(1, MeasureRepository.getWaterRecords(USER_ID).size()); // one confirmation is not enough
        confirmLatestDialog();
        // After the second confirmation the record must be gone from both the backend and the
        // local database.
        TestWaits.waitFor(() -> water.records(USER_ID).isEmpty() && allLocal().isEmpty());
        relayout(list);

        assertEquals(2, list.getAdapter().getItemCount()); // summary and the empty row
        assertEquals("0ml", text(list, 0, R.id.totalWaterTv));
    }

    @Test
    public void w4_syncSendsOfflineRecordsFetchesTheBackendsAndNextTimeAsksOnlyForChanges() throws Exception {
        // This record exists only offline, with a null id and defaultState, so the sync must
        // upload it.
        saveLocal(null, now() - 300, 250, WaterConstants.defaultState);
        // This record exists only on the backend, so the sync must fetch it; its id is kept to
        // find it locally afterwards.
        String other = water.addRecord(USER_ID, now() - 200, 400, 1);

        WaterStore.INSTANCE.syncRecords(RuntimeEnvironment.getApplication(), USER_ID);
        // Two records on the backend means the local one was uploaded. Two local records means the
        // backend's one was fetched. Non-null ids mean the upload answer was written back.
        waitFor(() -> water.records(USER_ID).size() == 2 && allLocal().size() == 2
                && allLocal().stream().allMatch(r -> r.getDrinkWaterId() != null));
        // listedSince holds the since value of each list request, so one entry means one fetch so
        // far.
        waitFor(() -> water.listedSince().size() == 1);

        assertTrue(allLocal().stream().anyMatch(r -> other.equals(r.getDrinkWaterId())));
        // The fetch stores its time under lastFetchWaterRecordAtKey for USER_ID, and the next sync
        // needs that value.
        long stored = ConfigStore.INSTANCE.getLong(WaterConstants.lastFetchWaterRecordAtKey, 0L, USER_ID);
        assertTrue(stored > 0);

        water.addRecord(USER_ID, now() - 100, 100, 0);
        WaterStore.INSTANCE.syncRecords(RuntimeEnvironment.getApplication(), USER_ID);
        waitFor(() -> allLocal().size() == 3);
        // The latest list request must pass the stored fetch time as its since value. The record
        // added in between is still fetched, which gives three local records.
        assertEquals(Long.valueOf(stored), water.listedSince().get(water.listedSince().size() - 1));
    }

    @Test
    public void w5_historyLinkOpensTheDaysWaterHistory() {
        saveLocal("5", now() - 60, 330, 1);
        RecyclerView list = openWaterScreen();

        // historyRl on the summary row starts NewHistoryActivity from the application context, so
        // the intent is read from the application's shadow.
        list.getChildAt(0).findViewById(R.id.historyRl).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        assertEquals(NewHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(USER_ID, next.getLongExtra(NewHistoryActivity.EXTRA_USER_ID, 0));
        assertTrue(next.getBooleanExtra(NewHistoryActivity.EXTRA_IS_WATER, false));
        // Built from that intent, the history lists the day's water entry, and its first row ends
        // with the 330 ml amount.
        Activity history = Robolectric.buildActivity(NewHistoryActivity.class, next).setup().get();
        TextView row = (TextView) ((android.view.ViewGroup) history.findViewById(R.id.historyListLl)).getChildAt(0);
        assertNotNull(row);
        assertTrue(row.getText().toString().endsWith("330ml"));
    }

    @Test
    public void goalIsToldToTheBackendOnceADayAndRecordsBelowItAreNotMarked() throws Exception {
        setTarget(400);
        RecyclerView list = openWaterScreen();
        for (int i = 0; i < 3; i++) { // small cups of 200 ml: 200, 400, 600, each in its own second
            // Sleeps until 10 ms past the next whole second; at 300 ms into a second, for example,
            // it sleeps 710 ms. This gives each cup its own seconds time stamp, so the sort below
            // follows the order the cups were added.
            Thread.sleep(1010 - System.currentTimeMillis() % 1000);
            // The list is laid out again before each click because the previous add changed its
            // rows.
            relayout(list);
            list.getChildAt(0).findViewById(R.id.addWaterLl).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.cupSmallTv).performClick();
            dialog.findViewById(R.id.addWaterTv).performClick();
            // Copied into an effectively final local so the lambda can use it.
            int sent = i + 1;
            waitFor(() -> water.records(USER_ID).size() == sent);
        }
        relayout(list);
        // finishCount counts the goal calls the backend received. The 400 and 600 totals both
        // reach the target, yet exactly one call is expected.
        waitFor(() -> water.finishCount() > 0);

        List<JsonObject> sent = water.records(USER_ID);
        sent.sort((a, b) -> Long.compare(a.get("time_stamp").getAsLong(), b.get("time_stamp").getAsLong()));
        // The earliest record brings the total only to 200, below the 400 target, so it is flagged
        // reachGoalNo.
        assertEquals(WaterConstants.reachGoalNo, sent.get(0).get("reach_goal_flag").getAsInt());
        assertEquals(1, water.finishCount());
    }

    @Test
    public void fetchFollowsThePagesUntilTheLastAndDropsRecordsDeletedOnTheBackend() throws Exception {
        // PAGE + 5 records, one second apart, are one page too many for a single list request.
        for (int i = 0; i < WaterRoutes.PAGE + 5; i++) {
            water.addRecord(USER_ID, now() - 1000 + i, 100, 0);
        }
        WaterStore.INSTANCE.syncRecords(RuntimeEnvironment.getApplication(), USER_ID);
        // Two list requests show that the fetch followed the pages to the last one, and all PAGE +
        // 5 records are then stored locally.
        waitFor(() -> water.listedSince().size() == 2 && allLocal().size() == WaterRoutes.PAGE + 5);

        String gone = water.records(USER_ID).get(0).get("drink_water_id").getAsString();
        // The record is deleted on the backend only; the next sync must remove it locally, leaving
        // PAGE + 4.
        water.deleteRecord(gone);
        WaterStore.INSTANCE.syncRecords(RuntimeEnvironment.getApplication(), USER_ID);
        waitFor(() -> allLocal().size() == WaterRoutes.PAGE + 4);
        assertTrue(allLocal().stream().noneMatch(r -> gone.equals(r.getDrinkWaterId())));
    }
}
