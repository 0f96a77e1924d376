// Stand-in for the measurement SDK's service connection (which can't be had here): the client it connects and
// whether a connection is under way.
package com.google.android.gms.measurement.internal;

class oOOO0O0o {
    final MeasurementServiceClient o00OOO0;
    private boolean connecting;

    oOOO0O0o(MeasurementServiceClient client) {
        this.o00OOO0 = client;
    }

    static void ener0Oenerenero(oOOO0O0o connection, boolean connecting) {
        connection.connecting = connecting;
    }
}
