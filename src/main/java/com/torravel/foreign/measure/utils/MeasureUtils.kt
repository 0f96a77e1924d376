/*
 * Packs device features into an Int bit mask, with bit 0 for wifi scan and bit 1 for the
 * pregnancy/wet-weight feature; isSupportWifiScan reads back only bit 0.
 */
package com.torravel.foreign.measure.utils

/**
 * 设备功能列表，按需add
 * @param isSupportWifiScan     是否支持wifi扫描
 * @param isPregnant            是否是孕期和湿重(具有这一功能)
 */
fun productCategory(
    isSupportWifiScan: Boolean,
    isPregnant: Boolean = false
): Int = when (isSupportWifiScan) {
    // Example: productCategory(true, true) starts at 1, then ORs in 2, giving 3, and
    // isSupportWifiScan(3) is true.
    true -> 0b00000001
    else -> 0b00000000
}.let { code -> if (isPregnant) code or 0b00000010 else code }

/**
 * 产品种类转换成是否支持wifi
 */
fun isSupportWifiScan(productCategory: Int) =
    (productCategory and 0b00000001) == 0b00000001
