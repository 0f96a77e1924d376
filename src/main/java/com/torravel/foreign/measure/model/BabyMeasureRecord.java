/*
 * Wraps a BabyMeasureDataModel as a MeasureRecord so it can appear among history records. The
 * wrapped data must be set through setBabyMeasureData before getDate is called, because getDate
 * reads its timestamp.
 */
package com.torravel.foreign.measure.model;

import java.util.Date;

import androidx.annotation.NonNull;

import history.HistoryRecord;

import record.MeasureRecord;

public class BabyMeasureRecord implements MeasureRecord {

    /**
     * Holds the wrapped data; it stays null until setBabyMeasureData runs.
     */
    private BabyMeasureDataModel babyMeasureData;

    @Override
    public int compareTo(@NonNull HistoryRecord other) {
        return 0;
    }

    @NonNull
    @Override
    public Date getDate() {
        // The timestamp is treated as seconds and multiplied by 1000L so the product is computed
        // as a long. For example, 1,600,000,000 becomes 1,600,000,000,000 ms. If the data was
        // never set, this line throws a NullPointerException.
        return new Date(babyMeasureData.getTimestamp() * 1000L);

    }

    public BabyMeasureDataModel getBabyMeasureData() {
        return babyMeasureData;
    }

    @Override
    public long getServerId() {
        return 0;
    }

    @Override
    public void setServerId(long serverId) {

    }

    @Override
    public long getUserId() {
        return 0;
    }

    @Override
    public void setUserId(long userId) {

    }

    @Override
    public void setScaleName(@NonNull String scaleName) {

    }

    @NonNull
    @Override
    public String getScaleName() {
        return null;
    }

    @NonNull
    @Override
    public String getInternalModel() {
        return null;
    }

    @Override
    public void setInternalModel(@NonNull String internalModel) {

    }

    @Override
    public long getMeasureTimeStamp() {
        return 0;
    }

    @Override
    public boolean isHistorySelected() {
        return false;
    }

    @Override
    public void setHistorySelected(boolean historySelected) {

    }

    public void setBabyMeasureData(BabyMeasureDataModel bleMeasureData) {
        this.babyMeasureData = bleMeasureData;
    }
}
