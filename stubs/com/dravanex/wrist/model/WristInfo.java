// Stand-in for the wrist SDK model WristInfo (not served here): a plain holder for the device-info fields the app sets.
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WristInfo implements Parcelable {

    private int protocol;
    private int produceBatch;
    private int lamp;
    private int rayCount;
    private int grids;

    public WristInfo() {
    }

    protected WristInfo(Parcel in) {
        protocol = in.readInt();
        produceBatch = in.readInt();
        lamp = in.readInt();
        rayCount = in.readInt();
        grids = in.readInt();
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setProduceBatch(int produceBatch) {
        this.produceBatch = produceBatch;
    }

    public void setLamp(int lamp) {
        this.lamp = lamp;
    }

    public void setRayCount(int rayCount) {
        this.rayCount = rayCount;
    }

    public void setGrids(int grids) {
        this.grids = grids;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(protocol);
        dest.writeInt(produceBatch);
        dest.writeInt(lamp);
        dest.writeInt(rayCount);
        dest.writeInt(grids);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristInfo> CREATOR = new Creator<WristInfo>() {
        @Override
        public WristInfo createFromParcel(Parcel in) {
            return new WristInfo(in);
        }

        @Override
        public WristInfo[] newArray(int size) {
            return new WristInfo[size];
        }
    };
}
