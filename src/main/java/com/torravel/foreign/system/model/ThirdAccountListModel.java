/*
 * A parcelable container for the third-party account list that Gson fills from the third_accounts
 * key. Its elements are parceled with writeList and rebuilt using ThirdAccountsBean's class
 * loader.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ThirdAccountListModel implements Parcelable {

    @SerializedName("third_accounts")
    private List<ThirdAccountsBean> thirdAccounts;

    public List<ThirdAccountsBean> getThirdAccounts() {
        return thirdAccounts;
    }

    public void setThirdAccounts(List<ThirdAccountsBean> thirdAccounts) {
        this.thirdAccounts = thirdAccounts;
    }

    public ThirdAccountListModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element through writeValue, which handles ThirdAccountsBean as a
        // Parcelable.
        dest.writeList(this.thirdAccounts);
    }

    protected ThirdAccountListModel(Parcel in) {
        // The list is created before reading, so a model built from a parcel never holds a null
        // list.
        this.thirdAccounts = new ArrayList<ThirdAccountsBean>();
        in.readList(this.thirdAccounts, ThirdAccountsBean.class.getClassLoader());
    }

    public static final Creator<ThirdAccountListModel> CREATOR = new Creator<ThirdAccountListModel>() {
        @Override
        public ThirdAccountListModel createFromParcel(Parcel source) {
            return new ThirdAccountListModel(source);
        }

        @Override
        public ThirdAccountListModel[] newArray(int size) {
            return new ThirdAccountListModel[size];
        }
    };
}
