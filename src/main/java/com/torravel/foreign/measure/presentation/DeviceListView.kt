/*
 * View contract for a device list screen: the presenter hands it the list of devices and the
 * current device, which may be null, and switches a loading indicator on and off.
 */
package com.torravel.foreign.measure.presentation

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.TorraVelDeviceModel

/**
 *  设备列表 view接口函数
 */
interface DeviceListView : BasePresenter.View {

    fun showDeviceList(list: List<TorraVelDeviceModel>)

    fun showCurrentDevice(currentDevice: TorraVelDeviceModel?)

    fun showLoading()

    fun hideLoading()
}
