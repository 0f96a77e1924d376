/*
 * A chart coordinate that remembers where it started, so a horizontal scroll can be applied and
 * undone.
 */
package com.torravel.foreign.service.widget.chart;

public class ChartPoint {
    public float x, y;
    public com.torravel.foreign.service.model.chart.ChartData data;

    public float baseX, baseY;

    public ChartPoint(float x, float y){
        this.x = x;
        this.y = y;
        baseX = x;
        baseY = y;
    }

    public void reset(){
        x = baseX;
    }

    /**
     * Only x moves; offset and reset both leave y untouched.
     */
    public void offset(float xOffset){
        x = baseX + xOffset;
    }
}
