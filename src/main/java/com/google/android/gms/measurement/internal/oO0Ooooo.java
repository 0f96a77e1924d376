/*
 * Wraps a required core object, checked non-null at construction and kept in a protected final
 * field for subclasses; the two public void methods forward to same-named methods on the object
 * the core's ener0Oenerenero returns.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

import org.checkerframework.dataflow.qual.Pure;

class oO0Ooooo implements oO0OoOO0 {
    protected final o0OOO00 ener0Oenerenero;

    oO0Ooooo(o0OOO00 core) {
        // Rejecting null here keeps the forwarding methods from failing later on a null core.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(core);
        this.ener0Oenerenero = core;
    }

    @Override
    @Pure
    public final o0OO0o ener0Oenerenero() {
        throw null;
    }

    @Override
    @Pure
    public final o0OenerOo enerPribeLix() {
        throw null;
    }

    @Override
    @Pure
    public final enerRentenia_2 enerOener00o() {
        throw null;
    }

    @Override
    @Pure
    public final OoooooO.renvaTra_2 enerRentenia() {
        throw null;
    }

    @Override
    @Pure
    public final Context enerPribelix() {
        throw null;
    }

    public void enerIxnoRia() {
        this.ener0Oenerenero.ener0Oenerenero().enerIxnoRia();
    }

    public void enerOener0OOo() {
        this.ener0Oenerenero.ener0Oenerenero().enerOener0OOo();
    }
}
