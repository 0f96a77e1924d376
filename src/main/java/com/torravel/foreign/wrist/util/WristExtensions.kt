/*
 * Extensions that drive the wrist band from an Activity or Context. Connecting, syncing and
 * stopping go straight to WristBle. Commands go out as local broadcasts with the action
 * "action_send_cmd", carrying an int command type under "extra_wrist_cmd_type" plus an optional
 * payload. The payload's extra key depends on the function, or on the type in sendData. None of
 * these functions waits for the band's answer.
 */
package com.torravel.foreign.wrist.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.measure.ble.BleHelper
import com.dravanex.wrist.ble.WristBle
import com.dravanex.wrist.model.WristDevice
import settings.WristSettings

/**
 * Connects at once when Bluetooth is on. Otherwise it asks the user to enable Bluetooth and
 * connects only if that request reports true, so a refusal does nothing.
 */
fun Activity.connectWrist(mac: String, isDirectly: Boolean = false) {
    val device = WristDevice()
    device.setName("QN-Band")
    device.setModelId("0001")
    device.setMac(mac)

    if (BleHelper.isEnabled(this)) {
        WristBle.connect(this, device, isDirectly)
    } else {
        BleHelper.request(this).subscribe {
            if (it) {
                WristBle.connect(this, device, isDirectly)
            }
        }
    }
}

fun Context.prepareWrist(mac: String) {
    val device = WristDevice()
    device.setName("QN-Band")
    device.setModelId("0001")
    device.setMac(mac)

    WristBle.stopService(this)
}

fun Context.sendHeartRateMax(type: Int, maxRate: Int) {
    val intent = Intent()
    intent.action = "action_send_cmd"
    intent.putExtra("extra_wrist_cmd_type", type)
    intent.putExtra("extra_cur_heart_max", maxRate)
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

fun Context.sendCmd(type: Int) {
    val intent = Intent()
    intent.action = "action_send_cmd"
    intent.putExtra("extra_wrist_cmd_type", type)
    // Type 1006 sets the waiting flag before the broadcast is sent, so the flag is already set
    // when the command is handled.
    if (type == 1006) {
        WristSettings.setWaitingForResult(true)
    }
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

fun Context.sendEnable(type: Int, isOpen: Boolean) {
    val intent = Intent()
    intent.action = "action_send_cmd"
    intent.putExtra("extra_wrist_cmd_type", type)
    intent.putExtra("extra_cur_set_enable", isOpen)
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

fun <T : Parcelable> Context.sendData(type: Int, t: T) {
    val intent = Intent()
    intent.action = "action_send_cmd"
    intent.putExtra("extra_wrist_cmd_type", type)
    // The payload key follows the type; for example, 2005 puts t under "extra_cur_set_alarm". Any
    // type not listed falls back to "extra_cur_ble_user".
    val key = when (type) {
        2015 -> "extra_config_disturb_data"
        2016 -> "extra_section_set_data"

        2002 -> "extra_cur_wrist_unit"
        2003 -> "extra_cur_call_phone"
        2004 -> "extra_cur_set_sedentary"
        2005 -> "extra_cur_set_alarm"
        2006 -> "extra_cur_set_msg"
        2007 -> "extra_cur_set_goal"
        else -> "extra_cur_ble_user"
    }
    intent.putExtra(key, t)
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

fun Context.syncWrist() {
    WristBle.sync(this)
}

fun Context.stopWrist() {
    WristBle.stopService(this)
}
