/*
 * Holds one version record, a numeric id plus a version code and a version name. The last two
 * carry Gson serialized names that match the field names, and the repository reads and writes this
 * type through its DAO.
 */
package entity;

import com.google.gson.annotations.SerializedName;

/**
 * 版本信息数据类
 */
public class VersionInfo {

    /**
     * Has no Gson annotation, so JSON uses the field name id. The repository treats the row with
     * the lowest id as the one current record.
     */
    private Long id;

    @SerializedName("versionCode")
    private Integer versionCode;

    @SerializedName("versionName")
    private String versionName;

    public VersionInfo() {
    }

    public VersionInfo(Long id) {
        this.id = id;
    }

    public VersionInfo(Long id, Integer versionCode, String versionName) {
        this.id = id;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
