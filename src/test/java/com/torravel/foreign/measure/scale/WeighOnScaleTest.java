package com.torravel.foreign.measure.scale;

import static com.torravel.foreign.TestWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.enerplex.plus.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.MeasureUnitUtils;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.torravel.foreign.measure.utils.MeasureHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.DeviceRoutes;
import measure.MeasuredData;
import standin.OlderScaleStandIn;
import standin.QnScaleStandIn;

/** Weighing on the bound BLE scale while the measure tab shows. */
@RunWith(RobolectricTestRunner.class)
public class WeighOnScaleTest {
    private static final String MAC = "C1:00:00:00:00:44";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        // What the main screen does when it closes: the scale link goes.
        MeasureHelper.INSTANCE.release();
        backend.stop();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Binds the switched-on scale by tapping it from the measure tab ("Add device", the bind screen) and, once the tab
     * links it, joins it to the app's link.
     */
    static MainActivity weighOn(QnScaleStandIn scale) throws Exception {
        MeasureUnitUtils.setCurrentUnit(1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_add_device).performClick();
        MeasureTestSupport.tapToBind(main, scale::advertiseTo);
        MeasureTestSupport.joinLink(scale, 0);
        return main.get();
    }

    private static MeasuredData latest() {
        return MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(MeasureTestSupport.OWNER);
    }

    /** Waits until the newest stored record is this reading. */
    static MeasuredData savedReading(double kg) throws Exception {
        waitFor(() -> latest() != null && Math.abs(latest().getWeight() - kg) < 0.01);
        return latest();
    }

    @Test
    public void liveWeightThenFinalReadingIsSavedWithBodyCompositionAndShown() throws Exception {
        QnScaleStandIn scale = new QnScaleStandIn(MAC, "QN-Scale", -50);
        MainActivity main = weighOn(scale);

        // The app answered the scale's info with the user (height 175) and pushed the time.
        assertEquals(0x13, scale.written.get(0)[0]);
        assertEquals(175, scale.written.get(0)[5] & 0xff);
        assertTrue(scale.written.stream().anyMatch(c -> c[0] == 0x20));

        scale.showWeight(71.2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("71.20", text(main, R.id.curWeightTv));

        scale.showWeight(70.8);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        scale.finish(70.8, 520, 480);

        MeasuredData saved = savedReading(70.8);
        assertEquals(520, (int) saved.getResistance());
        assertEquals(23.1f, saved.getBmi(), 0.05f);
        assertTrue(saved.getBodyfat() > 5f && saved.getBodyfat() < 40f);
        assertEquals(MAC, saved.getMac());
        waitFor(() -> "70.80".equals(text(main, R.id.curWeightTv)));
        assertEquals(String.format("%.1f%%", saved.getBodyfat()), text(main, R.id.latest_measure_fat));
    }

    /** The older-protocol scale answers the app's user frame, then gives its final reading, saved with its impedance. */
    @Test
    public void olderProtocolScaleReadingIsSaved() throws Exception {
        DeviceRoutes.of(backend).addModel("Scale", "0001", 0, 4, 1); // the catalogue's decoder: the older protocol
        OlderScaleStandIn scale = new OlderScaleStandIn(MAC, "Scale", false);
        MainActivity main = weighOn(scale);
        assertEquals(0x13, scale.written.get(0)[0]);

        scale.showWeight(64.3);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("64.30", text(main, R.id.curWeightTv));
        scale.finish(64.3, 450, 0);
        MeasuredData saved = savedReading(64.3);
        // The steady frame got a receipt and the user frame (0x11) before the final one.
        assertTrue(scale.written.stream().anyMatch(c -> c[0] == 0x11));
        assertEquals(450, (int) saved.getResistance());
        assertTrue(saved.getBodyfat() > 0f);
    }

    /** The dual-frequency scale's single final frame carries both impedances. */
    @Test
    public void dualFrequencyScaleReadingIsSaved() throws Exception {
        DeviceRoutes.of(backend).addModel("Scale", "0001", 0, 4, 2);
        OlderScaleStandIn scale = new OlderScaleStandIn(MAC, "Scale", true);
        weighOn(scale);
        scale.finish(80.1, 430, 390);
        MeasuredData saved = savedReading(80.1);
        assertEquals(430, (int) saved.getResistance());
        assertEquals(390, (int) saved.getResistance500());
    }

    /** A user's earlier weight, as the app stores a record. */
    private static void weighed(long userId, float kg) {
        com.torravel.foreign.measure.model.MeasuredDataModel md = new com.torravel.foreign.measure.model.MeasuredDataModel();
        md.setUserId(userId);
        md.setWeight(kg);
        md.setTimeStamp(System.currentTimeMillis() - 86400_000L);
        md.setBirthday(new java.util.Date(0));
        MeasuredDataStore.INSTANCE.getMeasuredDataDao().insert(MeasuredDataStore.INSTANCE.getModelMapper().toData(md));
    }

    private static MeasuredData latestOf(long userId, double kg) throws Exception {
        waitFor(() -> {
            MeasuredData d = MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(userId);
            return d != null && Math.abs(d.getWeight() - kg) < 0.01;
        });
        return MeasuredDataStore.INSTANCE.findLatestWithWeightOnly(userId);
    }

    /** Readings the scale kept offline go to the one user whose weight they match; one matching nobody is handed out in the dialog. */
    @Test
    public void storedReadingsAreSplitAmongFamilyUsers() throws Exception {
        model.User member = new model.User();
        member.setServerId(1002L);
        member.setUserType(1);
        member.setAccountType(0);
        member.setCategoryType(0);
        member.setNickName("Member");
        member.setHeight(160);
        member.setGender(0);
        member.setBirthday(new java.util.Date(0));
        com.torravel.foreign.domain.base.dao.DaoManager.getInstance().getUserDao().insert(member);
        startup.AppStartup.onLaunch(); // what the launcher sets up (image loader: the dialog's member avatars)
        QnScaleStandIn scale = new QnScaleStandIn(MAC, "QN-Scale", -50);
        weighOn(scale);
        weighed(MeasureTestSupport.OWNER, 70f);
        weighed(1002L, 50f);

        scale.sendStored(System.currentTimeMillis() - 3600_000L, 70.6, 51.2, 60.0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(500, (int) latestOf(MeasureTestSupport.OWNER, 70.6).getResistance());
        latestOf(1002L, 51.2);

        // 60.0 is within 2 kg of nobody's last weight: the dialog asks whose it is.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.torravel.foreign.measure.widget.dialog.StorageDataDispatchDialog);
        androidx.recyclerview.widget.RecyclerView users = dialog.findViewById(R.id.usersLv);
        users.measure(0, 0);
        users.layout(0, 0, 1000, 2000);
        for (int i = 0; i < users.getChildCount(); i++) {
            if ("Member".contentEquals(((TextView) users.getChildAt(i).findViewById(R.id.userNameTv)).getText())) {
                users.getChildAt(i).performClick();
            }
        }
        latestOf(1002L, 60.0);
        assertTrue(!dialog.isShowing());
    }
}
