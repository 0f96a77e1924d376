/*
 * Holds one record linking a user id and a mac string to a secret key string, shaped for Gson so
 * the annotated fields map to the snake_case JSON keys beside them. Every field is mutable, may be
 * null, and is never checked.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class DeviceSecret {

    /**
     * With no annotation, Gson uses the field name itself, so this maps to the JSON key "id".
     */
    private Long id;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("mac")
    private String mac;

    @SerializedName("secret_key")
    private String secretKey;

    public DeviceSecret() {
    }

    public DeviceSecret(Long id) {
        this.id = id;
    }

    public DeviceSecret(Long id, String userId, String mac, String secretKey) {
        this.id = id;
        this.userId = userId;
        this.mac = mac;
        this.secretKey = secretKey;
    }

    public Long getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getUserId() {
        return userId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSecretKey(String secret) {
        this.secretKey = secret;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
