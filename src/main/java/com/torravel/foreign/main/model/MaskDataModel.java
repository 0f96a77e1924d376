/*
 * Holds a mask's integer data (drawing points, size, offset, rotation, alpha and an id) and
 * carries it between Android components as a Parcel. The parcel constructor must read the fields
 * in exactly the order writeToParcel writes them.
 */
package com.torravel.foreign.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MaskDataModel implements Parcelable {

    // 蒙版绘制点
    public int[] maskPoints;

    // 蒙版图像宽度
    public int maskWidth;
    // 蒙版图像高度
    public int maskHeight;
    // 蒙版图像偏移尺寸和角度
    public int maskX, maskY, maskRotation, maskAlpha;

    public int maskId;

    public static int MODE_OUTER = 1;
    public static int MODE_INNER = 2;

    public MaskDataModel() {
        // A default-built instance starts with a two-element point array holding zeros, so
        // maskPoints is not null until it is replaced or read from a parcel.
        maskPoints = new int[2];
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel layout: id, points, x, y, width, height, rotation, alpha.
        // The protected constructor reads the same sequence, so reordering only one side would
        // shift every later value into the wrong field.
        dest.writeInt(this.maskId);
        dest.writeIntArray(this.maskPoints);
        dest.writeInt(this.maskX);
        dest.writeInt(this.maskY);
        dest.writeInt(this.maskWidth);
        dest.writeInt(this.maskHeight);
        dest.writeInt(this.maskRotation);
        dest.writeInt(this.maskAlpha);
    }

    protected MaskDataModel(Parcel in) {
        this.maskId = in.readInt();
        this.maskPoints = in.createIntArray();
        this.maskX = in.readInt();
        this.maskY = in.readInt();
        this.maskWidth = in.readInt();
        this.maskHeight = in.readInt();
        this.maskRotation = in.readInt();
        this.maskAlpha = in.readInt();
    }

    public static final Parcelable.Creator<MaskDataModel> CREATOR = new Parcelable.Creator<MaskDataModel>() {
        @Override
        public MaskDataModel createFromParcel(Parcel source) {
            return new MaskDataModel(source);
        }

        @Override
        public MaskDataModel[] newArray(int size) {
            return new MaskDataModel[size];
        }
    };
}
