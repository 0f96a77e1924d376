// Stand-in for the measurement SDK's service client (which can't be had here): holds the service a connection
// hands it.
package com.google.android.gms.measurement.internal;

class MeasurementServiceClient extends oO0o0o {
    private o0O00o0_2 service;

    MeasurementServiceClient(o0OOO00 core) {
        super(core);
    }

    @Override
    protected boolean enerSyvaNix() {
        return false;
    }

    /** Whether it already holds a service. */
    boolean enero00O0oO0() {
        return service != null;
    }

    void enerOOenerOO(o0O00o0_2 service) {
        this.service = service;
    }
}
