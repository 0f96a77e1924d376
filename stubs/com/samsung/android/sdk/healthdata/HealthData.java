// Stand-in for Samsung Health SDK HealthData (not served here): one record's fields.
package com.samsung.android.sdk.healthdata;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one record's values in a map by key; getFloat and getLong give 0 for a key never put, and
 * getString gives null.
 */
public class HealthData {
    String dataType;
    private String sourceDevice;
    private final Map<String, Object> values = new HashMap<>();

    public void setSourceDevice(String deviceUuid) {
        sourceDevice = deviceUuid;
    }

    public String getSourceDevice() {
        return sourceDevice;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putBlob(String key, byte[] value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public float getFloat(String key) {
        Object v = values.get(key);
        return v == null ? 0f : ((Number) v).floatValue();
    }

    public long getLong(String key) {
        Object v = values.get(key);
        return v == null ? 0L : ((Number) v).longValue();
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v == null ? null : v.toString();
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }
}
