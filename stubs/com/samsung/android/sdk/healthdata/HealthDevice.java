// Stand-in for Samsung Health SDK HealthDevice (not served here): a device record.
package com.samsung.android.sdk.healthdata;

public class HealthDevice {
    private final String uuid;

    public HealthDevice(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
