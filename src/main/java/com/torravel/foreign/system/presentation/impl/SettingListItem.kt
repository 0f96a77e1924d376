package com.torravel.foreign.system.presentation.impl

/** One entry of the list SettingsListView shows. */
open class SettingListItem
