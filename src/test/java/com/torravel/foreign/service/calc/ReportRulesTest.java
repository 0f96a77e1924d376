package com.torravel.foreign.service.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import indicator.IndicatorBuilder;
import report.ReportItemData;
import session.SessionState;
import settings.IndexSettings;

/** The level boundaries, sex and age branches and the restriction the report's scores rest on. */
@RunWith(RobolectricTestRunner.class)
public class ReportRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private int heartRateLevel(int bpm) {
        MeasuredDataModel m = new MeasuredDataModel();
        m.setHeartRate(bpm);
        return new HeartRateIndex(context).buildIndicator(m, null).getLevel();
    }

    @Test
    public void tiesAtABoundaryFollowItsDirection() {
        // 60-100 inclusive is standard (level 2): ties at 40/60 move up, ties at 100/160 stay down
        assertEquals(0, heartRateLevel(39));
        assertEquals(1, heartRateLevel(40));
        assertEquals(2, heartRateLevel(60));
        assertEquals(2, heartRateLevel(100));
        assertEquals(3, heartRateLevel(101));
        assertEquals(4, heartRateLevel(161));
    }

    @Test
    public void bodyFatBandsAndScoresDependOnSex() {
        MeasuredDataModel m = IndicatorReportTest.record("QN-Scale");
        m.setBodyfat(25f);
        m.setMuscle(45f);
        m.setSubfat(22f);
        assertEquals(2, new BodyFatCalculator(context).buildIndicator(m, null).getLevel());   // man: high above 21
        assertEquals(0, new SkeletalMuscleEvaluator(context).buildIndicator(m, null).getLevel());   // man: low below 49 %
        assertEquals(2, new SubcutaneousFatEvaluator(context).buildIndicator(m, null).getLevel());  // man: high above 16.7
        m.setGender(0);
        assertEquals(1, new BodyFatCalculator(context).buildIndicator(m, null).getLevel());   // woman: standard 21-31
        assertEquals(1, new SkeletalMuscleEvaluator(context).buildIndicator(m, null).getLevel());   // woman: standard 40-50 %
        assertEquals(1, new SubcutaneousFatEvaluator(context).buildIndicator(m, null).getLevel());  // woman: standard 18.5-26.7
        m.setWeight(50f);
        m.setBodyfat(19f);                                     // 9.5 kg of fat at a normal 19 %: no very-low band
        assertEquals(4, new BodyFatMassEvaluator(context).buildIndicator(m, null).getBoundaries().length);
        m.setWeight(70f);
        m.setBodyfat(8f);
        ReportItemData veryLow = new BodyFatEvaluator(context).buildIndicator(m, null);      // women below 10 % get a sixth band
        assertEquals(5, veryLow.getBoundaries().length);
        assertEquals(0, veryLow.getLevel());

        assertEquals(100f, BodyFatCalculator.calcBodyFatScore(16f, 1), 0f);
        assertEquals(100f, BodyFatCalculator.calcBodyFatScore(26f, 0), 0f);
        assertEquals(50f, BodyFatCalculator.calcBodyFatScore(46f, 1), 0f);
        assertEquals(10f, BodyFatCalculator.calcBodyFatScore(4f, 1), 0f);
        assertEquals(0f, BodyFatCalculator.calcBodyFatScore(0f, 1), 0f);
        // standard weight: 0.7 × (h − 80) for men, 0.45 × (1.37 h − 110) for women
        assertEquals(66.5f, WeightEvaluator.calcReferenceWeight(1, 175), 0.01f);
        assertEquals(58.39f, WeightEvaluator.calcReferenceWeight(0, 175), 0.01f);
        // a measured 165 cm sets the standard weight (52.2 kg): 70 kg is above 1.2 times it
        m.setStature(165.0);
        assertEquals(4, new WeightCalculator(context).buildIndicator(m, null).getLevel());
        // in lb the bone bar's ends stay in kg, like its value and boundaries
        com.torravel.foreign.measure.MeasureUnitUtils.setCurrentUnit(2);
        assertEquals(5.4f, new BoneAgeCalculator(context).buildIndicator(m, null).getEndValue(), 0f);
    }

    @Test
    public void bmiScoreSteps() {
        assertEquals(100f, BmiIndicator.calcBmiScore(67.375f, 175f), 0f);   // BMI 22
        assertEquals(50f, BmiIndicator.calcBmiScore(110f, 175f), 0f);       // BMI 35.9
        assertEquals(40f, BmiIndicator.calcBmiScore(40f, 175f), 0f);        // BMI 13.1
    }

    @Test
    public void bodyAgeAndMetabolismFollowAge() {
        MeasuredDataModel m = IndicatorReportTest.record("QN-Scale");
        m.setWeight(30f);                                      // 45 % of standard weight adds 8 years
        assertEquals(38, BodyAgeIndicator.calcBodyAge(m));
        java.util.Calendar birth = java.util.Calendar.getInstance();
        birth.add(java.util.Calendar.YEAR, -12);
        m.setBirthday(birth.getTime());
        assertEquals(20, BodyAgeIndicator.calcBodyAge(m));     // 12 + 8
        m.setWeight(70f);
        assertEquals(18, BodyAgeIndicator.calcBodyAge(m));     // never below 18

        // the body age indicator is standard while body age is at most the real age (30)
        MeasuredDataModel r = IndicatorReportTest.record("QN-Scale");
        r.setBodyage(33);
        ReportItemData older = new BodyAgeIndicator(context).buildIndicator(r, null);
        assertEquals(1, older.getLevel());
        assertEquals(3f, older.getDifValue(), 0f);
        r.setBodyage(28);
        assertEquals(0, new BodyAgeIndicator(context).buildIndicator(r, null).getLevel());

        BmrIndicator bmr = new BmrIndicator(context);
        assertEquals(37.7f, bmr.getBmrFactor(1, 30), 0f);
        assertEquals(37.9f, bmr.getBmrFactor(1, 31), 0f);
        assertEquals(35.0f, bmr.getBmrFactor(0, 30), 0f);
    }

    private static List<Integer> types(IndicatorBuilder b) {
        List<Integer> t = new ArrayList<>();
        for (ReportItemData i : b.indicators) t.add(i.getType());
        return t;
    }

    @Test
    public void sourceOneRecordsStayBehindTheRestriction() {
        UserModel owner = new UserModel();
        owner.serverId = 41;
        UserManager.INSTANCE.setSelectedUser(owner);
        MeasuredDataModel m = IndicatorReportTest.record("QN-Scale");
        m.setSourceType(1);
        DeviceInfoModel device = DeviceInfoModel.createFull("QN-Scale", "0001");

        assertTrue(IndexSettings.isRestrictionEnabled());
        assertEquals(List.of(2, 3), types(new IndicatorBuilder(m, device, context)));
        // the user's flag keeps weight, BMI, body fat, muscle mass and water, all restricted
        ConfigStore.INSTANCE.put(SessionState.INSTANCE.getConfigKey(), true, 41L, 1);
        IndicatorBuilder flagged = new IndicatorBuilder(m, device, context);
        assertEquals(List.of(2, 3, 4, 9, 7), types(flagged));
        assertTrue(flagged.getIndicatorByType(9).getRestricted());
        // unlocked, a device that shows all indexes shows the record in full; others keep weight and BMI
        ConfigStore.INSTANCE.put(IndexSettings.KEY_UNLOCKED, true, 0L, 1);
        assertEquals(List.of(2, 3), types(new IndicatorBuilder(m, device, context)));
        device.reportType = 1;
        assertEquals(List.of(2, 3, 4, 19, 9, 7, 21), types(new IndicatorBuilder(m, device, context)));
    }
}
