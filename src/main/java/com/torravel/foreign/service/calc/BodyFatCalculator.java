/*
 * Produces the body fat percentage report item and a standalone body fat score. buildIndicator
 * picks gender-specific cut points, hands them to the inherited setLevelWithDirections to set the
 * level, and attaches the description text. The static score compares the reading against a single
 * gender standard and hands partial cases to BodyCompositionCalc.calcScore. The remaining
 * overrides supply type code 4, the icon, title, description and bar image, and four level names.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;


/*
*
* 体脂率
* */
public class BodyFatCalculator extends IndexCalculator {
    public BodyFatCalculator(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_bodyfat;
    }

    @Override
    public int getTitleResId() {
        return R.string.bodyfat;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_bodyfat;
    }

    /**
     * Ideal percentages for calcBodyFatScore: sex code 1 picks 16, and any other code picks 26.
     */
    public static final float maleStandard = 16f;
    public static final float femaleStandard = 26f;
    /**
     * Outer bounds for the score. A positive reading at or below 5 scores a flat 10, and a reading
     * above 45 scores a flat 50. Between them, calcScore is given the standard, the reading and
     * the nearer bound.
     */
    public static final float lowMargin = 5f;
    public static final float highMargin = 45f;

    public static float calcBodyFatScore(float bodyFat, int sex) {
        float standard = sex == 1 ? maleStandard : femaleStandard;
        float score = 0;
        // A score of 100 needs an exact float match. A male reading of 16.0 scores 100, but 16.01
        // goes through calcScore against 45.
        if (bodyFat == standard) {
            score = 100;
        } else if (bodyFat > standard) {
            if (bodyFat > highMargin) {
                score = 50;
            } else {
                score = BodyCompositionCalc.calcScore(standard, bodyFat, highMargin);
            }
        } else {
            // A reading of zero or below fails the inner check and keeps the initial score of 0.
            if (bodyFat <= lowMargin) {
                if (0 < bodyFat && bodyFat <= lowMargin) {
                    score = 10;
                }
            } else {
                score = BodyCompositionCalc.calcScore(standard, bodyFat, lowMargin);
            }
        }
        return score;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel paramMeasuredDataModel, DeviceInfoModel deviceInfoModel) {
        ReportItemData indexItem = new ReportItemData();
        indexItem.setUnit("%");
        indexItem.setValue(paramMeasuredDataModel.getBodyFat());
        indexItem.setStartValue(5f);
        indexItem.setEndValue(75f);

        float[] standards;
        // Gender 1 uses 11, 21 and 26 percent, and any other value uses 21, 31 and 36. Either way
        // this gives four bands for the four level names.
        if ((paramMeasuredDataModel.getGender() == 1)) {
            standards = new float[]{11f, 21f, 26f};
        } else {
            standards = new float[]{21f, 31f, 36f};
        }
        setLevelWithDirections(indexItem, standards, new int[]{1, 0, 0}, paramMeasuredDataModel.getBodyFat(), 1);
        indexItem.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));

        return indexItem;
    }

    @Override
    public String[] getLevelNames() {
        String[] levels = {
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)
        };
        return levels;

    }

    @Override
    public int getBarResId() {
        return R.drawable.bar4;
    }
}
