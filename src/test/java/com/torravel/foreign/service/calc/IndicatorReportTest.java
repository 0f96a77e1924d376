/*
 * Robolectric tests of IndicatorBuilder on one MeasuredDataModel and a DeviceInfoModel, reading
 * the types, values, levels and visibility of the resulting ReportItemData. record builds the
 * shared measurement: a 30-year-old man, 175 cm, 70 kg, 20 % fat, resistance 500. It is also used
 * by BodyCompositionFormulaTest. The tests vary the record to cover a full scale record, a record
 * with resistance 0, and a typed-in record whose restriction data type 1 lifts.
 */
package com.torravel.foreign.service.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import indicator.IndicatorBuilder;
import report.ReportItemData;

/** The report of one stored measurement, as IndicatorBuilder builds it. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorReportTest {
    /**
     * The application context supplies the strings the indicator names and level names are
     * compared with.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    static MeasuredDataModel record(String scaleName) {
        MeasuredDataModel m = new MeasuredDataModel();
        m.setId(7);
        m.setScaleName(scaleName);
        m.setGender(1);
        m.setHeight(175);
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        // The extra day puts the birthday in the past, so the age counts as a full 30 years, not
        // 29.
        birth.add(Calendar.DAY_OF_MONTH, -1);
        m.setBirthday(birth.getTime());
        m.setWeight(70f);
        m.setBmi(22.9f);
        m.setBodyfat(20f);
        m.setWater(55f);
        m.setSinew(50f);
        m.setResistance(500);
        return m;
    }

    private static List<Integer> types(IndicatorBuilder b) {
        List<Integer> types = new ArrayList<>();
        // Reads the builder's indicators field directly, keeping the order the report shows.
        for (ReportItemData i : b.indicators) types.add(i.getType());
        return types;
    }

    @Test
    public void reportListsTheDeviceIndicatorsWithLevelsAndColours() {
        // Sets kg before building so the weight item's unit reads "kg".
        ConfigStore.INSTANCE.put("unit_weight", 1, 0L, 1);     // kg
        IndicatorBuilder report = new IndicatorBuilder(record("QN-Scale"), DeviceInfoModel.createFull("QN-Scale", "0001"), context);

        // weight, BMI, body fat and fat mass, muscle mass, water rate and water mass (lean mass follows an owner's switch)
        assertEquals(List.of(2, 3, 4, 19, 9, 7, 21), types(report));
        ReportItemData weight = report.getIndicatorByType(2);
        assertEquals(70f, weight.getValue(), 0f);
        assertEquals("kg", weight.getUnit());
        assertEquals(context.getString(R.string.weight), weight.getName());
        assertEquals(2, weight.getLevel());                 // 59.9 <= 70 < 73.2 for a 175 cm man
        assertTrue(weight.isStand());
        assertEquals(0f, weight.getDifValue(), 0f);
        assertEquals(R.drawable.bar5, weight.getBarResId());
        assertEquals(weight.getColors()[2], weight.getPointerColor());
        // 180 is the upper end of the weight item's bar.
        assertEquals(180f, weight.getEndValue(), 0f);
        assertTrue(weight.getVisible());
        ReportItemData bmi = report.getIndicatorByType(3);
        assertEquals(1, bmi.getLevel());
        assertEquals(context.getString(R.string.scale_target_qualified), bmi.getLevelName());
        assertNull(report.getIndicatorByType(6));            // the device has no visceral fat index
    }

    @Test
    public void weightOnlyRecordKeepsWeightBmiAndBodyFat() {
        MeasuredDataModel m = record("QN-Scale");
        // Resistance 0 marks a weight-only record: the list shrinks to weight, BMI and body fat,
        // and body fat is kept but not visible.
        m.setResistance(0);
        IndicatorBuilder report = new IndicatorBuilder(m, DeviceInfoModel.createFull("QN-Scale", "0001"), context);
        assertEquals(List.of(2, 3, 4), types(report));
        assertFalse(report.getIndicatorByType(4).getVisible());
    }

    @Test
    public void restrictedManualRecordKeepsOnlyWeightAndBmiUntilUnlocked() {
        MeasuredDataModel m = record("MANUALINPUT");
        IndicatorBuilder report = new IndicatorBuilder(m, DeviceInfoModel.createFull("MANUALINPUT", "0000"), context);
        // A typed-in record keeps only weight and BMI, and its weight item is marked restricted.
        assertEquals(List.of(2, 3), types(report));
        assertTrue(report.getIndicatorByType(2).getRestricted());

        // The same record is reused; only the data type changes, and body fat (type 4) then
        // appears.
        m.setDataType(1);      // data type 1 skips the restriction
        assertNotNull(new IndicatorBuilder(m, DeviceInfoModel.createFull("MANUALINPUT", "0000"), context).getIndicatorByType(4));
    }
}
