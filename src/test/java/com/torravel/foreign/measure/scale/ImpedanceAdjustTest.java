package com.torravel.foreign.measure.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.store.MeasuredDataStore;
import com.torravel.foreign.measure.utils.MeasureHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import measure.MeasuredData;
import standin.QnScaleStandIn;

/** D15: the scale SDK runs the app's impedance adjuster (ScaleResistanceAdjustImpl) on a reading before it is saved. */
@RunWith(RobolectricTestRunner.class)
public class ImpedanceAdjustTest {
    private static final String MAC = "C1:00:00:00:00:45";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = MeasureTestSupport.startBackend();
        MeasureTestSupport.signInOwner(backend);
    }

    @After
    public void tearDown() {
        MeasureHelper.INSTANCE.release();
        backend.stop();
    }

    /**
     * The owner weighed 10 minutes ago by body-fat method 4 (impedance 510/470). The scale now ends a full measurement
     * without impedance: the scale is set up with the method of that record (AdjustMethodResolver) and the adjuster takes
     * the recent record's impedance, so the saved reading has a body composition.
     */
    @Test
    public void readingWithoutImpedanceTakesTheRecentRecordsImpedance() throws Exception {
        MeasuredDataModel earlier = new MeasuredDataModel();
        earlier.setUserId(MeasureTestSupport.OWNER);
        earlier.setWeight(71f);
        earlier.setTimeStamp(System.currentTimeMillis() - 600_000L);
        earlier.setMethod(4);
        earlier.setResistance(510);
        earlier.setSecResistance(470);
        earlier.setBodyfat(21f);
        earlier.setWater(55f);
        earlier.setBirthday(new java.util.Date(0));
        MeasuredDataStore.INSTANCE.getMeasuredDataDao().insert(MeasuredDataStore.INSTANCE.getModelMapper().toData(earlier));
        QnScaleStandIn scale = new QnScaleStandIn(MAC, "QN-Scale", -50);
        WeighOnScaleTest.weighOn(scale, MAC, 7);

        scale.showWeight(70.8);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The decoder counts the impedance measurement as complete after 4.5 s of the same weight on the wall clock.
        Thread.sleep(4600);
        scale.finish(70.8, 0, 0);

        MeasuredData saved = WeighOnScaleTest.savedReading(70.8);
        assertEquals(4, (int) saved.getMethod());
        assertEquals(510, (int) saved.getResistance());
        assertEquals(470, (int) saved.getResistance500());
        assertTrue(saved.getBodyfat() > 5f && saved.getBodyfat() < 40f);
    }

    /** Without any valid record, a full reading without impedance by method 3 gets 500 ohm (adult) or 400 (child), +-20. */
    @Test
    public void withoutHistoryTheImpedanceFallsBackToTheDefaults() {
        for (int userType : new int[]{0, 1}) {
            com.dravanex.scale.model.BleScaleData data = new com.dravanex.scale.model.BleScaleData();
            data.setMethod(3);
            data.setHasMeasured(true);
            data.setMac(MAC);
            data.setMeasureTime(new java.util.Date());
            com.dravanex.scale.model.BleUser user = new com.dravanex.scale.model.BleUser();
            user.setUserId("2002");
            user.setUserType(userType);
            com.dravanex.scale.model.ScaleMeasuredBean bean = new com.dravanex.scale.model.ScaleMeasuredBean();
            bean.setData(data);
            bean.setUser(user);

            new resistance.ScaleResistanceAdjustImpl().adjustResistance(bean);

            int base = userType == 0 ? 500 : 400;
            assertTrue(data.getResistance50() + "", Math.abs(data.getResistance50() - base) <= 20);
            assertTrue(data.getResistance500() + "", Math.abs(data.getResistance500() - base) <= 20);
        }
    }
}
