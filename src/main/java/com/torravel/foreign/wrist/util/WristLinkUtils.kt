package com.torravel.foreign.wrist.util

import android.app.Activity
import android.content.Context
import com.dravanex.wrist.ble.WristBle
import com.dravanex.wrist.model.WristDevice
import com.torravel.foreign.domain.measure.repository.DeviceRepository
import prefs.SpHelper

/** Connects the bound wrist band. */
object WristLinkUtils {

    /** Connects the bound band (the caller names it), asking to turn Bluetooth on first when it is off. */
    @JvmStatic
    fun openLink(activity: Activity, name: String, isDirectly: Boolean) {
        val mac = DeviceRepository().getWristDevice()?.mac ?: return
        activity.connectWrist(mac, isDirectly)
    }

    /** Connects the bound band once Bluetooth is on; no bound band, nothing to do. */
    @JvmStatic
    fun openLinkPage(context: Context) {
        val mac = DeviceRepository().getWristDevice()?.mac ?: return
        val device = WristDevice()
        device.setName("QN-Band")
        device.setModelId("0001")
        device.setMac(mac)
        WristBle.connect(context, device, false)
    }

    /**
     * The band with that MAC is no longer this user's: its link stops and the band's own settings
     * file is cleared (the next band starts afresh).
     */
    @JvmStatic
    fun unbindMac(context: Context, mac: String) {
        context.stopWrist()
        SpHelper.getInstance().getWristEditor().clear().commit()
    }
}
