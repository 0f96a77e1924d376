/*
 * Shows one body metric's chart with a header for the period, the metric, the selected value and
 * the date, and feeds the chart view bucketed data for a date window. setTimeType must run before
 * setChartType or setDataList, because both of them call updateRange, which switches on the
 * period. updateRange picks a window, and resetRange places each list entry into a slot by period
 * index and records the entries that fall before and after the window as prev and next. Scroll
 * callbacks rebuild a one-page window and prepend or append it, and point selection fills the
 * value and date labels.
 */
package com.torravel.foreign.service.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;
import com.torravel.foreign.service.constant.ChartHelper;
import com.torravel.foreign.service.model.chart.ChartData;
import com.torravel.foreign.service.model.chart.ChartMetric;
import com.torravel.foreign.service.model.chart.ChartPeriod;

import java.util.Date;
import java.util.List;

import numberutil.NumberUtils;
import display.Dimens;

public class ChartContainer extends RelativeLayout implements ChartView.OnChartScrollListener {

    ChartMetric chartType;
    List<ChartData> dataList;
    ChartPeriod timeType;

    @BindView(R.id.timeTypeTv)
    HasBgButton timeTypeTv;
    @BindView(R.id.valueTv)
    TextView valueTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.chartView)
    ChartView chartView;

    Date startDate;
    Date endDate;


    /**
     * Holds one slot per period inside the window, with six slots per page. prev and next hold
     * list entries that fell before and after the window.
     */
    ChartData[] datas;
    ChartData next;
    ChartData prev;

    Context context;

    public ChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.chart_container_view, this, true);
        ButterKnife.bind(this, v);
        timeTypeTv.setStrokeStyle(Color.WHITE, Color.WHITE, 0);
        chartView.setScrollListener(this);
    }

    private void updateRange() {

        // WEEK runs from 11 days before today to tomorrow. MONTH and YEAR run from one unit before
        // the start of the current month or year to one unit after it.
        Date today = DateUtils.getTodayDate();
        switch (timeType) {
            case WEEK:
                endDate = DateUtils.addDays(today, 1);
                startDate = DateUtils.addDays(today, -11);
                break;
            case MONTH:
                Date today2 = DateUtils.firstDayOfMonth(today);
                startDate = DateUtils.addMonths(today2, -1);
                endDate = DateUtils.addMonths(today2, 1);
                break;
            case YEAR:
                Date year = DateUtils.firstDayOfYear(today);
                startDate = DateUtils.addYears(year, -1);
                endDate = DateUtils.addYears(year, 1);
                break;
            // Any other period leaves startDate unchanged and passes a null end to
            // ChartHelper.getPeriodEnd.
            default:
                endDate = null;
                break;
        }
        endDate = ChartHelper.getPeriodEnd(endDate, timeType);
        // Three pages give 18 slots for the initial load.
        resetRange(startDate, endDate, 3);
        chartView.setData(chartType, getDatas(), getPrev(), startDate, endDate);
    }


    private boolean placeData(ChartData x) {
        // ChartHelper gives the bucket position. A negative index means the date is before
        // startDate, and an index at or beyond datas.length means it is past the window.
        int index = ChartHelper.getPeriodIndex(startDate, x.getDate(), timeType);

        // Each entry past the window overwrites next and returns true, so next ends up as the last
        // such entry in list order.
        if (index >= datas.length)
            next = x;
        else if (index < 0) {
            // Returning false stops the loop in resetRange, so no entry after the first one before
            // the window is placed, and prev is that first one.
            prev = x;
            return false;
        } else {
            // The first entry to reach a slot keeps it, and later entries with the same index are
            // ignored.
            if (datas[index] == null) {
                while (x != null && x.getValue(chartType) < 0) // skip entries with a negative value for this chart type
                    x = x.getDataFor(timeType);
                // If getDataFor runs out and returns null, the slot stays null.
                datas[index] = x;
            }
        }
        return true;
    }

    private void resetRange(Date min, Date max, int pageCount) {
        startDate = min;
        endDate = max;

        next = prev = null;
        // The array is rebuilt on every call, so pageCount 1 gives a fresh six-slot array for each
        // scrolled page.
        datas = new ChartData[pageCount * 6];
        if (dataList != null) {
            for (ChartData data : dataList)
                if (!placeData(data))
                    break;
        }
        // Only WEEK shows a date, six days after the window start. MONTH and YEAR clear the label.
        String dateText = "";
        switch (timeType){
            case WEEK:
                dateText =DateUtils.formatDefaultDate(DateUtils.addDays(min, 6));
                break;
            case MONTH:
                break;
            case YEAR:
                break;
        }
        dateTv.setText(dateText);
    }

    public ChartData[] getDatas() {
        return datas;
    }

    public ChartData getNext() {
        return next;
    }

    public ChartData getPrev() {
        return prev;
    }

    @Override
    public void onScrolledBackward(Date startDate, Date endDate) {
        // A scroll rebuilds a single six-slot page for the new range, which overwrites startDate,
        // endDate and datas here. That page is then handed to the chart together with prev or
        // next.
        resetRange(startDate, endDate, 1);
        chartView.prependData(datas, prev);
    }

    @Override
    public void onScrolledForward(Date startDate, Date endDate) {
        resetRange(startDate, endDate, 1);
        chartView.appendData(datas, next);
    }

    public void setChartType(ChartMetric chartType) {
        this.chartType = chartType;
        typeTv.setText(getContext().getResources().getString(chartType.getTitleRes()));

        // mutate() keeps the filter from changing other users of the same icon. The add color of
        // 0xff per channel saturates red, green and blue, so the icon draws white with its own
        // alpha.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(chartType.getIconRes()).mutate(); //get drawable;
        bitmapDrawable.setColorFilter(new LightingColorFilter(0xff888888, 0xffffffff));
        bitmapDrawable.setBounds(0, 0, Dimens.dp(20), Dimens.dp(20)); //设置图片参数
        // setCompoundDrawables uses the bounds exactly as given, which is why the 20dp bounds are
        // set first.
        typeTv.setCompoundDrawables(bitmapDrawable, null, null, null);
        typeTv.setCompoundDrawablePadding(Dimens.dp(2));
        updateRange();
    }

    @Override
    public void onPointSelected(ChartPoint selection) {
        String value = "";
        String date = "";
        // A null selection clears both labels.
        if (selection != null) {
            ChartMetric chartType = this.chartType;
            if (chartType!=ChartMetric.WEIGHT){
                value = NumberUtils.format(selection.data.getValue(chartType)) + chartType.getUnit();
            }else {
                // Weight follows the stored unit_weight setting, which defaults to 1. Setting 1
                // shows kilograms, 2 shows pounds converted from the kg value, and any other value
                // shows stones through kgToSt. Values below 100 use two-digit precision and larger
                // ones use the general format, so 72.4 kg and 105 kg take different paths.
                int unit = ConfigStore.INSTANCE.getInt("unit_weight", 1, 0L);
                float weight =selection.data.getValue(chartType);
                if (unit==1){
                    value = weight<100?  NumberUtils.getPrecisionShowF(weight, 2)+"kg":NumberUtils.format(weight)+"kg";
                }else if (unit==2){
                    value = NumberUtils.kgToLb(weight)<100?  NumberUtils.getPrecisionShowF(NumberUtils.kgToLb(weight), 2)+"lb":NumberUtils.format( NumberUtils.kgToLb(weight))+"lb";
                }else {
                    String st = getContext().getResources().getString(R.string.system_weight_st);
                    String lb = getContext().getResources().getString(R.string.system_weight_lb);
                    value = NumberUtils.kgToSt(weight, WeightUnitHelper.isStAndLb(),st,lb);
                }
            }
            date = DateUtils.formatDefaultDate(selection.data.getDate());

        }
        valueTv.setText(value);
        dateTv.setText(date);
    }

    public void setDataList(List<ChartData> dataList) {
        this.dataList = dataList;
        updateRange();
    }

    public void setTimeType(ChartPeriod timeType, ScrollView scrollView) {
        // Setting the period does not reload data. The next setChartType or setDataList call
        // rebuilds the window with this period.
        this.timeType = timeType;
        timeTypeTv.setText(getResources().getString(timeType.getTitleRes()));
        chartView.setScrollView(scrollView);
        chartView.setChartMode(timeType);
        GradientDrawable drawable = new GradientDrawable();
        int color = getResources().getColor(timeType.getColorRes());
        // Each channel is divided by 1.25, so the bottom of the gradient is 80 percent as bright
        // as the top; a channel of 200 becomes 160.
        int darker = Color.argb(0xff, (int) (Color.red(color) / 1.25f), (int) (Color.green(color) / 1.25f), (int) (Color.blue(color) / 1.25f));
        drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        drawable.setColors(new int[]{darker, color});
        drawable.setCornerRadius(Dimens.dp(3));
        setBackground(drawable);
    }
}
