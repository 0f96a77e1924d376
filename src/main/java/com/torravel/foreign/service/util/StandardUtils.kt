package com.torravel.foreign.service.util

/**
 * The body-index standard the indicators are drawn by: 1 the Chinese bands, 2 the US bands. The
 * app offers no choice of standard, so it is the US one (WhrIndicator's default).
 */
object StandardUtils {
    @JvmStatic
    fun getStandardType(): Int = 2
}
