/*
 * Refines the visceral fat item with a four-band grading: three cut-offs instead of two, its own
 * level names and bar, plus a flag and a difference value set from the resulting level. Type,
 * title, description, icon and maximum are inherited from VisceralFatEvaluator.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class VisceralFatDetailEvaluator extends VisceralFatEvaluator {
    @Override
    public ReportItemData buildIndicator(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
        ReportItemData item = new ReportItemData();
        // Type 6 is the same value the inherited getType returns.
        item.setType(6);
        item.setValueType(1);
        item.setValue(model.getVisfat());
        item.setStartValue(0.0f);
        item.setEndValue(20.0f);
        // Three cut-offs need three direction codes, and getLevelNames returns four names for the
        // bands they form.
        float[] et = {6.0f, 11.0f, 15.0f};
        int[] blockTypes = {0, 0, 1};
        item.setValueType(1);
        setLevelWithDirections(item, et, blockTypes, model.getVisfat(), 1);
        // Only levels 0 and 1, named excellent and acceptable, set the flag. This reads
        // item.getLevel(), so it must follow the grading call.
        item.setWeightScaleData(item.getLevel() <= 1);
        item.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_visfat));
        if (item.getLevel() > 1) {
            // 11 is the middle cut-off. Visfat 13 at level 2 gives a difference of 2, while levels
            // 0 and 1 record 0.
            item.setDifValue(Math.abs(model.getVisfat() - 11));
        } else {
            item.setDifValue(0.0f);
        }
        return item;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_excellent),
                context.getResources().getString(R.string.scale_target_acceptable),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.scale_target_severely_high)};
    }

    public VisceralFatDetailEvaluator(Context context) {
        super(context);
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar_visfat;
    }
}
