// Stand-in for the holder of the measurement components' time source type (which can't be had here): the components'
// accessor only names the nested type.
package com.google.android.gms.measurement.internal;

final class OoooooO {
    private OoooooO() {
    }

    static final class renvaTra_2 {
    }
}
