package com.google.android.gms.measurement.internal;

/**
 * Component with a one-shot initialization whose state is held in enerPribeLix.
 */
abstract class oO0o0o extends oO0Ooooo {
    private boolean enerPribeLix;

    oO0o0o(o0OOO00 measurementCore) {
        super(measurementCore);
        this.ener0Oenerenero.enerDalteTix();
    }

    /**
     * The hook runs before core is notified, and the flag is set last, so if either step throws,
     * initialization can be tried again.
     */
    public final void enerO00oOoOo() {
        if (this.enerPribeLix) {
            throw new IllegalStateException("Can't initialize twice");
        }
        enerDalteTix();
        this.ener0Oenerenero.enerIxnoRia();
        this.enerPribeLix = true;
    }

    /**
     * When enerSyvaNix returns true, the flag stays false and core is not notified, so a later
     * call can still initialize.
     */
    public final void enerOener0oOo() {
        if (this.enerPribeLix) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!enerSyvaNix()) {
            this.ener0Oenerenero.enerIxnoRia();
            this.enerPribeLix = true;
        }
    }

    protected abstract boolean enerSyvaNix();

    protected void enerDalteTix() {
    }

    /**
     * Guard for methods that must not run before initialization.
     */
    protected final void enerSyvaNixO() {
        if (!enerOenerOOo()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    final boolean enerOenerOOo() {
        return this.enerPribeLix;
    }
}
