/*
 * A Gson-mapped record of a named string value tied to a user id, with a removable flag, plus
 * constructors and plain accessors. Every field is a boxed type, so a field missing from the JSON
 * stays null rather than taking a primitive default.
 */
package syvaNix;

import com.google.gson.annotations.SerializedName;

public class KeyValueRecord {

    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;
    @SerializedName("user_id")
    private Long userId;
    @SerializedName("removable")
    private Integer removable;

    public KeyValueRecord() {
    }

    public KeyValueRecord(Long id) {
        this.id = id;
    }

    /**
     * Sets all five fields at once, in the order they are declared.
     */
    public KeyValueRecord(Long id, String name, String value, Long userId,
                          Integer removable) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.userId = userId;
        this.removable = removable;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    public Long getUserId() {
        return userId;
    }

    public Integer getRemovable() {
        return removable;
    }

    public String getValue() {
        return value;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setRemovable(Integer removable) {
        this.removable = removable;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
