/*
 * Mutable record of one field to write: a type code, a field name and a value held as a String,
 * which the writer parses according to the type code.
 */
package com.torravel.foreign.other.shealth;

public class SHealthData {
    /**
     * Type codes chosen by callers. SHealthWeight.insert switches on them to pick the put method
     * and to parse the string, and writes any other code as a plain string.
     */
    public static final int TYPE_STRING = 0;
    public static final int TYPE_LONG = 1;
    public static final int TYPE_INT = 2;
    public static final int TYPE_BYTES = 3;
    public static final int TYPE_FLOAT = 4;
    public static final int TYPE_DOUBLE = 5;
    private int type;
    private String key;
    private String value;

    public SHealthData(int type, String key, String value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    public SHealthData() {

    }

    public String getFieldName() {
        return this.key;
    }

    public int getType() {
        return type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SHealthDataForInsert{" +
                "type=" + type +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
