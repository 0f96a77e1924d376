package com.torravel.foreign.service.calc.eight;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.VisceralFatEvaluator;

import report.ReportItem;

/**
 * 内脏脂肪
 */
public class VisceralFatCalc extends VisceralFatEvaluator {
    public VisceralFatCalc(Context c) {
        super(c);
    }

    @Override
    public int getBarDrawableRes() {
        return R.drawable.bar3_1;
    }

    @Override
    public ReportItem buildReportItem(MeasuredDataModel m, DeviceInfoModel d) {
        ReportItem v = new ReportItem();


        v.setValueType(1);
        v.setValue(m.getVisceralFat());

        //等级范围
        v.setStartValue(0);
        // The bar uses a fixed scale from 0 to 20.
        v.setEndValue(20);
        // The boundaries are compared against the raw visceral-fat value and, unlike the other
        // items, depend on neither gender nor weight.
        float[] ranges = {1, 9};
        v.setValueType(1);
        setNumberLevel(v, ranges, m.getVisceralFat(), 0);

        v.setTextInfo(c.getResources().getString(R.string.AnalysisReportViewController_standand_visfat));

        return v;
    }

    @Override
    public String[] getLevelTexts() {
        String[] levelText = new String[3];
        levelText[0] = c.getResources().getString(R.string.substandard);
        levelText[1] = c.getResources().getString(R.string.scale_target_qualified);
        levelText[2] = c.getResources().getString(R.string.overproof);
        return levelText;
    }
}
