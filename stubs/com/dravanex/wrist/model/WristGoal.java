// Stand-in for the wrist SDK model WristGoal (not served here): a plain Parcelable holder for the fields the app sets.
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WristGoal implements Parcelable {
    private int step;

    public WristGoal() {
    }

    protected WristGoal(Parcel in) {
        step = in.readInt();
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /** Goal frame body: step goal, 4 bytes lowest first. */
    public java.util.List<Byte> getGoalBytes() {
        java.util.List<Byte> out = new java.util.ArrayList<>();
        for (int i = 0; i < 4; i++) out.add((byte) (step >> (8 * i)));
        return out;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(step);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristGoal> CREATOR = new Creator<WristGoal>() {
        @Override
        public WristGoal createFromParcel(Parcel in) {
            return new WristGoal(in);
        }

        @Override
        public WristGoal[] newArray(int size) {
            return new WristGoal[size];
        }
    };
}
