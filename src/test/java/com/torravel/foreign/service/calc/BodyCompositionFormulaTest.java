package com.torravel.foreign.service.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The score and the derived values of one measurement (a 30-year-old man, 175 cm, 70 kg, 20 % fat). */
@RunWith(RobolectricTestRunner.class)
public class BodyCompositionFormulaTest {

    @Test
    public void scoreAndDerivedValuesOfAMeasurement() {
        MeasuredDataModel m = IndicatorReportTest.record("QN-Scale");

        assertEquals(22.9f, BmiIndicator.calcBmi(70f, 175f), 0f);
        // mean of the weight (91.2), body fat (93.1) and BMI (96.5) scores
        assertEquals(93.6f, BodyCompositionCalc.calcIndexScore(m), 0f);
        assertEquals(56f, FatFreeWeightCalculator.calcFatFreeWeight(m), 0f);
        assertEquals(1579.6f, BmrIndicator.calcLeanBmr(m), 0.01f);
        assertEquals(1558f, BmrIndicator.calcEnergyExpenditure(m, 37.7f), 1f);
        assertEquals(30, BodyAgeIndicator.calcBodyAge(m));   // 105 % of standard weight adds no years
        assertEquals(1000, EnergyConverter.toKcal(4185f));
        assertEquals(4185, EnergyConverter.toKj(1000f));
        // the body shape H5 pages show: normal fat and normal BMI is shape 4, "Normal"
        assertEquals(4, BodyShapeCalculator.calcBodyShape(20f, 22.9f, 1));
        assertEquals(3, BodyShapeCalculator.getBodyShapeIndex(20, 22.9, 1));
        // a measured stature counts instead of the profile height
        m.setHeight(165);
        float at165 = BodyCompositionCalc.calcIndexScore(m);
        m.setHeight(175);
        m.setStature(165.0);
        assertEquals(at165, BodyCompositionCalc.calcIndexScore(m), 0f);
    }

    @Test
    public void fillCompositionEstimatesTheBodyFromWeightHeightAndAge() {
        MeasuredDataModel m = IndicatorReportTest.record("QN-Scale");
        m.setBodyfat(0f);
        m.setWater(0f);
        m.setBone(2.8f);
        BodyCompositionCalc.fillComposition(m);

        float fat = m.getBodyFat();
        assertTrue("body fat " + fat, fat > 5 && fat < 50);
        assertEquals(70f * (1 - fat / 100f), m.getFatFreeWeight(), 0.06f);
        assertTrue(m.getWater() > 0 && m.getMuscle() > 0 && m.getSubfat() > 0);
    }
}
