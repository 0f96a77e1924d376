package com.torravel.foreign.wrist.bean

import android.graphics.Bitmap

/**
 * One card of the wrist tab: its icon, its label, the day of its value (0 when there is none),
 * the value as shown, the band's battery and whether it is the band's card.
 */
class WristItemData(
    val icon: Bitmap?,
    val desc: String,
    val time: Long,
    val value: String,
    val battery: Int,
    val isBand: Boolean
)
