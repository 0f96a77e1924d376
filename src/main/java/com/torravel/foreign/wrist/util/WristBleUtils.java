package com.torravel.foreign.wrist.util;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import wristble.WristBleManager;

/**
 * Sends wristband commands as local broadcasts on action_send_cmd, which the BLE service reads
 * (same keys as WristExtensions.kt).
 */
public class WristBleUtils {

    public static void sendCommand(Context context, int type) {
        send(context, new Intent("action_send_cmd").putExtra("extra_wrist_cmd_type", type));
    }

    public static void sendSwitch(Context context, int type, boolean isOpen) {
        send(context, new Intent("action_send_cmd").putExtra("extra_wrist_cmd_type", type)
                .putExtra("extra_cur_set_enable", isOpen));
    }

    /** Used for the heart-rate interval (2013). */
    public static void sendValue(Context context, int type, int value) {
        send(context, new Intent("action_send_cmd").putExtra("extra_wrist_cmd_type", type)
                .putExtra("extra_cur_heart_max", value));
    }

    public static void sendData(Context context, int type, Parcelable data) {
        String key;
        switch (type) {
            case 2015: key = "extra_config_disturb_data"; break;
            case 2016: key = "extra_section_set_data"; break;
            case 2002: key = "extra_cur_wrist_unit"; break;
            case 2003: key = "extra_cur_call_phone"; break;
            case 2004: key = "extra_cur_set_sedentary"; break;
            case 2005: key = "extra_cur_set_alarm"; break;
            case 2006: key = "extra_cur_set_msg"; break;
            case 2007: key = "extra_cur_set_goal"; break;
            default: key = "extra_cur_ble_user";
        }
        send(context, new Intent("action_send_cmd").putExtra("extra_wrist_cmd_type", type).putExtra(key, data));
    }

    /** Asks the BLE service to scan (action_start_scan); it connects to the band it finds. */
    public static void startScan(Context context, String mac) {
        if (WristBleManager.INSTANCE.isAutoConnect()) {
            send(context, new Intent("action_start_scan").putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac));
        }
    }

    /** Reconnects to a known band through the wrist SDK's link (as connectWrist does). */
    public static void connect(Context context, String mac, boolean isDirectly) {
        com.dravanex.wrist.model.WristDevice device = new com.dravanex.wrist.model.WristDevice();
        device.setName("QN-Band");
        device.setModelId("0001");
        device.setMac(mac);
        com.dravanex.wrist.ble.WristBle.connect(context, device, isDirectly);
    }

    /** Drops the handler so no wrist event reaches a closed screen. */
    public static void release(Context context) {
        WristBleManager.INSTANCE.setHandler(null);
    }

    private static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
