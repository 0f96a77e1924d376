// Stand-in for the measurement SDK's worker (which can't be had here): the stand-in core runs all work on the
// caller's thread, so the worker's two thread checks have nothing to check.
package com.google.android.gms.measurement.internal;

class o0OO0o {
    void enerIxnoRia() {
    }

    void enerOener0OOo() {
    }
}
