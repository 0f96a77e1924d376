// Stand-in for Samsung Health SDK HealthDataResolver (not served here): reads and writes health data of a store.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

public class HealthDataResolver {

    public HealthDataResolver(HealthDataStore store, Handler handler) {
    }

    public static class ReadResult extends HealthResultHolder.BaseResult {
        public ReadResult(int status) {
            super(status);
        }
    }
}
