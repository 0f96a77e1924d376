// Stand-in for the measurement SDK's logger (which can't be had here): its verbose level writes to the Android log.
package com.google.android.gms.measurement.internal;

import android.util.Log;

class o0OenerOo {
    private final Level verbose = new Level();

    Level enerO0O0ooO() {
        return verbose;
    }

    static final class Level {
        void ener0Oenerenero(String message) {
            Log.v("Measurement", message);
        }
    }
}
