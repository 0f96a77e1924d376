/*
 * Looks up the platform LocationManager from the view's context again on every call.
 */
package com.torravel.foreign.measure.presentation

import android.content.Context
import android.location.LocationManager

internal class LocationManagerSupplier(private val view: BleScanView) :
    () -> LocationManager {
    override fun invoke(): LocationManager {
        return view.ctx
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
}
