package com.torravel.foreign.measure.utils

/** The log tag shared by the measuring and sync code. */
class MeasureLogUtils {
    companion object {
        val tag = "MeasureLog"
    }
}
