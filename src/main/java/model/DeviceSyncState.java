/*
 * Holds one boolean flag per user id and mac string, mapped to JSON by Gson through the annotated
 * keys. The fields are plain mutable values, and no method links or checks them.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class DeviceSyncState {

    private Long id;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("mac")
    private String mac;

    /**
     * The key equals the field name, so the annotation only keeps the JSON name fixed if the field
     * is renamed. As a primitive it reads false when the key is absent.
     */
    @SerializedName("hasSync")
    private boolean hasSync;

    public DeviceSyncState() {

    }

    public DeviceSyncState(Long id) {
        this.id = id;
    }

    public DeviceSyncState(Long id, String userId, String mac, boolean hasSync) {
        this.id = id;
        this.userId = userId;
        this.mac = mac;
        this.hasSync = hasSync;
    }

    public boolean isHasSync() {
        return hasSync;
    }

    public Long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getMac() {
        return mac;
    }

    public void setHasSync(boolean hasSync) {
        this.hasSync = hasSync;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
