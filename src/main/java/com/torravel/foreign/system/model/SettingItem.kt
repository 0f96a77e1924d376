package com.torravel.foreign.system.model

/**
 * One row of the settings menu: icon and name resources (the name id is also the click id), and
 * whether the row opens or closes a group of rows.
 */
class SettingItem(val iconRes: Int, val nameRes: Int, val isGroupFirst: Boolean, val isGroupLast: Boolean) : SystemSettingItem() {

    fun isSectionStart(): Boolean = isGroupFirst

    fun isSectionEnd(): Boolean = isGroupLast
}
