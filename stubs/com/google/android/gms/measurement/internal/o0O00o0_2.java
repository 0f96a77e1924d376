// Stand-in for the measurement service's interface (which can't be had here): what a connection hands its client.
package com.google.android.gms.measurement.internal;

interface o0O00o0_2 {
}
