// Stand-in for the measurement SDK's core (which can't be had here): the components built around it tell it when
// they are made and when they finish their one-shot set-up (the stand-in keeps no record of them), and reach its
// worker and logger through it.
package com.google.android.gms.measurement.internal;

class o0OOO00 {
    private final o0OO0o worker = new o0OO0o();
    private final o0OenerOo logger = new o0OenerOo();

    o0OO0o ener0Oenerenero() {
        return worker;
    }

    o0OenerOo enerPribeLix() {
        return logger;
    }

    /** A component was made. */
    void enerDalteTix() {
    }

    /** A component finished its set-up. */
    void enerIxnoRia() {
    }
}
