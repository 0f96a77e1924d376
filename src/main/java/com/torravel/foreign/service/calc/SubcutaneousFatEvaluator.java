package com.torravel.foreign.service.calc;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

public class SubcutaneousFatEvaluator extends IndexCalculator {
    @Override
    public ReportData.ReportItem buildReportItem(MeasuredDataModel model, DeviceInfoModel deviceInfo) {
        ReportData.ReportItem item = new ReportData.ReportItem();
        item.setUnit("%");
        item.setValue(model.getSubcutaneousFat());
        float[] et;
        // Women get lower cut-offs and a narrower span than men here.
        if (model.isFemale()) {
            // Spans run from half the lower cut-off to twice the upper one: 8.6/2 = 4.3 and 16.7×2
            // = 33.4 for women, 18.5/2 = 9.25 and 26.7×2 = 53.4 for men.
            item.setStartValue(4.3f);
            item.setEndValue(33.4f);
            et = new float[]{8.6f, 16.7f};
        } else {
            item.setStartValue(9.25f);
            item.setEndValue(53.4f);
            et = new float[]{18.5f, 26.7f};
        }
        // Two cut-offs give the three bands named in getLevelLabels.
        assignLevelByBlocks(item, et, new int[]{1, 0}, model.getSubcutaneousFat(), 1);
        item.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_subfat));
        return item;
    }

    @Override
    public String[] getLevelLabels() {
        String lowstr = context.getResources().getString(R.string.scale_target_low);
        String qualify = context.getResources().getString(R.string.scale_target_qualified);
        String unqualify = context.getResources().getString(R.string.scale_target_hight);
        return new String[]{lowstr, qualify, unqualify};
    }

    public SubcutaneousFatEvaluator(Context context) {
        super(context);
    }

    @Override
    public int getBarDrawableRes() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getTypeId() {
        return 5;
    }

    @Override
    public int getTitleRes() {
        return R.string.subfat;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.AnalysisReportViewController_standand_subfat;
    }

    @Override
    public int getReportDrawableRes() {
        return R.drawable.report_subfat;
    }
}
