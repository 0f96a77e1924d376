/*
 * Static helpers with no state of their own: each call looks up the per-context WristBleService
 * instance and forwards to it.
 */
package com.dravanex.wrist.ble;

import android.content.Context;

import com.dravanex.wrist.model.WristDevice;

/**
 * Static helpers that forward to the band's link (WristBleService.getInstance) for the given
 * context.
 */
public class WristBleFacade {
    private final static String TAG = "enerOener00o0";
    private final static int REQUEST_CODE = 10004;

    /**
     * The send flag is passed through unchanged to connect, together with the device.
     */
    public static void bind(Context context, WristDevice device, boolean send) {
        WristBleService.getInstance(context).connect(device, send);
    }

    public static void unbind(Context context) {
        WristBleService.getInstance(context).connectProfileDevice();
    }

    public static int getState(Context context) {
        return WristBleService.getInstance(context).getCurrentState();
    }
}
