/*
 * Builds the body-shape report item from body fat, BMI and gender. The shape number comes from the
 * scale SDK's BleScaleData and is shifted to a zero-based index. That index picks an icon, a
 * pointer colour and a label from three parallel nine-entry arrays. Labels live in a static array
 * filled by getBodyShapeNames, so that method must run before buildIndicator or getLevelNames,
 * which otherwise pass on null.
 */
package com.torravel.foreign.service.calc;

import report.ReportItemData;

import android.content.Context;
import android.graphics.Color;

import com.enerplex.plus.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.scale.model.BleScaleData;


/**
 * 身材型计算
 */
public class BodyShapeCalculator extends IndexCalculator {
    /**
     * Indexed by the zero-based shape index; the order must match bodyShapeColors and the labels
     * built in getBodyShapeNames.
     */
    private int[] bodyShapeIcons = {
            R.drawable.bodyshape7,
            R.drawable.bodyshape3,
            R.drawable.bodyshape1,
            R.drawable.bodyshape4,
            R.drawable.bodyshape2,
            R.drawable.bodyshape9,
            R.drawable.bodyshape8,
            R.drawable.bodyshape5,
            R.drawable.bodyshape6
    };

    private int[] bodyShapeColors = {
            Color.parseColor("#f7b92b"),
            Color.parseColor("#f7b92b"),
            Color.parseColor("#4472c4"),
            Color.parseColor("#a1e244"),
            Color.parseColor("#65d643"),
            Color.parseColor("#ff0000"),
            Color.parseColor("#ff0000"),
            Color.parseColor("#65d643"),
            Color.parseColor("#29af1d")
    };

    /**
     * Zero-based form of the SDK shape for array lookups, so SDK shape 1 gives index 0.
     */
    public static int getBodyShapeIndex(double fat, double bmi, int sex) {
        return new BleScaleData().calcBodyShape(fat, bmi, sex) - 1;
    }

    /** The SDK's body shape, 1 to 9 (getBodyShapeIndex is this minus one). */
    public static int calcBodyShape(float fat, float bmi, int sex) {
        return new BleScaleData().calcBodyShape(fat, bmi, sex);
    }

    /**
     * Shared by all instances and replaced on every getBodyShapeNames call.
     */
    private static String[] bodyShapeLabels;

    public static String[] getBodyShapeNames(Context context) {
        bodyShapeLabels = new String[]{
                context.getResources().getString(R.string.userFigure_InvisibleObese),
                context.getResources().getString(R.string.userFigure_LackEexercise), context.getResources().getString(R.string.userFigure_Slim),
                context.getResources().getString(R.string.userFigure_Normal),
                context.getResources().getString(R.string.userFigure_SlimMuscle),
                context.getResources().getString(R.string.userFigure_Obese),
                context.getResources().getString(R.string.userFigure_Overweight),
                context.getResources().getString(R.string.userFigure_NormalMuscle),
                context.getResources().getString(R.string.userFigure_VeryMuscular)};
        return bodyShapeLabels;
    }

    @Override
    public int getType() {
        // Type 0 identifies this item; the fat-free weight item uses 1.
        return 0;
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_bodyshape;
    }

    @Override
    public int getTitleResId() {
        return R.string.bodyShape;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.AnalysisReportViewController_standand_bodyShape;
    }

    @Override
    public int getBarResId() {
        // Zero means no bar image for this item.
        return 0;
    }

    public BodyShapeCalculator(Context context) {
        super(context);
    }

    @Override
    public ReportItemData buildIndicator(MeasuredDataModel paramMeasuredDataModel, DeviceInfoModel deviceInfoModel) {
        // The SDK result must lie in 1 to 9, since the index is used directly to pick from the
        // nine-entry icon and colour arrays.
        int index = getBodyShapeIndex(paramMeasuredDataModel.getBodyFat(), paramMeasuredDataModel.getBmi(), paramMeasuredDataModel.getGender());
        ReportItemData indexItem = new ReportItemData();
        // Value and level are both the shape index, so the level names array supplies the label at
        // the same position.
        indexItem.setValue(index);
        indexItem.setLevel(index);
        indexItem.setLevelNames(bodyShapeLabels);
        indexItem.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyShape));
        indexItem.setLogoResId(bodyShapeIcons[index]);
        // Only indices 3, 7 and 8 get the mark.
        indexItem.setShowMark(isWarningShape(index));
        indexItem.setPointerColor(getBodyShapeColor(index));


        return indexItem;
    }

    private int getBodyShapeColor(int index) {
        return bodyShapeColors[index];
    }

    private static boolean isWarningShape(int index) {
        if (index == 3 || index == 7 || index == 8) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String[] getLevelNames() {
        return bodyShapeLabels;
    }
}
