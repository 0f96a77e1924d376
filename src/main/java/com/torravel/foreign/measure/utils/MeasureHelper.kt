package com.torravel.foreign.measure.utils

/** Measure state that lives as long as the main screen. */
object MeasureHelper {

    /**
     * Called when the main screen is destroyed. The scale connection lives in the scale SDK
     * stand-in, which keeps no open connection, so there is nothing to close here.
     */
    fun release() {
    }
}
