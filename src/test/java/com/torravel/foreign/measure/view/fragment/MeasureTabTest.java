/*
 * Runs the measure tab inside MainActivity against a test backend for a signed-in owner. The tests
 * put records either straight into the phone's database or on the backend, then poll the tab's
 * text views until they show the expected weight. The first test also follows the unknown-data
 * entry and the manual-input screens. The second runs the upload service from the intent
 * MainActivity recorded at launch. The third opens a baby's page from the Me tab and saves a
 * weight for the baby. MeasureUnitUtils.setCurrentUnit is set before the tab is read, because it
 * changes how the same weight is printed.
 */
package com.torravel.foreign.measure.view.fragment;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.google.gson.Gson;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.MeasureUnitUtils;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.torravel.foreign.measure.view.activity.AddDataActivity;
import com.torravel.foreign.measure.view.activity.InitialDataActivity;
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity;
import com.torravel.foreign.service.service.MeasureUploadService;
import com.torravel.foreign.user.view.activity.BabyHomePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;
import backend.MeasureRoutes;
import measure.MeasuredData;

/** The measure tab shows the latest record; a typed-in weight is saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class MeasureTabTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads a TextView's current text each call, so it can be polled inside waitFor.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsLatestRecordAndThenATypedInWeight() throws Exception {
        MeasuredDataModel m = new MeasuredDataModel();
        m.setUserId(MeasureTestSupport.OWNER);
        m.setWeight(70.5f);
        m.setBodyfat(21.3f);
        m.setBmi(23.0f);
        m.setTimeStamp(System.currentTimeMillis() - 86400_000L);
        // Inserted through the DAO only, so the record is on the phone without any upload
        // starting.
        MeasuredDataStore.INSTANCE.getMeasuredDataDao().insert(MeasuredDataStore.INSTANCE.getModelMapper().toData(m));

        // One reading that belongs to nobody, with its time in seconds; the tab's unknown-data
        // entry counts it.
        MeasureRoutes.of(backend).addInvalidData(MeasureTestSupport.OWNER, 90f, System.currentTimeMillis() / 1000, "C1:00:00:00:00:01");

        // With unit 2 the 70.5 record is shown as 155.4; with unit 1 below it shows as 70.50, with
        // two decimals.
        MeasureUnitUtils.setCurrentUnit(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "155.4".equals(text(main, R.id.curWeightTv)));
        assertEquals("155.4", text(main, R.id.curWeightTv));
        MeasureUnitUtils.setCurrentUnit(1);
        // The tab picks up the new unit only when it refreshes, so onResume is called on the first
        // fragment by hand.
        main.getSupportFragmentManager().getFragments().get(0).onResume();
        waitFor(() -> "70.50".equals(text(main, R.id.curWeightTv)));
        assertEquals("70.50", text(main, R.id.curWeightTv));
        assertEquals("21.3%", text(main, R.id.latest_measure_fat));
        assertEquals("23.0", text(main, R.id.latest_measure_bmi));
        // The unknown-data entry offers the scale's reading that belongs to nobody.
        waitFor(() -> main.findViewById(R.id.unknownMeasureDataTv).getVisibility() == View.VISIBLE);
        // The entry's text starts with the number of unknown readings, here the one added above.
        assertTrue(text(main, R.id.unknownMeasureDataTv).startsWith("1 "));
        main.findViewById(R.id.unknownMeasureDataTv).performClick();
        assertEquals(UnKnownMeasureDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Initial data -> manual input -> save.
        InitialDataActivity initial = Robolectric.buildActivity(InitialDataActivity.class).setup().get();
        initial.findViewById(R.id.manualInputBtn).performClick();
        // The intent InitialDataActivity recorded is passed on, so AddDataActivity starts with the
        // extras the app itself would give it.
        Intent next = shadowOf(initial).getNextStartedActivity();
        assertEquals(AddDataActivity.class.getName(), next.getComponent().getClassName());
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.weightEdit)).setText("68.2");
        add.findViewById(R.id.saveBtn).performClick();
        // saved off the main thread; the tab then shows it
        waitFor(() -> "68.20".equals(text(main, R.id.curWeightTv)));

        // The save closes AddDataActivity, and the saved row carries the manual-input scale name
        // and the typed weight.
        assertEquals(true, add.isFinishing());
        MeasuredData saved = MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(MeasureTestSupport.OWNER);
        assertNotNull(saved);
        assertEquals("MANUALINPUT", saved.getScaleName());
        assertEquals(68.2f, saved.getWeight(), 0.01f);
        assertEquals("68.20", text(main, R.id.curWeightTv));
        // the header compares it with the earlier weighing
        assertEquals(View.VISIBLE, main.findViewById(R.id.lastMeasureDataRly).getVisibility());
        // The header's last-measure time is the day-old record inserted at the start, formatted
        // the way the app does.
        assertEquals(com.torravel.foreign.domain.other.data.DateUtils.formatDateTime(new java.util.Date(m.getTimeStamp()), 1, 3),
                text(main, R.id.lastMeasureTimeTv));
    }

    /** A returning owner's weighings on the backend show on the open tab once the start's sync has stored them. */
    @Test
    public void weighingsPulledByTheSyncShowWithoutLeavingTheTab() throws Exception {
        // Each pair is a weight and an age in days, so 83.2, weighed one day ago, is the latest
        // and the one the tab must show.
        for (float[] weighing : new float[][]{{84.1f, 6}, {83.2f, 1}}) {
            MeasuredDataModel m = new MeasuredDataModel();
            m.setUserId(MeasureTestSupport.OWNER);
            m.setWeight(weighing[0]);
            m.setTimeStamp(System.currentTimeMillis() - (long) weighing[1] * 86400_000L);
            m.setBirthday(new java.util.Date(0));
            MeasureRoutes.of(backend).addMeasurement(MeasureTestSupport.OWNER,
                    new Gson().toJsonTree(MeasuredDataStore.INSTANCE.getModelMapper().toData(m)).getAsJsonObject());
        }
        MeasureUnitUtils.setCurrentUnit(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent sync = shadowOf(main.getApplication()).getNextStartedService();
        // MainActivity may start other services at launch, so intents are taken from the queue
        // until the upload service's is found.
        while (!MeasureUploadService.class.getName().equals(sync.getComponent().getClassName())) {
            sync = shadowOf(main.getApplication()).getNextStartedService();
        }
        // The sync stores the backend rows, and the tab shows 83.20 without being left or resumed.
        Robolectric.buildService(MeasureUploadService.class, sync).create().startCommand(0, 1);     // as Android runs it
        waitFor(() -> "83.20".equals(text(main, R.id.curWeightTv)));
    }

    /** D11: "Enter manually" on a baby's page: bad input gets the app's message; a weight is saved for the baby, with its BMI. */
    @Test
    public void manualEntryFromABabysPageIsSavedForTheBaby() throws Exception {
        startup.AppStartup.onLaunch(); // what the launcher sets up (image loader: the Me tab's avatars)
        model.User baby = new model.User();
        // A baby user with height 70, about 300 days old, stored straight into the user table so
        // the Me tab lists it.
        baby.setServerId(5001L);
        baby.setUserType(1);
        baby.setAccountType(0);
        baby.setCategoryType(1);
        baby.setNickName("Mia");
        baby.setHeight(70);
        baby.setBirthday(new java.util.Date(System.currentTimeMillis() - 300 * 86400_000L));
        com.torravel.foreign.domain.base.dao.DaoManager.getInstance().getUserDao().insert(baby);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.userRly).performClick();
        waitFor(() -> main.findViewById(R.id.userRv) != null);
        androidx.recyclerview.widget.RecyclerView me = main.findViewById(R.id.userRv);
        waitFor(() -> me.getAdapter() != null && me.getAdapter().getItemCount() > 2);
        // The RecyclerView has not been laid out in the test, so it is measured and laid out by
        // hand; without it findViewHolderForAdapterPosition finds no holder.
        me.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        me.layout(0, 0, 1080, 4000);
        me.findViewHolderForAdapterPosition(2).itemView.performClick(); // menu, owner, baby
        BabyHomePageActivity home = Robolectric.buildActivity(BabyHomePageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        home.getTitleBar().getRightIv().performClick();
        ((android.view.ViewGroup) shadowOf(home.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // Saving with an empty weight field only shows the weight-empty toast.
        add.findViewById(R.id.saveBtn).performClick();
        assertEquals(add.getString(R.string.retrieve_account_weight_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.weightEdit)).setText("8.4");
        add.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(5001L) != null);
        // The BMI comes from the baby's height: 8.4 / (0.70 × 0.70) ≈ 17.1.
        assertEquals(17.1f, MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(5001L).getBmi(), 0.05f);
        // The owner still has no weight-only record, so the save went to the baby and not to the
        // signed-in owner.
        assertNull(MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(MeasureTestSupport.OWNER));
    }
}
