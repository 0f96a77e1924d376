// Stand-in for the wrist SDK model WristSupportFunctionData (not served here): a plain Parcelable holder of what the band answered, as the app's decoder (WristDataReceiver) fills it.
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristSupportFunctionData implements Parcelable {
    private boolean photographFlag;
    private boolean antiLostFlag;
    private boolean breakTheDarkFlag;
    private boolean transmitFlag;
    private boolean copyFlag;
    private boolean male;
    private boolean monitorFlag;
    private boolean records24HFlag;
    private boolean enableHealthFunction;
    private boolean figureCopy;

    public WristSupportFunctionData() {
    }

    protected WristSupportFunctionData(Parcel in) {
        photographFlag = in.readInt() == 1;
        antiLostFlag = in.readInt() == 1;
        breakTheDarkFlag = in.readInt() == 1;
        transmitFlag = in.readInt() == 1;
        copyFlag = in.readInt() == 1;
        male = in.readInt() == 1;
        monitorFlag = in.readInt() == 1;
        records24HFlag = in.readInt() == 1;
        enableHealthFunction = in.readInt() == 1;
        figureCopy = in.readInt() == 1;
    }

    public boolean isPhotographFlag() {
        return photographFlag;
    }

    public void setPhotographFlag(boolean photographFlag) {
        this.photographFlag = photographFlag;
    }

    public boolean isAntiLostFlag() {
        return antiLostFlag;
    }

    public void setAntiLostFlag(boolean antiLostFlag) {
        this.antiLostFlag = antiLostFlag;
    }

    public boolean isBreakTheDarkFlag() {
        return breakTheDarkFlag;
    }

    public void setBreakTheDarkFlag(boolean breakTheDarkFlag) {
        this.breakTheDarkFlag = breakTheDarkFlag;
    }

    public boolean isTransmitFlag() {
        return transmitFlag;
    }

    public void setTransmitFlag(boolean transmitFlag) {
        this.transmitFlag = transmitFlag;
    }

    public boolean isCopyFlag() {
        return copyFlag;
    }

    public void setCopyFlag(boolean copyFlag) {
        this.copyFlag = copyFlag;
    }

    public boolean isMale() {
        return male;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    public boolean isMonitorFlag() {
        return monitorFlag;
    }

    public void setMonitorFlag(boolean monitorFlag) {
        this.monitorFlag = monitorFlag;
    }

    public boolean isRecords24HFlag() {
        return records24HFlag;
    }

    public void setRecords24HFlag(boolean records24HFlag) {
        this.records24HFlag = records24HFlag;
    }

    public boolean isEnableHealthFunction() {
        return enableHealthFunction;
    }

    public void setEnableHealthFunction(boolean enableHealthFunction) {
        this.enableHealthFunction = enableHealthFunction;
    }

    public boolean isFigureCopy() {
        return figureCopy;
    }

    public void setFigureCopy(boolean figureCopy) {
        this.figureCopy = figureCopy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(photographFlag ? 1 : 0);
        dest.writeInt(antiLostFlag ? 1 : 0);
        dest.writeInt(breakTheDarkFlag ? 1 : 0);
        dest.writeInt(transmitFlag ? 1 : 0);
        dest.writeInt(copyFlag ? 1 : 0);
        dest.writeInt(male ? 1 : 0);
        dest.writeInt(monitorFlag ? 1 : 0);
        dest.writeInt(records24HFlag ? 1 : 0);
        dest.writeInt(enableHealthFunction ? 1 : 0);
        dest.writeInt(figureCopy ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSupportFunctionData> CREATOR = new Creator<WristSupportFunctionData>() {
        @Override
        public WristSupportFunctionData createFromParcel(Parcel in) {
            return new WristSupportFunctionData(in);
        }

        @Override
        public WristSupportFunctionData[] newArray(int size) {
            return new WristSupportFunctionData[size];
        }
    };
}
