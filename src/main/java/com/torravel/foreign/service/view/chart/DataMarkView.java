/*
 * Supplies the MPAndroidChart marker text for a highlighted entry, labelling it as the highest or
 * lowest value when its y equals the max or min given at construction. Values are formatted
 * through the weight-unit helper when type is 2 and printed raw otherwise, then the stored unit
 * string is appended. getOffset places the marker centered above the touched point.
 */
package com.torravel.foreign.service.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.enerplex.plus.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.torravel.foreign.measure.MeasureUnitUtils;
import com.torravel.foreign.measure.WeightUnitHelper;

import logging.LogUtils;

/**
 * Marker shown above a highlighted chart point. It only writes text for points whose
 * getY() equals the stored max (red) or min (green).
 */
public class DataMarkView extends MarkerView {
    private int mode = 1;
    protected TextView contentView;
    private String unit;
    private float minValue;
    private float maxValue;
    private int type;


    /**
     * Only inflates the layout. contentView is looked up by the four- and five-argument
     * constructors, and refreshContent needs it.
     */
    public DataMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The comparison is exact float equality, so an entry matches only if its y is the very
        // value passed in as max. An entry that matches neither bound leaves the previous text
        // unchanged.
        if (maxValue == e.getY()) {

            contentView.setTextColor(Color.parseColor("#e74c3c"));
            String value = "";
            // Type 2 is the weight case, where the value goes through MeasureUnitUtils with the
            // basic weight label. Any other type uses the plain float string, so 65.5 becomes
            // "65.5".
            if (type==2){
                value = MeasureUnitUtils.formatValueForUnit(e.getY(),WeightUnitHelper.getBasicUnitLabel(getContext()),type,getContext());
            }else {
                value=""+e.getY();
            }
            contentView.setText(getContext().getResources().getString(R.string.chart_highest_value)+" " + value + unit);
            LogUtils.log("DataMarkView", "showValueMax:" + value);
        } else if (minValue == e.getY()) {

            contentView.setTextColor(Color.parseColor("#5ca91d"));
            String value = "";
            if (type==2){
                value = MeasureUnitUtils.formatValueForUnit(e.getY(),WeightUnitHelper.getBasicUnitLabel(getContext()),type,getContext());
            }else {
                value=""+e.getY();
            }

            contentView.setText(getContext().getResources().getString(R.string.chart_least_value)+" "+value + unit);
            LogUtils.log("DataMarkView", "showValueMin:" + value);
        }
    }


    public DataMarkView(Context context, float maxValue, float minValue, String unit) {
        this(context, R.layout.layout_markview);
        contentView = (TextView) findViewById(R.id.tvContent);
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.unit = unit;
    }

    public DataMarkView(Context context, float maxValue, float minValue, int mode, String unit) {
        this(context, maxValue, minValue, unit);
        this.mode = mode;
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height. A 100 by 40 pixel
        // marker gets offset (-50, -40) and sits centered over the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
