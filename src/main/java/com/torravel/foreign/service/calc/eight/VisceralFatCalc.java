/*
 * Builds the visceral fat report item. The measured visfat value is shown unchanged, with no unit,
 * on a fixed 0 to 20 gauge. Its level comes from setLevelByThresholds with the fixed bounds 1 and
 * 9, not from anything derived from the person. getLevelNames gives three labels, one for each
 * band those two bounds mark out.
 */
package com.torravel.foreign.service.calc.eight;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.VisceralFatEvaluator;


/**
 * 内脏脂肪
 */
public class VisceralFatCalc extends VisceralFatEvaluator {
    public VisceralFatCalc(Context c) {
        super(c);
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel m, DeviceInfoModel d) {
        ReportItemData v = new ReportItemData();


        v.setValueType(1);
        v.setValue(m.getVisfat());

        //等级范围
        v.setStartValue(0);
        v.setEndValue(20);
        // These bounds do not depend on gender, weight or height, so every measurement is judged
        // against the same pair.
        float[] ranges = {1, 9};
        v.setValueType(1);
        setLevelByThresholds(v, ranges, m.getVisfat(), 0);

        v.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_visfat));

        return v;
    }

    @Override
    public String[] getLevelNames() {
        String[] levelText = new String[3];
        levelText[0] = context.getResources().getString(R.string.substandard);
        levelText[1] = context.getResources().getString(R.string.scale_target_qualified);
        levelText[2] = context.getResources().getString(R.string.overproof);
        return levelText;
    }
}
