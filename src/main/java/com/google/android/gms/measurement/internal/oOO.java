/*
 * Resets the manager's flag, then, unless enero00O0oO0 is true, logs a connection and passes the
 * stored service info to enerOOenerOO.
 */
package com.google.android.gms.measurement.internal;

final class oOO implements Runnable {
    final oOOO0O0o o00OOO00;
    final o0O00o0_2 o00OO;

    oOO(oOOO0O0o serviceManager, o0O00o0_2 serviceInfo) {
        this.o00OOO00 = serviceManager;
        this.o00OO = serviceInfo;
    }

    @Override
    public final void run() {
        // Other blocks locked on the manager can't interleave with this check and handoff.
        synchronized (this.o00OOO00) {
            oOOO0O0o.ener0Oenerenero(this.o00OOO00, false);
            if (!this.o00OOO00.o00OOO0.enero00O0oO0()) {
                this.o00OOO00.o00OOO0.ener0Oenerenero.enerPribeLix().enerO0O0ooO().ener0Oenerenero("Connected to service");
                this.o00OOO00.o00OOO0.enerOOenerOO(this.o00OO);
            }
        }
    }
}
