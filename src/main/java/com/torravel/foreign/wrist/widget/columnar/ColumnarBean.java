/*
 * Holds one bar's data for the chart: a progress amount, a type, a color and an optional
 * time-range text. It can be passed through a Parcel. The chart reads progress for the bar width
 * and type for the vertical offset and reset color. It reads color for painting and writes it back
 * on a touch. Writing and reading use the same field order, so the two must change together.
 */
package com.torravel.foreign.wrist.widget.columnar;

import android.os.Parcel;
import android.os.Parcelable;

public class ColumnarBean implements Parcelable {

    public final static int TYPE_0 = 0;
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;
    /**
     * Rebuilds a bean through the protected Parcel constructor; newArray only allocates, leaving
     * null slots.
     */
    public static final Creator<ColumnarBean> CREATOR = new Creator<ColumnarBean>() {
        @Override
        public ColumnarBean createFromParcel(Parcel source) {
            return new ColumnarBean(source);
        }

        @Override
        public ColumnarBean[] newArray(int size) {
            return new ColumnarBean[size];
        }
    };
    private int progress;
    private int type;
    private int color;
    private String sleepTimeRange;

    public ColumnarBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.progress);
        dest.writeInt(this.type);
        dest.writeInt(this.color);
        dest.writeString(this.sleepTimeRange);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Color stays 0 and the time range stays null until set.
     */
    public ColumnarBean(int progress, int type) {
        this.progress = progress;
        this.type = type;
    }

    public ColumnarBean(int progress, int type, int color) {
        this.progress = progress;
        this.type = type;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int getProgress() {
        return progress;
    }

    public int getType() {
        return type;
    }

    public String getSleepTimeRange() {
        return sleepTimeRange;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSleepTimeRange(String sleepTimeRange) {
        this.sleepTimeRange = sleepTimeRange;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ColumnarBean{" +
                "progress=" + progress +
                ", type=" + type +
                ", color=" + color +
                ", sleepTimeRang='" + sleepTimeRange + '\'' +
                '}';
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any other order would shift
     * values between fields.
     */
    protected ColumnarBean(Parcel in) {
        this.progress = in.readInt();
        this.type = in.readInt();
        this.color = in.readInt();
        this.sleepTimeRange = in.readString();
    }
}
