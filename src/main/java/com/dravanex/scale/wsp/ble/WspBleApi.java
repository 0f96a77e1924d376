/*
 * Maps short calls onto the service manager. setEnabled and sendFunction both end in
 * updateSettings, with setEnabled always passing false as the second flag. cancel tears the
 * manager down through onServiceDestroy, while disconnect only drops the link.
 */
package com.dravanex.scale.wsp.ble;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.wsp.model.fuction.WspFunction;

import java.util.List;

/**
 * Static entry points. Every call looks up ScaleWspBleServiceManager.getInstance(context) and delegates to
 * it, so callers need only a Context.
 */
public class WspBleApi {
    public static boolean sendIndexList(Context context, List<Integer> list) {
        return ScaleWspBleServiceManager.getInstance(context).sendIntList(list);
    }

    public static boolean sendValue(Context context, Double value) {
        return ScaleWspBleServiceManager.getInstance(context).updateUserWeight(value);
    }

    /**
     * setEnabled(context, x) has the same effect as sendFunction with flagA x and flagB false.
     */
    public static boolean setEnabled(Context context, boolean enabled) {
        return ScaleWspBleServiceManager.getInstance(context).updateSettings(enabled, false);
    }

    public static boolean isReady(Context context) {
        return ScaleWspBleServiceManager.getInstance(context).isScaleReady();
    }

    public static void cancel(Context context) {
        ScaleWspBleServiceManager.getInstance(context).onServiceDestroy();
    }

    public static boolean sendFunction(Context context, WspFunction function) {
        // function must be non-null; its two flags are read and passed on in order.
        return ScaleWspBleServiceManager.getInstance(context).updateSettings(function.isFlagA(), function.isFlagB());
    }

    public static void connect(Context context, BleScale bleScale, BleUser bleUser) {
        // The same Context is used both to find the manager and as the first argument of
        // onScaleBound.
        ScaleWspBleServiceManager.getInstance(context).onScaleBound(context, bleScale, bleUser);
    }

    public static void disconnect(Context context) {
        ScaleWspBleServiceManager.getInstance(context).disconnect();
    }
}
