package com.dravanex.scale.wsp.ble;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.wsp.model.fuction.WspFunction;

import java.util.List;

/**
 * Static entry points. Every call looks up WspBleController.getInstance(context) and delegates to
 * it, so callers need only a Context.
 */
public class WspBleApi {
    public static boolean sendIndexList(Context context, List<Integer> list) {
        return WspBleController.getInstance(context).sendIndexList(list);
    }

    public static boolean sendValue(Context context, Double value) {
        return WspBleController.getInstance(context).sendValue(value);
    }

    public static boolean setEnabled(Context context, boolean enabled) {
        return WspBleController.getInstance(context).setEnabled(enabled);
    }

    public static boolean isReady(Context context) {
        return WspBleController.getInstance(context).isReady();
    }

    public static void cancel(Context context) {
        WspBleController.getInstance(context).cancel();
    }

    public static boolean sendFunction(Context context, WspFunction function) {
        return WspBleController.getInstance(context).sendFunction(function);
    }

    /**
     * The context is used both to look up the controller and as the argument to its connect.
     */
    public static void connect(Context context, BleScale bleScale, BleUser bleUser) {
        WspBleController.getInstance(context).connect(context, bleScale, bleUser);
    }

    public static void disconnect(Context context) {
        WspBleController.getInstance(context).disconnect();
    }
}
