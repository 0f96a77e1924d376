/*
 * A plain record of one baby measurement: nullable boxed fields with getters and setters and no
 * logic, so each getter returns exactly what was set or loaded, null included. Rows read from the
 * table come through the twelve-argument constructor, while new ones start empty and are filled by
 * setters.
 */
package measure;

/**
 * One baby growth record, stored in BABY_MEASURED_DATA. Both timestamps are in seconds.
 */
public class BabyMeasuredData {

    private Long id;
    private Long userId;
    /**
     * In seconds, so a Date needs the value times 1000: 1700000000 becomes new
     * Date(1700000000000L).
     */
    private Long record_timestamp;
    private Long timestamp;
    /**
     * The Float measurements may be null; unboxing one into a float throws NullPointerException.
     */
    private Float weight;
    private Float height;
    private Float headline;
    private String picture;
    private Long growth_record_id;
    private String mac;
    private Integer state;
    private Integer online_type;

    /**
     * Leaves every field null.
     */
    public BabyMeasuredData() {
    }

    /** Used by BabyMeasuredDataDao.readEntity; arguments follow the table's column order. */
    public BabyMeasuredData(Long id, Long userId, Long record_timestamp, Long timestamp, Float weight, Float height, Float headline, String picture, Long growth_record_id, String mac, Integer state, Integer online_type) {
        // Copied in parameter order with no checks. weight, height and headline share the Float
        // type, so swapping two of them at a call site compiles but stores the wrong values.
        this.id = id;
        this.userId = userId;
        this.record_timestamp = record_timestamp;
        this.timestamp = timestamp;
        this.weight = weight;
        this.height = height;
        this.headline = headline;
        this.picture = picture;
        this.growth_record_id = growth_record_id;
        this.mac = mac;
        this.state = state;
        this.online_type = online_type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Getter names keep the field's underscores, so they differ in style from camel-case getters
     * such as getUserId.
     */
    public Long getRecord_timestamp() {
        return record_timestamp;
    }

    public void setRecord_timestamp(Long record_timestamp) {
        this.record_timestamp = record_timestamp;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getHeadline() {
        return headline;
    }

    public void setHeadline(Float headline) {
        this.headline = headline;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Long getGrowth_record_id() {
        return growth_record_id;
    }

    public void setGrowth_record_id(Long growth_record_id) {
        this.growth_record_id = growth_record_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * state and online_type are raw Integer codes, stored without any range check.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getOnline_type() {
        return online_type;
    }

    public void setOnline_type(Integer online_type) {
        this.online_type = online_type;
    }
}
