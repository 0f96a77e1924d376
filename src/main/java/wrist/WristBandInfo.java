package wrist;

/**
 * The band bound to a user, stored in WRIST_BAND_INFO. version is the firmware version.
 */
public class WristBandInfo {

    private Long id;
    private Long b_user_id;
    private Integer version;
    private Long updateTime;

    public WristBandInfo() {
    }

    /** Used by WristBandInfoDao.readEntity; arguments follow the table's column order. */
    public WristBandInfo(Long id, Long b_user_id, Integer version, Long updateTime) {
        this.id = id;
        this.b_user_id = b_user_id;
        this.version = version;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getB_user_id() {
        return b_user_id;
    }

    public void setB_user_id(Long b_user_id) {
        this.b_user_id = b_user_id;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
