package com.torravel.foreign.measure.store

import com.torravel.foreign.domain.other.config.ConfigStore

/** The saved title of the last measure; empty when none was saved. */
object LastMeasureStore {
    private const val KEY_LAST_MEASURE = "key_last_measure"

    fun getLastMeasure(): String = ConfigStore.getString(KEY_LAST_MEASURE, "")
}
