/*
 * Drives the baby screens against a local backend with the owner signed in and weights shown in
 * kg. One test stores a baby and two hand-entered weights, opens the baby's row from the user
 * list, and checks the latest weight, the change and the chart screen. The other creates a baby
 * through BabyEditActivity, passes the disclaimer, and sends scale readings by local broadcast to
 * BabyMeasureActivity. That screen must save the second reading minus the first as the baby's
 * weight and then open the record screen.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.enerplex.plus.R;
import com.torravel.foreign.domain.base.dao.DaoManager;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.torravel.foreign.measure.newview.fragment.SecondChartFragment;
import com.torravel.foreign.user.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.List;

import backend.BackendServer;
import backend.UserRoutes;
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao;
import measure.MeasuredData;
import model.User;
import o00O0Ooo.ScaleBroadcastAction;

/** Baby home page from the Mine tab, its charts; a new baby saved on the backend (UserInfoSavePresenter), its disclaimer, then assisted weighing. */
@RunWith(RobolectricTestRunner.class)
public class BabyScreensTest {
    /**
     * Server id of the stored baby; weigh writes under it, and the chart intent must carry it.
     */
    private static final long BABY = 5001L;
    /**
     * One day in milliseconds; used to set the birthday 300 days back and to space the two
     * weighings 10 days apart.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        startup.AppStartup.onLaunch();
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
        ConfigStore.INSTANCE.put("unit_weight", 1, 0L, 1); // kg
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void storeBaby() {
        User baby = new User();
        baby.setServerId(BABY);
        baby.setUserType(1);
        baby.setAccountType(0);
        baby.setCategoryType(1);
        baby.setNickName("Mia");
        baby.setGender(0);
        // Setting the birthday relative to now keeps the baby's age the same whenever the test
        // runs.
        baby.setBirthday(new Date(System.currentTimeMillis() - 300 * DAY));
        baby.setLastSyncTime(new Date());
        DaoManager.getInstance().getUserDao().insert(baby);
    }

    private static void weigh(long time, float kg) {
        com.torravel.foreign.measure.model.MeasuredDataModel d = new com.torravel.foreign.measure.model.MeasuredDataModel();
        d.setUserId(BABY);
        d.setTimeStamp(time);
        d.setWeight(kg);
        d.setScaleName("MANUALINPUT"); // entered by hand
        d.setInternalModel("0000");
        d.setBirthday(new Date(0));
        // the store keeps the dao of the first Application
        MeasuredDataStore.INSTANCE.getMeasuredDataDao().insert(MeasuredDataStore.INSTANCE.getModelMapper().toData(d));
    }

    @Test
    public void aBabyRowOpensItsHomePageWithTheLatestWeightChangeAndCharts() throws Exception {
        storeBaby();
        long now = System.currentTimeMillis();
        // Weighed 10 days apart at 7.5 and then 8.25 kg, so the home page shows 8.25kg and a
        // change of 8.25 - 7.5 = +0.75kg.
        weigh(now - 10 * DAY, 7.5f);
        weigh(now, 8.25f);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Switches to the tab that holds the user list; idling lets it load.
        main.findViewById(R.id.userRly).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.userRv);
        // The list creates view holders only during layout, so it is measured and laid out at a
        // fixed size before position 2 is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // menu, owner, baby
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BabyHomePageActivity.class.getName(), open.getComponent().getClassName());

        BabyHomePageActivity home = Robolectric.buildActivity(BabyHomePageActivity.class, open).setup().get();
        assertEquals("Mia", home.getTitleBar().getTitleTv().getText().toString());
        assertEquals("8.25kg", ((TextView) home.findViewById(R.id.babyWeightTv)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.compare_ll).getVisibility());
        assertEquals("+0.75kg", ((TextView) home.findViewById(R.id.babyCompareWeightTv)).getText().toString());

        home.getTitleBar().getRightIv().performClick();
        // getLatestPopupWindow returns the popup that the title bar's right icon just showed.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) menu).getChildAt(2).performClick(); // edit, manual entry, charts
        Intent charts = shadowOf(home).getNextStartedActivity();
        // The charts are for the baby, not the signed-in owner: the parcelled UserModel carries
        // BABY's serverId.
        assertEquals(BABY, ((UserModel) charts.getParcelableExtra(FriendChartActivity.KEY_USER_MODEL)).serverId);
        FriendChartActivity chart = Robolectric.buildActivity(FriendChartActivity.class, charts).setup().get();
        // Setting up the chart screen places SecondChartFragment in content_fl.
        assertTrue(chart.getSupportFragmentManager().findFragmentById(R.id.content_fl) instanceof SecondChartFragment);
    }

    @Test
    public void aNewBabyGoesThroughTheDisclaimerToAssistedWeighing() throws Exception {
        // With 0 as the id the screen creates a new baby, as the save and the backend check below
        // show.
        BabyEditActivity edit = Robolectric.buildActivity(BabyEditActivity.class, BabyEditActivity.Companion.newIntent(
                RuntimeEnvironment.getApplication(), 0L)).setup().get();
        ((EditText) edit.findViewById(R.id.babyNameEt)).setText("Leo");
        edit.findViewById(R.id.babySaveBtn).performClick();
        waitFor(edit::isFinishing); // saved as a member on the backend (users/update_member.json)
        // The saved baby is passed to the disclaimer screen as a parcelled UserModel whose
        // serverId is the one the backend assigned.
        Intent explainIntent = shadowOf(edit).getNextStartedActivity();
        UserModel baby = explainIntent.getParcelableExtra(BabyAddExplainActivity.BABY_USER_MODEL);
        assertEquals("Leo", baby.nickName);
        // The backend holds the new member under that id with the typed nick name.
        assertEquals("Leo", UserRoutes.of(backend).user(baby.serverId).get("nick_name").getAsString());

        BabyAddExplainActivity explain = Robolectric.buildActivity(BabyAddExplainActivity.class, explainIntent).setup().get();
        // Confirm starts disabled and is enabled by tapping the agreement row, so these taps must
        // happen in this order.
        assertFalse(explain.findViewById(R.id.confirmBtn).isEnabled());
        explain.findViewById(R.id.agreedLLy).performClick();
        explain.findViewById(R.id.confirmBtn).performClick();
        Intent measureIntent = shadowOf(explain).getNextStartedActivity();
        assertEquals(BabyMeasureActivity.class.getName(), measureIntent.getComponent().getClassName());

        BabyMeasureActivity measure = Robolectric.buildActivity(BabyMeasureActivity.class, measureIntent).setup().get();
        // The first reading, 70.00 kg, is only shown. The second, 74.5, leads to one saved row of
        // 74.5 - 70.0 = 4.5 kg, after which the screen finishes and opens BabyRecordActivity.
        scaleReading(measure, 70.0);
        assertEquals("70.00kg", ((TextView) measure.findViewById(R.id.babyMeasureWeightTv)).getText().toString());
        scaleReading(measure, 74.5);
        // Queried through the same store dao that weigh uses, filtered to the new baby's id.
        List<MeasuredData> saved = MeasuredDataStore.INSTANCE.getMeasuredDataDao().queryBuilder()
                .where(MeasuredDataDao.Properties.UserId.eq(baby.serverId)).list();
        assertEquals(1, saved.size());
        assertEquals(4.5f, saved.get(0).getWeight(), 0.001f);
        assertTrue(measure.isFinishing());
        assertEquals(BabyRecordActivity.class.getName(), shadowOf(measure).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a reading with the given weight and a fixed MAC and sends it as the real-time-data
     * local broadcast. LocalBroadcastManager delivers it through the main looper, so the idle at
     * the end runs the receivers before the test reads the screen.
     */
    private static void scaleReading(android.content.Context ctx, double kg) {
        BleScaleData data = new BleScaleData();
        data.setWeight(kg);
        data.setMac("C4:00:00:00:00:01");
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setData(data);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(
                new Intent(ScaleBroadcastAction.BROADCAST_GET_REAL_TIME_DATA).putExtra(ScaleBroadcastAction.EXTRA_MEASURED_DATA, bean));
        ShadowLooper.idleMainLooper();
    }
}
