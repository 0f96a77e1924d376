/*
 * Turns one measurement into the balance report item. It computes a signed difference from the
 * weight fields, shows it in the user's basic weight unit, and sorts it into one of three bands
 * around zero, each with its own label and pointer color. The other overrides return fixed
 * resources and type code 17. Bar and description resources are 0 and the level-name list is
 * empty, so the item has no level bar.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


public class BalanceIndicator extends IndexCalculator {
    public BalanceIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measureData, DeviceInfoModel deviceInfoModel) {
        ReportItemData indexInfo = new ReportItemData();
        float value = measureData.getWeight() - measureData.getLeftWeight() - measureData.getLeftWeight();
        indexInfo.setUnit(WeightUnitHelper.getBasicUnitLabel(context));
        indexInfo.setValue(value);
        // The band edges are inclusive, so exactly 5 or -5 counts as balanced, while -5.2 goes to
        // the left branch. Every branch marks the item valid. A NaN value fails all three tests
        // and leaves the item with no label, no color and no validity set.
        if (value >= -5 && value <= 5) {
            //均衡
            indexInfo.setTextInfo(context.getResources().getString(R.string.stand_balabce));
            indexInfo.setPointerColor(IndexCalculator.colorPaleGreen);
            indexInfo.setValid(true);
        } else if (value < -5) {
            indexInfo.setTextInfo(context.getResources().getString(R.string.stand_left));
            indexInfo.setPointerColor(IndexCalculator.colorOrange);
            indexInfo.setValid(true);
        } else if (value > 5) {
            //偏右
            indexInfo.setTextInfo(context.getResources().getString(R.string.stand_ringht));
            indexInfo.setPointerColor(IndexCalculator.colorOrange);
            indexInfo.setValid(true);
        }

        return indexInfo;
    }

    @Override
    public int getBarResId() {
        return 0;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_degree_balance;
    }


    @Override
    public String[] getLevelNames() {
        return new String[0];
    }

    @Override
    public int getTitleResId() {
        return R.string.index_balance;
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
