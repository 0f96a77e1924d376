/*
 * Maps a JSON payload with Gson. It lists drink-water records as WaterTypeBean objects, the ids of
 * deleted records, a finish flag, a status code and a last-updated time.
 */
package com.torravel.foreign.water.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaterRecordsResponse {
    /**
     * Keys absent from the JSON leave the lists null and the numeric fields 0.
     */
    @SerializedName("deleted_drink_water_ids")
    private List<String> deletedDrinkWaterIds;
    @SerializedName("drink_waters")
    private List<WaterTypeBean> drinkWaters;
    /**
     * Kept as a raw int; nothing here interprets its values.
     */
    @SerializedName("finish_flag")
    private int finishFlag;
    @SerializedName("status_code")
    private String statusCode;
    @SerializedName("last_updated_at")
    private long lastUpdatedAt;

    public List<String> getDeletedDrinkWaterIds() {
        return deletedDrinkWaterIds;
    }

    public List<WaterTypeBean> getDrinkWaters() {
        return drinkWaters;
    }

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setDeletedDrinkWaterIds(List<String> deletedDrinkWaterIds) {
        this.deletedDrinkWaterIds = deletedDrinkWaterIds;
    }

    public void setDrinkWaters(List<WaterTypeBean> drinkWaters) {
        this.drinkWaters = drinkWaters;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }
}
