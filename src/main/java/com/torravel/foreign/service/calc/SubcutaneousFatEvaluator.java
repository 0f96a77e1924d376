/*
 * Builds the subcutaneous fat report item from the rate already stored in the model. It grades
 * that rate against two fixed percentage cut-offs picked by gender code. A static helper also
 * derives such a rate from weight, body fat and visceral fat, but buildIndicator does not call it.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class SubcutaneousFatEvaluator extends IndexCalculator {
    /**
     * Subcutaneous fat rate (%): the body fat mass less the visceral fat, as a share of weight.
     */
    public static float calcSubcutaneousFat(MeasuredDataModel data) {
        // Example: weight 70, body fat 20 and visfat 4 give 70 × 20 / 100 = 14, then 14 − 4 = 10,
        // then 10 / 70 × 100 ≈ 14.3. This is float arithmetic, so a weight of zero yields NaN or
        // infinity instead of throwing.
        return (data.getWeight() * data.getBodyFat() / 100f - data.getVisfat()) / data.getWeight() * 100f;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
        ReportItemData item = new ReportItemData();
        item.setUnit("%");
        // The displayed and graded value is model.getSubfat(), not the result of
        // calcSubcutaneousFat.
        item.setValue(model.getSubfat());
        float[] et;
        // Men get lower cut-offs and a narrower span than women here.
        if ((model.getGender() == 1)) {
            // Spans run from half the lower cut-off to twice the upper one: 8.6/2 = 4.3 and 16.7×2
            // = 33.4 for men, 18.5/2 = 9.25 and 26.7×2 = 53.4 for women.
            item.setStartValue(4.3f);
            item.setEndValue(33.4f);
            et = new float[]{8.6f, 16.7f};
        } else {
            item.setStartValue(9.25f);
            item.setEndValue(53.4f);
            et = new float[]{18.5f, 26.7f};
        }
        // Direction codes 1 and 0 and the final argument 1 match the skeletal muscle and water
        // evaluators, which also use two cut-offs.
        setLevelWithDirections(item, et, new int[]{1, 0}, model.getSubfat(), 1);
        item.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_subfat));
        return item;
    }

    @Override
    public String[] getLevelNames() {
        String lowstr = context.getResources().getString(R.string.scale_target_low);
        String qualify = context.getResources().getString(R.string.scale_target_qualified);
        String unqualify = context.getResources().getString(R.string.scale_target_hight);
        return new String[]{lowstr, qualify, unqualify};
    }

    public SubcutaneousFatEvaluator(Context context) {
        super(context);
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public int getTitleResId() {
        return R.string.subfat;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_subfat;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_subfat;
    }
}
