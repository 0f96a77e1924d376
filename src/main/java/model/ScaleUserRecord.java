/*
 * Holds one record keyed by a scale user id, a user id and a mac string, with two optional
 * integers, a method code and two boolean flags, all mapped to JSON keys by Gson annotations.
 * Objects are plain mutable holders that callers set and read in any order, with no checks.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class ScaleUserRecord {

    private Long id;

    @SerializedName("scale_user_id")
    private String scaleUserId;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("mac")
    private String mac;

    /**
     * Boxed Integer, so index and key stay null when the JSON lacks them. The primitive method and
     * flags below instead default to 0 and false.
     */
    @SerializedName("index")
    private Integer index;

    @SerializedName("key")
    private Integer key;

    @SerializedName("hasUpload")
    private boolean hasUpload;

    /**
     * int, not Integer: a missing "method" key leaves 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("method")
    private int method;

    @SerializedName("hasModify")
    private boolean hasModify;

    public ScaleUserRecord() {
    }

    public ScaleUserRecord(Long id) {
        this.id = id;
    }

    /**
     * Sets all nine fields in declaration order. method, hasUpload and hasModify take primitives,
     * so a null wrapper passed for them throws NullPointerException on unboxing.
     */
    public ScaleUserRecord(Long id, String scaleUserId, String userId, String mac,
                           Integer index, Integer key, boolean hasUpload, int method,
                           boolean hasModify) {
        this.id = id;
        this.scaleUserId = scaleUserId;
        this.userId = userId;
        this.mac = mac;
        this.index = index;
        this.key = key;
        this.hasUpload = hasUpload;
        this.method = method;
        this.hasModify = hasModify;
    }

    public boolean isHasModify() {
        return hasModify;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public boolean isHasUpload() {
        return hasUpload;
    }

    public Integer getIndex() {
        return index;
    }

    public Long getId() {
        return id;
    }

    public Integer getKey() {
        return key;
    }

    public String getMac() {
        return mac;
    }

    public int getMethod() {
        return method;
    }

    public String getScaleUserId() {
        return scaleUserId;
    }

    public void setHasModify(boolean hasModify) {
        this.hasModify = hasModify;
    }

    public String getUserId() {
        return userId;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setScaleUserId(String scaleUserId) {
        this.scaleUserId = scaleUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
