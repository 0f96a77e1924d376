package com.torravel.foreign.measure.view.view

/**
 * 设备称重事件监听
 */
interface DeviceWeightListener {
    // 当设备测得体重时调用
    fun onWeightReceived(mac: String, weight: Double)
}
