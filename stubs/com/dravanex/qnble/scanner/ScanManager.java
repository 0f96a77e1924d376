// Stand-in for the BLE SDK's scanner (which can't be had here): keeps the started scans by id and reports them
// with the SDK's local broadcasts (action_start_scan / action_stop_scan, extra_scan_id); advertisements are passed in
// by device stand-ins through deliver() and reach every receiver as action_device_appear.
package com.dravanex.qnble.scanner;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class ScanManager {

    private static final Set<String> ACTIVE = new LinkedHashSet<>();

    public static void startScan(Context context, String scanId, boolean once) {
        ACTIVE.add(scanId);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("action_start_scan").putExtra("extra_scan_id", scanId));
    }

    public static void stopScan(Context context, String scanId) {
        if (ACTIVE.remove(scanId)) {
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("action_stop_scan").putExtra("extra_scan_id", scanId));
        }
    }

    public static boolean isScanning(String scanId) {
        return ACTIVE.contains(scanId);
    }

    /** An advertisement heard while a scan is running. */
    public static void deliver(Context context, ScanResult result) {
        if (ACTIVE.isEmpty()) {
            return;
        }
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("action_device_appear").putExtra("extra_device_appear", result));
    }
}
