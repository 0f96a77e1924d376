/*
 * Variant of the water rate item. For codes other than 1 it lowers the lower cut-off from 55 to 50
 * and keeps the same spans. It also changes the flag rule, the level names and the bar, while
 * type, title, description and icon come from WaterRateEvaluator.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class WaterRateVariantEvaluator extends WaterRateEvaluator {
    @Override
    public ReportItemData buildIndicator(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
        ReportItemData item = new ReportItemData();
        item.setUnit("%");
        item.setValue(model.getWater());
        float[] et;
        if ((model.getGender() != 1)) {
            item.setStartValue(27.5f);
            item.setEndValue(130.0f);
            // This lower cut-off is the only threshold that differs from the parent.
            et = new float[]{50.0f, 65.0f};
        } else {
            item.setStartValue(22.5f);
            item.setEndValue(120.0f);
            et = new float[]{45.0f, 60.0f};
        }
        setLevelWithDirections(item, et, new int[]{1, 0}, model.getWater(), 1);
        // Unlike the parent, only level 1 sets the flag; that level is the middle band, named by
        // the normality string.
        item.setWeightScaleData(item.getLevel() == 1);
        item.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_water));
        return item;
    }

    @Override
    public String[] getLevelNames() {
        String lowestr = context.getResources().getString(R.string.scale_target_low);
        String qualify = context.getResources().getString(R.string.normality);
        String strong = context.getResources().getString(R.string.scale_target_hight);
        // The upper band is named high here, where the parent names it enough.
        return new String[]{lowestr, qualify, strong};
    }

    public WaterRateVariantEvaluator(Context context) {
        super(context);
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar_water;
    }
}
