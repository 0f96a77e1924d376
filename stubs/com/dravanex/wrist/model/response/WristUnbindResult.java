// Stand-in for the wrist SDK model WristUnbindResult (not served here): a plain Parcelable holder of what the band answered, as the app's decoder (WristDataReceiver) fills it.
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristUnbindResult implements Parcelable {
    private boolean success;

    public WristUnbindResult() {
    }

    protected WristUnbindResult(Parcel in) {
        success = in.readInt() == 1;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristUnbindResult> CREATOR = new Creator<WristUnbindResult>() {
        @Override
        public WristUnbindResult createFromParcel(Parcel in) {
            return new WristUnbindResult(in);
        }

        @Override
        public WristUnbindResult[] newArray(int size) {
            return new WristUnbindResult[size];
        }
    };
}
