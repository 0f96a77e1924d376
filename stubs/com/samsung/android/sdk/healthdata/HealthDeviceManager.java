// Stand-in for Samsung Health SDK HealthDeviceManager (not served here): the store never connects, so there is no device.
package com.samsung.android.sdk.healthdata;

public class HealthDeviceManager {
    public HealthDeviceManager(HealthDataStore store) {
    }

    public HealthDevice getLocalDevice() {
        throw new IllegalStateException("Health data store is not connected");
    }
}
