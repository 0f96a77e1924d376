/*
 * Describes a weight unit choice (whether it is metric, its display label and its id) and carries
 * it through an Android Parcel. writeToParcel and the private Parcel constructor must keep the
 * same field order: metric, label, unitId.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单位显示模型
 *
 */

public class WeightUnitModel implements Parcelable {
    /**
     * 是否是公制单位
     */
    public boolean metric;
    /**
     * 单位标签
     */
    public String label;
    /**
     * 单位id
     */
    public int unitId;
    public static final Creator<WeightUnitModel> CREATOR = new Creator<WeightUnitModel>() {
        @Override
        public WeightUnitModel createFromParcel(Parcel in) {
            return new WeightUnitModel(in);
        }

        @Override
        public WeightUnitModel[] newArray(int size) {
            return new WeightUnitModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 or 0; reading treats any non-zero byte as true.
        dest.writeByte((byte)(metric?1:0));
        dest.writeString(label);
        dest.writeInt(unitId);
    }

    public WeightUnitModel(){

    }
    private WeightUnitModel(Parcel in) {
        this.metric = in.readByte()!=0;
        this.label=in.readString();
        this.unitId=in.readInt();
    }


}
