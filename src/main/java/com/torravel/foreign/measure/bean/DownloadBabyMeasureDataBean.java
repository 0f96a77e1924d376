/*
 * Carries one batch of growth-record sync data: a timestamp, a flag, the changed records and the
 * ids of removed records, each field tied to a JSON key by Gson. It can also travel in a Parcel,
 * where growthRecords goes through BabyMeasureDataModel's parceling and the ids go as a primitive
 * long array. Getters and setters hand over the stored list and array references directly, so a
 * caller that changes them also changes this bean.
 */
package com.torravel.foreign.measure.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.torravel.foreign.measure.model.BabyMeasureDataModel;

import java.util.List;

public class DownloadBabyMeasureDataBean implements Parcelable {
    /**
     "last_updated_at": 0 //时间戳
     "finish_flag": 0
     "growth_records": [ ... ]
     "deleted_growth_record_ids": [ //删除的所有记录ids
     0
     ]
     */
    @SerializedName("last_updated_at")
    private long lastUpdatedAt;
    @SerializedName("finish_flag")
    private int finishFlag;
    @SerializedName("growth_records")
    private List<BabyMeasureDataModel>  growthRecords;
    @SerializedName("deleted_growth_record_ids")
    private long[] deletedGrowthRecordIds;

    public DownloadBabyMeasureDataBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is long, int, typed list, long array. The Parcel constructor must read the
        // same sequence, because the values carry no names.
        dest.writeLong(this.lastUpdatedAt);
        dest.writeInt(this.finishFlag);
        dest.writeTypedList(this.growthRecords);
        dest.writeLongArray(this.deletedGrowthRecordIds);
    }

    protected DownloadBabyMeasureDataBean(Parcel in) {
        this.lastUpdatedAt = in.readLong();
        this.finishFlag = in.readInt();
        // Relies on BabyMeasureDataModel.CREATOR to rebuild each record. A null list or a null
        // array written earlier is read back as null, not as an empty collection.
        this.growthRecords = in.createTypedArrayList(BabyMeasureDataModel.CREATOR);
        this.deletedGrowthRecordIds = in.createLongArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadBabyMeasureDataBean> CREATOR = new Creator<DownloadBabyMeasureDataBean>() {
        @Override
        public DownloadBabyMeasureDataBean createFromParcel(Parcel source) {
            return new DownloadBabyMeasureDataBean(source);
        }

        @Override
        public DownloadBabyMeasureDataBean[] newArray(int size) {
            return new DownloadBabyMeasureDataBean[size];
        }
    };

    public long[] getDeletedGrowthRecordIds() {
        return deletedGrowthRecordIds;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public List<BabyMeasureDataModel> getGrowthRecords() {
        return growthRecords;
    }

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setDeletedGrowthRecordIds(long[] deletedGrowthRecordIds) {
        this.deletedGrowthRecordIds = deletedGrowthRecordIds;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setGrowthRecords(List<BabyMeasureDataModel> growthRecords) {
        this.growthRecords = growthRecords;
    }

    public void setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }
}
