/*
 * Lists the chart time ranges, each with a title string resource and a color resource. ChartHelper
 * and ChartData switch on these constants, and ChartHelper reuses YEAR's title string as the
 * suffix in year labels.
 */
package com.torravel.foreign.service.model.chart;

import com.enerplex.plus.R;

public enum ChartPeriod {
    WEEK(R.string.ChartViewController_week, R.color.service_chart_week),
    MONTH(R.string.ChartViewController_month, R.color.service_chart_month),
    YEAR(R.string.ChartViewController_year, R.color.service_chart_year);
    int titleRes;
    int colorRes;

    ChartPeriod(int titleRes, int colorRes) {
        this.titleRes = titleRes;
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
