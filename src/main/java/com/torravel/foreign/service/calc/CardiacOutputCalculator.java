/*
 * Builds the cardiac output report item. It carries only the measured value and its unit: there
 * are no level bands, no bar and no description, just an icon and a title for the report row.
 */
package com.torravel.foreign.service.calc;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import report.ReportItemData;

/**
 * Cardiac output (type 17) in L/min, shown as measured without levels.
 */
public class CardiacOutputCalculator extends IndexCalculator {

    public CardiacOutputCalculator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportItemData item = new ReportItemData();
        item.setUnit("L/Min");
        // The value is set as measured, with no start or end value, so no range is given for it.
        item.setValue(measuredData.getCardiacOutput());
        return item;
    }

    @Override
    public String[] getLevelNames() {
        // An empty array means the item has no level names to show.
        return new String[0];
    }

    @Override
    public int getBarResId() {
        // 0 stands for no bar drawable, matching the absence of levels.
        return 0;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_heart_index;
    }

    @Override
    public int getTitleResId() {
        return R.string.report_cardiac_output;
    }

    @Override
    public int getDescriptionResId() {
        return 0;
    }

    @Override
    public int getType() {
        return 17;
    }
}
