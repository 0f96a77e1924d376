/*
 * Builds the protein percentage entry. The measured protein % is graded against a band of 90 % to
 * 110 % of a per-gender ratio expressed as a percentage. The scale ends depend on gender, and the
 * bar mark is shown only for a level above 0.
 */
package com.torravel.foreign.service.calc.eight;

import report.ReportItemData;

import android.content.Context;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.ProteinPercentCalculator;
import numberutil.NumberUtils;

public class EightProteinPercentCalculator extends ProteinPercentCalculator {

    public EightProteinPercentCalculator(Context context) {
        super(context);
    }

    @Override
    public int getBarResId() {
        return R.drawable.bar3_1;
    }

    @Override
    public String[] getLevelNames() {
        String[] result = new String[3];
        result[0] = context.getResources().getString(R.string.substandard);
        result[1] = context.getResources().getString(R.string.scale_target_qualified);
        result[2] = context.getResources().getString(R.string.overproof);
        return result;
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel mdm, DeviceInfoModel devInfoModel) {

        ReportItemData result = new ReportItemData();
        result.setUnit("%");
        result.setValue(mdm.getProtein());
        // The scale ends are 8 to 36 for gender 1 and 7 to 32 otherwise.
        if ((mdm.getGender() == 1)) {
            result.setStartValue(8);
            result.setEndValue(36);
        } else {
            result.setStartValue(7.0f);
            result.setEndValue(32);
        }
        float eiStand = getProteinRatio(mdm.getGender(), mdm.getHeight());
        // Multiplying the ratio by 100 turns it into a percentage. Gender 0 gives 13.734 to 16.786
        // and any other gender 15.1065 to 18.4635 before formatFloat. For example, 14 % is inside
        // the first band but below the second.
        float[] proteinStand = new float[]{NumberUtils.formatFloat(eiStand * 0.9f * 100),
                NumberUtils.formatFloat(eiStand * 1.1f * 100)};

        int[] proteinStandIndex = {1, 0};
        setLevelWithDirections(result, proteinStand, proteinStandIndex, mdm.getProtein(), 1);

        // The mark is hidden at level 0 and shown for any positive level.
        result.setShowMark(result.getLevel() > 0);
        result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_protein));
        return result;
    }


    /**
     * Uses the same two constants as the protein mass entry, chosen by gender alone; the height
     * argument does not change the value returned.
     */
    protected static float getProteinRatio(int gender, float height) {
        if (gender == 0) {
            return 0.15260f;
        } else {
            return 0.16785f;
        }
    }
}
