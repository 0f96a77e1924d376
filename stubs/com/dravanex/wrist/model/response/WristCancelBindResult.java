// Stand-in for the wrist SDK model WristCancelBindResult (not served here): a plain Parcelable holder of what the band answered, as the app's decoder (WristDataReceiver) fills it.
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristCancelBindResult implements Parcelable {
    private boolean success;

    public WristCancelBindResult() {
    }

    protected WristCancelBindResult(Parcel in) {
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

    public static final Creator<WristCancelBindResult> CREATOR = new Creator<WristCancelBindResult>() {
        @Override
        public WristCancelBindResult createFromParcel(Parcel in) {
            return new WristCancelBindResult(in);
        }

        @Override
        public WristCancelBindResult[] newArray(int size) {
            return new WristCancelBindResult[size];
        }
    };
}
