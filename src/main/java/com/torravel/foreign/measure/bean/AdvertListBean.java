/*
 * Wraps the list under the JSON key banners and parcels it by delegating each element to
 * AdvertBean's own writeToParcel and CREATOR.
 */
package com.torravel.foreign.measure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvertListBean implements Parcelable {

    @SerializedName("banners")
    private List<AdvertBean> banners;

    public AdvertListBean() {
    }

    /**
     * createTypedArrayList rebuilds each element through AdvertBean.CREATOR, pairing with
     * writeTypedList in writeToParcel. A null list written there comes back as null here, not as
     * an empty list.
     */
    protected AdvertListBean(Parcel in) {
        this.banners = in.createTypedArrayList(AdvertBean.CREATOR);
    }

    public static final Creator<AdvertListBean> CREATOR = new Creator<AdvertListBean>() {
        @Override
        public AdvertListBean createFromParcel(Parcel source) {
            return new AdvertListBean(source);
        }

        @Override
        public AdvertListBean[] newArray(int size) {
            return new AdvertListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AdvertBean> getBanners() {
        return banners;
    }

    public void setBanners(List<AdvertBean> banners) {
        this.banners = banners;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(banners);
    }
}
