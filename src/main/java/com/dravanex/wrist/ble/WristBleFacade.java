package com.dravanex.wrist.ble;

import android.content.Context;

import com.dravanex.qnble.blemanage.profile.BleFacadeBase;
import com.dravanex.wrist.model.WristDevice;

/**
 * Static helpers that forward to the controller returned by WristBleController.getInstance for the
 * given context.
 */
public class WristBleFacade extends BleFacadeBase {
    private final static String TAG = "enerOener00o0";
    private final static int REQUEST_CODE = 10004;

    public static void bind(Context context, WristDevice device, boolean send) {
        WristBleController.getInstance(context).bind(device, send);
    }

    public static void unbind(Context context) {
        WristBleController.getInstance(context).unbind();
    }

    public static int getState(Context context) {
        return WristBleController.getInstance(context).getState();
    }
}
