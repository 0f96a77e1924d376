/*
 * Builds the basal metabolic rate item. The measured BMR is compared with a reference computed
 * from height, weight and a factor that depends on age and gender, and the item is standard when
 * the measured value reaches that reference. calcEnergyExpenditure and getBmrFactor together
 * produce the reference. calcLeanBmr is a separate estimate based on body fat.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;
import android.graphics.Color;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import numberutil.NumberUtils;

public class BmrIndicator extends IndexCalculator {
    public BmrIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measureData, DeviceInfoModel deviceInfoModel) {
        float bmr = measureData.getBmr();
        ReportItemData indexInfo = new ReportItemData();
        indexInfo.setValue(bmr);
        indexInfo.setUnit("kcal");

        indexInfo.setValueType(1);
        indexInfo.setStartValue(0);
        indexInfo.setEndValue(3000);
        // The reference is rounded to whole kcal and becomes the only boundary. For example,
        // gender 1, age 30, 175 cm and 70 kg gives (1.0675 + 0.896 - 0.1529) * 24 * 37.7 - 80 ≈
        // 1558.2, which rounds to 1558.
        float standardBmr = (int) NumberUtils.roundDouble(
                calcEnergyExpenditure(measureData, getBmrFactor(measureData.getGender(), measureData.getAge())), 0);
        indexInfo.setBoundaries(new float[]{standardBmr});
        indexInfo.setStandIndex(1);
        //基础代谢能耗高于标准为"合格"
        if (bmr >= standardBmr) {
            indexInfo.setLevel(1);
        } else {
            //低于标准为"偏低"
            indexInfo.setLevel(0);
        }
        indexInfo.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmr));
        // isStand is read back from the item after the level and stand index have been set,
        // instead of being recomputed from bmr here. The difference shown is the distance between
        // the raw value and the reference.
        if(indexInfo.isStand()){
            indexInfo.setPointerColor(Color.argb(255,99,201,23));
            indexInfo.setDifValue(0);
        }else{
            indexInfo.setPointerColor(Color.argb(255,255,192,40));
            indexInfo.setDifValue(Math.abs(indexInfo.getValueRaw()-standardBmr));
        }
        return indexInfo;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar2_2;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_bmr;
    }


    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_noStandard),
                context.getResources().getString(R.string.scale_target_standard)
        };
    }

    @Override
    public int getTitleResId() {
        return R.string.bmr;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_bmr;
    }

    @Override
    public int getType() {
        return 12;
    }

    public static float calcEnergyExpenditure(MeasuredDataModel measurementData, float bmrFactor) {
        //优先使用精确身高
        float height = measurementData.getStature() > 0 ? (float) measurementData.getStature() : measurementData.getHeight();
        float wy = measurementData.getWeight();
        return (float) ((height * 0.0061 + wy * 0.0128 - 0.1529) * 24 * bmrFactor - 80);
    }

    public static float calcLeanBmr(MeasuredDataModel data) {
        // Works from the non-fat share of weight. For example, 70 kg at 20% fat gives 80 * 21.6 *
        // 70 / 100 + 370 = 1579.6.
        return (100f - data.getBodyFat()) * 21.6f * data.getWeight() / 100f + 370f;
    }

    /**
     * Gender 1 uses the first table and any other gender value uses the second. Ages are matched
     * against upper bounds of 15, 17, 19, 30, 40 and 50, and older ages take the last entry, so
     * gender 1 at age 31 gives 37.9.
     */
    protected float getBmrFactor(int sex, int age) {
        float i;
        if (sex == 1) {
            if (age <= 15) {
                i = 46.7f;
            } else if (age <= 17) {
                i = 46.2f;
            } else if (age <= 19) {
                i = 39.7f;
            } else if (age <= 30) {
                i = 37.7f;
            } else if (age <= 40) {
                i = 37.9f;
            } else if (age <= 50) {
                i = 36.8f;
            } else {
                i = 35.6f;
            }
        } else if (age <= 15) {
            i = 41.2f;
        } else if (age <= 17) {
            i = 43.4f;
        } else if (age <= 19) {
            i = 36.8f;
        } else if (age <= 30) {
            i = 35.0f;
        } else if (age <= 40) {
            i = 35.0f;
        } else if (age <= 50) {
            i = 34.0f;
        } else {
            i = 33.1f;
        }
        return i;

    }
}
