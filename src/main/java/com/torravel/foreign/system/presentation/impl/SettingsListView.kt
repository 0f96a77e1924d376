/*
 * View contract, extending BasePresenter.View, that is handed a list of SettingListItem rows.
 */
package com.torravel.foreign.system.presentation.impl

import com.torravel.foreign.base.BasePresenter

interface SettingsListView : BasePresenter.View{
    fun setListData(listData: List<SettingListItem>)
}
