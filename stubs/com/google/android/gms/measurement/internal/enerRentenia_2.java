// Stand-in for one of the measurement SDK's shared component types (which can't be had here): the components'
// accessor only names it.
package com.google.android.gms.measurement.internal;

class enerRentenia_2 {
}
