package com.torravel.foreign.service.calc;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import report.IndicatorData;

/**
 * Scores body fat percentage. It uses three sex-specific boundaries, giving four bands that match
 * the four level names.
 */
public class BodyFatCalculator extends BodyFatBaseCalculator {
    @Override
    public IndicatorData buildIndicator(MeasuredDataModel model, DeviceInfoModel DeviceInfoModel) {
        IndicatorData result = new IndicatorData();
        result.setType(4);
        result.setUnit("%");
        result.setValue(model.getBodyFat());
        // The bar spans 5–75%, no matter what sex the user is.
        result.setMinValue(5f);
        result.setMaxValue(75f);

        // The raw, unrounded body fat value is scored. For example, a male at 23% falls between
        // the second boundary (21) and the third (26).
        applyBoundaries(result, model.isMale() ? new float[]{11f, 21f, 26f} : new float[]{21f, 31f, 36f}, new int[]{1, 0, 0}, model.getBodyFat(), 1);
        result.setStandardText(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
        return result;
    }

    @Override
    public String[] getLevelNames() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)
        };
    }

    public BodyFatCalculator(Context context) {
        super(context);
    }

    @Override
    public int getBarDrawable() {
        return R.drawable.bar4;
    }

}
