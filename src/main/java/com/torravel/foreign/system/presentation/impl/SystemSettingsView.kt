package com.torravel.foreign.system.presentation.impl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.system.model.SettingItem

/** The settings menu screen: receives the rows SystemSettingsPresenter builds. */
interface SystemSettingsView : BasePresenter.View {
    fun showSettingItems(items: List<SettingItem>)
}
