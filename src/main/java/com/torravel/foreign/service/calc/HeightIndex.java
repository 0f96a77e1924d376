/*
 * Builds the height report item with no levels: the measured centimetre height is converted to
 * inches only when the global unit setting is named "inch", labelled with that setting's name and
 * given a fixed pointer colour.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.MeasureSettings;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import unit.UnitConverter;

public class HeightIndex extends IndexCalculator {
    public HeightIndex(Context ctx) {
        super(ctx);
    }

    @Override
    public int getType() {
        return 18;
    }


    @Override
    public int getBarResId() {
        // applyColors has no case for 0 and throws for it, which is why the pointer colour is set
        // directly in buildIndicator.
        return 0;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_height;
    }

    @Override
    public int getTitleResId() {
        return R.string.RegisterViewController_height;
    }

    @Override
    public int getDescriptionResId() {
        return 0;
    }

    @Override
    public String[] getLevelNames() {
        return new String[0];
    }


    @Override
    public ReportItemData buildIndicator(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportItemData indicator = new ReportItemData();


        double heightInCM = measuredData.getHeight();
        MeasureSettings settings = MeasureSettings.instance;
        double value;
        // Any other unit name leaves the value in centimetres while still labelling it with that
        // name.
        if (settings.getUnitName().equals("inch")) {
            value = UnitConverter.toInches((float) heightInCM);
        } else {
            value = heightInCM;
        }
        indicator.setUnit(settings.getUnitName());
        indicator.setValue((float) value);

        indicator.setPointerColor(ContextCompat.getColor(context, R.color.color_FF88CC5A));
        return indicator;
    }

}
