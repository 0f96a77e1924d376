// Stand-in for Samsung Health SDK HealthDataService (not served here): initialising needs nothing.
package com.samsung.android.sdk.healthdata;

import android.content.Context;

public class HealthDataService {
    public void initialize(Context context) throws Exception {
    }
}
