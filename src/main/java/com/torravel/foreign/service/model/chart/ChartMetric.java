/*
 * Lists the measurements a chart can plot, each with a title string resource, a small icon
 * drawable and a unit suffix: "%" for body fat, water and muscle, "kcal" for BMR, and an empty
 * suffix for weight and BMI. ChartData.getValue maps each constant to the matching field.
 */
package com.torravel.foreign.service.model.chart;

import com.enerplex.plus.R;

public enum ChartMetric {
    WEIGHT(R.string.weight, R.drawable.chart_logo_weight_small,""),  //体重
    BMI(R.string.bmi, R.drawable.chart_logo_bmi_small,""),   //BMI
    BODYFAT(R.string.bodyfat, R.drawable.chart_logo_bodyfat_small,"%"), //脂肪率
    WATER(R.string.water, R.drawable.chart_logo_water_small,"%"), //水分
    MUSCLE(R.string.muscle, R.drawable.chart_logo_muscle_small,"%"),   //肌肉
    BMR(R.string.bmr, R.drawable.chart_logo_bmr_small,"kcal"); //基础代谢
    int titleRes;
    int iconRes;
    String unit;

    ChartMetric(int titleRes, int iconRes,String unit) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.unit = unit;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getUnit() {
        return unit;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
