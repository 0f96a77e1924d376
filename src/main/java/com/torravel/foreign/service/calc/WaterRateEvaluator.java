/*
 * Builds the body water rate report item. The model's water percentage is graded against two
 * cut-offs and a display span picked by gender code, and a flag is set from the resulting level.
 * WaterRateVariantEvaluator extends this class and reuses its type, title, description and icon.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class WaterRateEvaluator extends IndexCalculator {
    @Override
    public ReportItemData buildIndicator(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
        ReportItemData item = new ReportItemData();
        item.setUnit("%");
        item.setValue(model.getWater());
        float[] et;
        // Codes other than 1 take cut-offs 55 and 65, and code 1 takes 45 and 60. Each span runs
        // from half the lower cut-off to twice the upper: 27.5 to 130 and 22.5 to 120.
        if ((model.getGender() != 1)) {
            et = new float[]{55.0f, 65.0f};
            item.setStartValue(27.5f);
            item.setEndValue(130.0f);
        } else {
            et = new float[]{45.0f, 60.0f};
            item.setStartValue(22.5f);
            item.setEndValue(120.0f);
        }
        setLevelWithDirections(item, et, new int[]{1, 0}, model.getWater(), 1);
        // Every level above 0 sets the flag. This reads item.getLevel(), so it must follow the
        // grading call.
        item.setWeightScaleData(item.getLevel() > 0);
        item.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_water));
        return item;
    }

    @Override
    public String[] getLevelNames() {
        String lowstr = context.getResources().getString(R.string.scale_target_low);
        String qualify = context.getResources().getString(R.string.scale_target_qualified);
        String strong = context.getResources().getString(R.string.scale_target_enough);
        // The third band uses the enough string rather than high.
        return new String[]{lowstr, qualify, strong};
    }

    public WaterRateEvaluator(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public int getTitleResId() {
        return R.string.water;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_water;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_water;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_3;
    }
}
