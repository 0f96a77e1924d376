/*
 * Declares accessors for a Context and four other components that implementers expose.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

interface oO0OoOO0 {
    OoooooO.renvaTra_2 enerRentenia();

    Context enerPribelix();

    o0OenerOo enerPribeLix();

    enerRentenia_2 enerOener00o();

    o0OO0o ener0Oenerenero();
}
