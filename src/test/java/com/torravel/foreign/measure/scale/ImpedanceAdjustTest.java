package com.torravel.foreign.measure.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torravel.foreign.measure.MeasureTestSupport;
import com.torravel.foreign.measure.utils.MeasureHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.DeviceRoutes;
import measure.MeasuredData;
import standin.QnScaleStandIn;

/** The scale SDK runs the app's impedance adjuster (ScaleResistanceAdjustImpl) on a reading before it is saved. */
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
     * The bound scale's catalogue entry gives body-fat method 3, which the scale is set up with; a reading with
     * impedance 510/470, then a full measurement without impedance: the adjuster takes the recent reading's impedance, so
     * the saved reading has a body composition.
     */
    @Test
    public void readingWithoutImpedanceTakesTheRecentReadingsImpedance() throws Exception {
        DeviceRoutes.of(backend).addModel("QN-Scale", "0001", 0, 3, 7);
        QnScaleStandIn scale = new QnScaleStandIn(MAC, "QN-Scale", -50);
        WeighOnScaleTest.weighOn(scale);
        scale.finish(71.0, 510, 470);
        assertEquals(3, (int) WeighOnScaleTest.savedReading(71.0).getMethod());

        scale.showWeight(70.8);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The decoder counts the impedance measurement as complete after 4.5 s of the same weight on the wall clock.
        Thread.sleep(4600);
        scale.finish(70.8, 0, 0);

        MeasuredData saved = WeighOnScaleTest.savedReading(70.8);
        assertEquals(3, (int) saved.getMethod());
        assertEquals(510, (int) saved.getResistance());
        assertEquals(470, (int) saved.getResistance500());
        assertTrue(saved.getBodyfat() > 5f && saved.getBodyfat() < 40f);
    }

    /** The latest record holds no method (-1): the one whose body fat, for the record's birthday and readings, matches is used. */
    @Test
    public void aRecordWithoutMethodGivesTheMethodMatchingItsBodyFat() {
        com.dravanex.scale.model.BleUser user = new com.dravanex.scale.model.BleUser();
        user.setHeight(175);
        user.setGender(1);
        user.setBirthday(com.torravel.foreign.domain.other.data.DateUtils.parseDate("1960-01-01"));
        com.dravanex.scale.model.BleScaleData data = new com.dravanex.scale.model.BleScaleData();
        data.setWeight(70);
        data.setResistance50(500);
        data.setResistance500(500);
        data.init(4, user, 0);
        MeasuredData last = new MeasuredData(); // no stored method
        last.setUserId(MeasureTestSupport.OWNER);
        last.setPersonType(0);
        last.setMethod(-1);
        last.setTimeStamp(System.currentTimeMillis());
        last.setBirthday("1960-01-01");
        last.setHeight(175);
        last.setGender(1);
        last.setWeight(70f);
        last.setResistance(500);
        last.setResistance500(500);
        last.setBodyfat((float) data.getBodyfat());
        com.torravel.foreign.measure.store.MeasuredDataStore.INSTANCE.getMeasuredDataDao().insert(last);
        com.torravel.foreign.user.model.UserModel owner = new com.torravel.foreign.user.model.UserModel();
        owner.serverId = MeasureTestSupport.OWNER;
        assertEquals(4, com.torravel.foreign.measure.presentation.AdjustMethodResolver.INSTANCE.adjustMethod(3, owner, "0001"));
    }

    /** Without any valid record, a full reading without impedance by method 3 gets 500 ohm (adult) or 400 (child), +-20. */
    @Test
    public void withoutHistoryTheImpedanceFallsBackToTheDefaults() {
        for (int userType : new int[]{0, 1}) {
            com.dravanex.scale.model.BleScaleData data = adjustedFullReading("2002", userType);

            int base = userType == 0 ? 500 : 400;
            assertTrue(data.getResistance50() + "", Math.abs(data.getResistance50() - base) <= 20);
            assertTrue(data.getResistance500() + "", Math.abs(data.getResistance500() - base) <= 20);
        }
    }

    /** With only a valid record two hours old, its true impedance (420/380, +-20) goes through the model to the reading. */
    @Test
    public void anOlderRecordGivesItsTrueImpedance() {
        MeasuredData old = new MeasuredData();
        old.setUserId(2003L);
        old.setTimeStamp(System.currentTimeMillis() - 2 * 3600_000L);
        old.setBodyfat(20f);
        old.setWater(55f);
        old.setResistance(420);
        old.setResistance500(380);
        old.setResistanceTrueValue(420);
        old.setResistance500TrueValue(380);
        com.torravel.foreign.measure.store.MeasuredDataStore.INSTANCE.getMeasuredDataDao().insert(old);
        com.dravanex.scale.model.BleScaleData data = adjustedFullReading("2003", 0);

        assertTrue(data.getResistance50() + "", Math.abs(data.getResistance50() - 420) <= 20);
        assertTrue(data.getResistance500() + "", Math.abs(data.getResistance500() - 380) <= 20);
    }

    /** A full reading without impedance by method 3 for this user, after the impedance adjustment. */
    private static com.dravanex.scale.model.BleScaleData adjustedFullReading(String userId, int userType) {
        com.dravanex.scale.model.BleScaleData data = new com.dravanex.scale.model.BleScaleData();
        data.setMethod(3);
        data.setHasMeasured(true);
        data.setMac(MAC);
        data.setMeasureTime(new java.util.Date());
        com.dravanex.scale.model.BleUser user = new com.dravanex.scale.model.BleUser();
        user.setUserId(userId);
        user.setUserType(userType);
        com.dravanex.scale.model.ScaleMeasuredBean bean = new com.dravanex.scale.model.ScaleMeasuredBean();
        bean.setData(data);
        bean.setUser(user);
        new resistance.ScaleResistanceAdjustImpl().adjustResistance(bean);
        return data;
    }
}
