package com.torravel.foreign.wrist.bean

/**
 * One app on the notification-reminders screen: its icon, name, whether the band is told about it,
 * and whether it starts or ends a group of rows.
 */
class AppItem(
    val iconRes: Int,
    val name: String,
    var checked: Boolean,
    val groupStart: Boolean,
    val groupEnd: Boolean
)
