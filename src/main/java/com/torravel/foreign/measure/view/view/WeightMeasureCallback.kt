package com.torravel.foreign.measure.view.view

/** A scale's settled weight (kg) from the scale with this MAC address. */
interface WeightMeasureCallback {
    fun onWeightMeasured(mac: String, weight: Double)
}
