// Stand-in for Samsung Health SDK HealthDeviceManager (not served here): the device records of a connected store, through the tree's HealthDeviceApi.
package com.samsung.android.sdk.healthdata;

public class HealthDeviceManager {
    private final HealthDeviceApi api;

    public HealthDeviceManager(HealthDataStore store) {
        api = new HealthDeviceApi(store);
    }

    public HealthDevice getLocalDevice() {
        return api.getLocalDevice();
    }
}
