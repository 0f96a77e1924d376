/*
 * Holds one row of WRIST_DATA_INFO in boxed fields, so a record made with the no-argument
 * constructor starts with every value null. The full constructor fills all 23 columns in one call.
 * The getters and setters follow the column names. Four extra getters return some of the same
 * fields under camel-case names. initDefault swaps the nulls for zeros and empty strings, and
 * markUnsynced resets only sync_status, leaving server_row_id and every measurement as they are.
 */
package wrist;

/**
 * One day of band data (steps, sleep, heart rate), stored in WRIST_DATA_INFO. A server_row_id of 0
 * marks a row not yet uploaded. Times are in milliseconds.
 */
public class WristDataInfo {

    /**
     * initDefault leaves this field alone, so a record built with the no-argument constructor
     * keeps a null id until a setter or the full constructor sets one.
     */
    private Long id;
    /**
     * initDefault sets this to 0, and markUnsynced does not change it.
     */
    private Long server_row_id;
    private Long b_user_id;
    /**
     * Holds the day as a millisecond timestamp, and getDayTimeStamp returns this same field.
     */
    private Long day_time_stamp;
    /**
     * Both initDefault and markUnsynced set this to 0. Any other value can only come from the
     * setter or the full constructor.
     */
    private Integer sync_status;
    /**
     * This is the only floating-point column, so initDefault gives it 0.0 rather than an integer
     * 0.
     */
    private Double distance;
    private Integer burn_calories;
    private Integer walk_step;
    private Integer total_active_time;
    /**
     * The class stores step_record, sleep_record and heart_rate_record as plain strings and never
     * parses them. initDefault sets each of them to an empty string, not null.
     */
    private String step_record;
    /**
     * Sleep start and end are millisecond times, and each has a camel-case getter further down.
     */
    private Long sleep_start_time;
    private Long sleep_end_time;
    private Integer deep_sleep_time;
    private Integer light_sleep_time;
    private Integer conscious_sleep_time;
    private String sleep_record;
    private Integer current_heart_rate;
    private Integer average_heart_rate;
    private Integer rest_heart_rate;
    private String heart_rate_record;
    private Integer peak_exercise;
    private Integer cardiopul_monary_exercise;
    private Integer fat_exercise;

    /**
     * Leaves every field null. Call initDefault before handing the record to code that unboxes
     * these fields, because unboxing a null Integer, Long or Double to a primitive throws
     * NullPointerException.
     */
    public WristDataInfo() {
    }

    /** Used by WristDataInfoDao.readEntity; arguments follow the table's column order. */
    public WristDataInfo(Long id, Long server_row_id, Long b_user_id, Long day_time_stamp, Integer sync_status, Double distance, Integer burn_calories, Integer walk_step, Integer total_active_time, String step_record, Long sleep_start_time, Long sleep_end_time, Integer deep_sleep_time, Integer light_sleep_time, Integer conscious_sleep_time, String sleep_record, Integer current_heart_rate, Integer average_heart_rate, Integer rest_heart_rate, String heart_rate_record, Integer peak_exercise, Integer cardiopul_monary_exercise, Integer fat_exercise) {
        // Assigns each argument to the field of the same name without any checks, so null
        // arguments become null fields.
        this.id = id;
        this.server_row_id = server_row_id;
        this.b_user_id = b_user_id;
        this.day_time_stamp = day_time_stamp;
        this.sync_status = sync_status;
        this.distance = distance;
        this.burn_calories = burn_calories;
        this.walk_step = walk_step;
        this.total_active_time = total_active_time;
        this.step_record = step_record;
        this.sleep_start_time = sleep_start_time;
        this.sleep_end_time = sleep_end_time;
        this.deep_sleep_time = deep_sleep_time;
        this.light_sleep_time = light_sleep_time;
        this.conscious_sleep_time = conscious_sleep_time;
        this.sleep_record = sleep_record;
        this.current_heart_rate = current_heart_rate;
        this.average_heart_rate = average_heart_rate;
        this.rest_heart_rate = rest_heart_rate;
        this.heart_rate_record = heart_rate_record;
        this.peak_exercise = peak_exercise;
        this.cardiopul_monary_exercise = cardiopul_monary_exercise;
        this.fat_exercise = fat_exercise;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServer_row_id() {
        return server_row_id;
    }

    public void setServer_row_id(Long server_row_id) {
        this.server_row_id = server_row_id;
    }

    public Long getB_user_id() {
        return b_user_id;
    }

    public void setB_user_id(Long b_user_id) {
        this.b_user_id = b_user_id;
    }

    public Long getDay_time_stamp() {
        return day_time_stamp;
    }

    public void setDay_time_stamp(Long day_time_stamp) {
        this.day_time_stamp = day_time_stamp;
    }

    public Integer getSync_status() {
        return sync_status;
    }

    public void setSync_status(Integer sync_status) {
        this.sync_status = sync_status;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Integer getBurn_calories() {
        return burn_calories;
    }

    public void setBurn_calories(Integer burn_calories) {
        this.burn_calories = burn_calories;
    }

    public Integer getWalk_step() {
        return walk_step;
    }

    public void setWalk_step(Integer walk_step) {
        this.walk_step = walk_step;
    }

    public Integer getTotal_active_time() {
        return total_active_time;
    }

    public void setTotal_active_time(Integer total_active_time) {
        this.total_active_time = total_active_time;
    }

    public String getStep_record() {
        return step_record;
    }

    public void setStep_record(String step_record) {
        this.step_record = step_record;
    }

    public Long getSleep_start_time() {
        return sleep_start_time;
    }

    public void setSleep_start_time(Long sleep_start_time) {
        this.sleep_start_time = sleep_start_time;
    }

    public Long getSleep_end_time() {
        return sleep_end_time;
    }

    public void setSleep_end_time(Long sleep_end_time) {
        this.sleep_end_time = sleep_end_time;
    }

    public Integer getDeep_sleep_time() {
        return deep_sleep_time;
    }

    public void setDeep_sleep_time(Integer deep_sleep_time) {
        this.deep_sleep_time = deep_sleep_time;
    }

    public Integer getLight_sleep_time() {
        return light_sleep_time;
    }

    public void setLight_sleep_time(Integer light_sleep_time) {
        this.light_sleep_time = light_sleep_time;
    }

    public Integer getConscious_sleep_time() {
        return conscious_sleep_time;
    }

    public void setConscious_sleep_time(Integer conscious_sleep_time) {
        this.conscious_sleep_time = conscious_sleep_time;
    }

    public String getSleep_record() {
        return sleep_record;
    }

    public void setSleep_record(String sleep_record) {
        this.sleep_record = sleep_record;
    }

    public Integer getCurrent_heart_rate() {
        return current_heart_rate;
    }

    public void setCurrent_heart_rate(Integer current_heart_rate) {
        this.current_heart_rate = current_heart_rate;
    }

    public Integer getAverage_heart_rate() {
        return average_heart_rate;
    }

    public void setAverage_heart_rate(Integer average_heart_rate) {
        this.average_heart_rate = average_heart_rate;
    }

    public Integer getRest_heart_rate() {
        return rest_heart_rate;
    }

    public void setRest_heart_rate(Integer rest_heart_rate) {
        this.rest_heart_rate = rest_heart_rate;
    }

    public String getHeart_rate_record() {
        return heart_rate_record;
    }

    public void setHeart_rate_record(String heart_rate_record) {
        this.heart_rate_record = heart_rate_record;
    }

    public Integer getPeak_exercise() {
        return peak_exercise;
    }

    public void setPeak_exercise(Integer peak_exercise) {
        this.peak_exercise = peak_exercise;
    }

    public Integer getCardiopul_monary_exercise() {
        return cardiopul_monary_exercise;
    }

    public void setCardiopul_monary_exercise(Integer cardiopul_monary_exercise) {
        this.cardiopul_monary_exercise = cardiopul_monary_exercise;
    }

    public Integer getFat_exercise() {
        return fat_exercise;
    }

    public void setFat_exercise(Integer fat_exercise) {
        this.fat_exercise = fat_exercise;
    }

    // Names WristDataRepositoryImpl uses for the same columns.
    public Long getServerRowId() {
        // Returns the same field as getServer_row_id. There is no camel-case setter, so changes go
        // through setServer_row_id.
        return server_row_id;
    }

    /**
     * Returns the same field as getDay_time_stamp.
     */
    public Long getDayTimeStamp() {
        return day_time_stamp;
    }

    /**
     * Returns the same field as getSleep_start_time, and getSleepEndTime mirrors getSleep_end_time
     * in the same way.
     */
    public Long getSleepStartTime() {
        return sleep_start_time;
    }

    public Long getSleepEndTime() {
        return sleep_end_time;
    }

    /** Zero values and empty records for every field a converter may leave unset. */
    public void initDefault() {
        // Overwrites every column except id, including values already set, so call it before
        // filling fields, not after. Each numeric field becomes zero of its own type, and each
        // record string becomes empty.
        server_row_id = 0L; b_user_id = 0L; day_time_stamp = 0L; sync_status = 0; distance = 0.0;
        burn_calories = 0; walk_step = 0; total_active_time = 0; step_record = "";
        sleep_start_time = 0L; sleep_end_time = 0L; deep_sleep_time = 0; light_sleep_time = 0;
        conscious_sleep_time = 0; sleep_record = ""; current_heart_rate = 0; average_heart_rate = 0;
        rest_heart_rate = 0; heart_rate_record = ""; peak_exercise = 0; cardiopul_monary_exercise = 0;
        fat_exercise = 0;
    }

    /** A day the band gave that the server does not have yet. */
    public void markUnsynced() {
        // Changes only sync_status. server_row_id and all measurements keep their current values.
        sync_status = 0;
    }
}
