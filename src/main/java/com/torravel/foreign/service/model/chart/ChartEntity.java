package com.torravel.foreign.service.model.chart;

import java.util.Date;

/** One measurement as a chart point: its date and the values the charts draw. */
public class ChartEntity {
    public Date date;
    public Float weight;
    public Float bmi;
    public Float pbf;
    public Float muscle;
    public Integer bodyAge;
    public Float bone;
    public Float viscus;
    public Float water;
}
