/*
 * Holds one chart sample: the six body measurements of a MeasuredDataModel, its date and ids, and
 * links to other ChartData records. getValue picks a measurement by ChartMetric and getDataFor
 * picks the linked record for a ChartPeriod, so charts can read any metric and period through one
 * type. Setters return this so calls can be chained.
 */
package com.torravel.foreign.service.model.chart;

import com.torravel.foreign.measure.model.MeasuredDataModel;

import java.util.Date;

public class ChartData {
    /**
     * Linked records returned by getDataFor for MONTH and YEAR; callers assign them, and they stay
     * null until set.
     */
    public ChartData monthData;
    public ChartData yearData;
    /**
     * Link to another record, only exposed through getNext and setNext here.
     */
    public ChartData next;
    public float weight;
    public float bmi;
    public float bodyFat;
    public float water;
    public float muscle;
    public float bmr;
    public Date date;
    /**
     * id and userId are not set by the MeasuredDataModel constructor and stay 0 unless assigned.
     */
    public long id;
    public long userId;

    public ChartData() {
    }

    /**
     * Copies the date and all six measurements; ids and the linked records keep their defaults.
     */
    public ChartData(MeasuredDataModel custData) {
        this.setDate(custData.getDate());
        this.setWeight(custData.getWeight());
        this.setBmi(custData.getBmi());
        this.setBodyFat(custData.getBodyFat());
        this.setWater(custData.getWater());
        this.setMuscle(custData.getMuscle());
        this.setBmr(custData.getBmr());
    }

    /**
     * All six metrics are covered, so the initial 0 is returned only if a new constant is added
     * without a case; a null metric throws NullPointerException.
     */
    public float getValue(ChartMetric metric) {
        float value = 0;
        switch (metric) {
            case WEIGHT:   //体重
                value = getWeight();
                break;
            case BMI:   //BMI
                value = getBmi();
                break;
            case BODYFAT:   //脂肪率
                value = getBodyFat();
                break;
            case WATER:   //水分
                value = getWater();
                break;
            case MUSCLE:   //肌肉
                value = getMuscle();
                break;
            case BMR:   //BMR
                value = getBmr();
                break;
        }
        return value;
    }

    /**
     * Only YEAR and MONTH have linked records, so WEEK returns null; a null period throws
     * NullPointerException.
     */
    public ChartData getDataFor(ChartPeriod period) {
        ChartData data = null;
        switch (period) {
            case YEAR:
                data = yearData;
                break;
            case MONTH:
                data = monthData;
                break;
        }
        return data;
    }

    public float getBmi() {
        return bmi;
    }

    public ChartData setBmi(float bmi) {
        this.bmi = bmi;
        return this;
    }

    public float getBmr() {
        return bmr;
    }

    public ChartData setBmr(float bmr) {
        this.bmr = bmr;
        return this;
    }

    public float getBodyFat() {
        return bodyFat;
    }

    public ChartData setBodyFat(float bodyFat) {
        this.bodyFat = bodyFat;
        return this;
    }

    public ChartData getMonthData() {
        return monthData;
    }

    public ChartData setMonthData(ChartData monthData) {
        this.monthData = monthData;
        return this;
    }

    public Date getDate() {
        return date;
    }

    public ChartData setDate(Date date) {
        this.date = date;
        return this;
    }

    public ChartData getNext() {
        return next;
    }

    public ChartData setNext(ChartData next) {
        this.next = next;
        return this;
    }

    public float getMuscle() {
        return muscle;
    }

    public ChartData setMuscle(float muscle) {
        this.muscle = muscle;
        return this;
    }

    public float getWater() {
        return water;
    }

    public ChartData setWater(float water) {
        this.water = water;
        return this;
    }

    public float getWeight() {
        return weight;
    }

    public ChartData setWeight(float weight) {
        this.weight = weight;
        return this;
    }

    public ChartData getYearData() {
        return yearData;
    }

    public ChartData setYearData(ChartData yearData) {
        this.yearData = yearData;
        return this;
    }
}
