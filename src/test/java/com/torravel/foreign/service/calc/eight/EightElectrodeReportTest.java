/*
 * Builds one eight-electrode record for a 30-year-old man of 175 cm and 70 kg with per-limb muscle
 * values, runs it through the report builder with a device whose muscle, skeletal muscle index and
 * bone flags are set, and checks the indicators that come out. The limb values feed the skeletal
 * muscle index, while weight and bone minerals are judged against eight-electrode bands built from
 * the standard weight.
 */
package com.torravel.foreign.service.calc.eight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import indicator.IndicatorBuilder;
import report.ReportItemData;

/** An eight-electrode measurement is scored by the eight-electrode calculators and its segments. */
@RunWith(RobolectricTestRunner.class)
public class EightElectrodeReportTest {

    @Test
    public void segmentsGiveTheMuscleIndexAndEightElectrodeBands() {
        Context context = RuntimeEnvironment.getApplication();
        MeasuredDataModel m = new MeasuredDataModel();
        m.setId(3);
        m.setScaleName("QN-Eight");
        m.setGender(1);
        // Height is in cm; the index divides by its square in metres, 1.75² = 3.0625.
        m.setHeight(175);
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        m.setBirthday(birth.getTime());
        m.setWeight(70f);
        m.setBmi(22.9f);
        m.setBodyfat(20f);
        m.setMuscle(45f);
        m.setBone(3.1f);
        m.setResistance(480);
        // The index sums the four limb values only, 23 kg here, so 23 / 3.0625 = 7.51; the trunk
        // value is not part of that sum.
        m.setSinewLeftArm(2.5);
        m.setSinewRightArm(2.5);
        m.setSinewLeftLeg(9.0);
        m.setSinewRightLeg(9.0);
        m.setSinewTrunk(24.0);
        DeviceInfoModel device = DeviceInfoModel.createFull("QN-Eight", "0008");
        device.muscle = 1;
        device.skeletalMuscleIndex = 1;
        device.bone = 1;

        IndicatorBuilder report = new IndicatorBuilder(m, device, context);

        List<Integer> types = new ArrayList<>();
        for (ReportItemData i : report.indicators) types.add(i.getType());
        // The collected list is the assertion message, so a failure shows which types the builder
        // did produce.
        assertTrue(types.toString(), types.containsAll(List.of(2, 3, 4, 8, 24)));
        // skeletal muscle index: (2.5 + 2.5 + 9 + 9) / 1.75² = 7.51, standard for a man (7 to 8.6)
        ReportItemData smi = report.getIndicatorByType(24);
        assertEquals(7.51f, smi.getValue(), 0.01f);
        assertEquals(1, smi.getLevel());
        // the eight-electrode weight band is 85 % to 115 % of the standard weight, three levels
        ReportItemData weight = report.getIndicatorByType(2);
        assertEquals(3, weight.getLevelNames().length);
        // With the standard weight 0.7 × (175 − 80) = 66.5 kg the band runs from 56.5 to 76.5 kg,
        // so 70 kg takes the middle of the three levels.
        assertEquals(1, weight.getLevel());
        // bone minerals (inorganic salt) against 0.05782 × standard weight ± 10 %: 3.46 to 4.23 kg for this man
        ReportItemData bone = report.getIndicatorByType(10);
        assertEquals(R.drawable.bar3_1, bone.getBarResId());
        // 3.1 kg is below the 3.46 kg lower end, so the level is 0, drawn on the three-part bar.
        assertEquals(0, bone.getLevel());
    }
}
