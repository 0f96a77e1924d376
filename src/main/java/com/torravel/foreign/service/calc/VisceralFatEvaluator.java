/*
 * Builds the visceral fat report item. The model's visfat value is shown without a unit on a fixed
 * 0–20 span. It is graded against cut-offs 9 and 14 through setLevelByThresholds, not the
 * direction-based grading used by the sibling evaluators. VisceralFatDetailEvaluator extends this
 * class and inherits its type, title, description, icon and maximum.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class VisceralFatEvaluator extends IndexCalculator {
    @Override
    public ReportItemData buildIndicator(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
        ReportItemData item = new ReportItemData();
        // No unit is set here, unlike the percentage and weight evaluators.
        item.setValueType(1);
        item.setValue(model.getVisfat());
        item.setStartValue(0.0f);
        item.setEndValue(20.0f);
        float[] et = {9.0f, 14.0f};
        item.setValueType(1);
        // The final argument here is 0, while the direction-based calls in the sibling evaluators
        // pass 1 or 2.
        setLevelByThresholds(item, et, model.getVisfat(), 0);
        item.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_visfat));
        return item;
    }

    @Override
    public String[] getLevelNames() {
        String qualify = context.getResources().getString(R.string.scale_target_qualified);
        String highExceed = context.getResources().getString(R.string.scale_target_hight);
        String exceed = context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard);
        // The three names cover the bands formed by the two cut-offs, in order: qualified, high
        // and seriously exceeding.
        return new String[]{qualify, highExceed, exceed};
    }

    public VisceralFatEvaluator(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public int getTitleResId() {
        return R.string.visfat;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_visfat;
    }

    public int getMaxValue() {
        return 18;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_visfat;
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_2;
    }
}
