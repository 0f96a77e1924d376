/*
 * Holds one banner entry decoded from JSON through the Gson key names below, and carries it
 * between Android components as a Parcel. writeToParcel and the protected Parcel constructor
 * handle the eight fields in one fixed order, and that shared order is the only link between them.
 * The getters and setters expose the fields with no checks.
 */
package com.torravel.foreign.measure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdvertBean implements Parcelable {
    /**
    * {
    "banner_id": "string",
    "picture": "string",
    "category": 0,
    "jump_link": "string",
    "deal_id": "string",
    "deal_category": 0,
    "ranking": 0,
    "display_area": 0
    }
     */
    @SerializedName("banner_id")
    private String bannerId;
    @SerializedName("picture")
    private String picture;
    @SerializedName("category")
    private int category;
    @SerializedName("jump_link")
    private String jumpLink;
    @SerializedName("deal_id")
    private String dealId;
    @SerializedName("deal_category")
    private int dealCategory;
    @SerializedName("ranking")
    private int ranking;
    @SerializedName("display_area")
    private int displayArea;

    public AdvertBean() {
    }

    /**
     * Writes strings and ints in a fixed order. A Parcel carries no field names, so the
     * constructor below reads by position. Adding, removing or moving a write here without the
     * same change there makes every later read return the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bannerId);
        dest.writeString(this.picture);
        dest.writeInt(this.category);
        dest.writeString(this.jumpLink);
        dest.writeString(this.dealId);
        dest.writeInt(this.dealCategory);
        dest.writeInt(this.ranking);
        dest.writeInt(this.displayArea);
    }

    /**
     * Mirrors writeToParcel step by step: bannerId comes from the first string written, category
     * from the first int after picture, and so on. Strings written as null come back as null.
     */
    protected AdvertBean(Parcel in) {
        this.bannerId = in.readString();
        this.picture = in.readString();
        this.category = in.readInt();
        this.jumpLink = in.readString();
        this.dealId = in.readString();
        this.dealCategory = in.readInt();
        this.ranking = in.readInt();
        this.displayArea = in.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special marshalling flag is
     * needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the bean.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<AdvertBean> CREATOR = new Parcelable.Creator<AdvertBean>() {
        @Override
        public AdvertBean createFromParcel(Parcel source) {
            return new AdvertBean(source);
        }

        @Override
        public AdvertBean[] newArray(int size) {
            return new AdvertBean[size];
        }
    };

    public String getBannerId() {
        return bannerId;
    }

    public int getCategory() {
        return category;
    }

    public int getDealCategory() {
        return dealCategory;
    }

    public String getDealId() {
        return dealId;
    }

    public int getDisplayArea() {
        return displayArea;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getPicture() {
        return picture;
    }

    public int getRanking() {
        return ranking;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDealCategory(int dealCategory) {
        this.dealCategory = dealCategory;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public void setDisplayArea(int displayArea) {
        this.displayArea = displayArea;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
