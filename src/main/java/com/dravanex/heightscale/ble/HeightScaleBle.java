package com.dravanex.heightscale.ble;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

public class HeightScaleBle {

    /**
     * 开始测量
     *
     * @param context   context
     * @param bleScale  BleScale
     * @param bleUser   {@link BleUser}
     */
    public static void startMeasure(Context context, BleScale bleScale, BleUser bleUser) {
        HeightScaleBleServiceManager.getInstance(context).startMeasure(context, bleScale, bleUser);
    }

    /**
     * 断开与设备的连接
     *
     * @param context context
     */
    public static void stop(Context context) {
       HeightScaleBleServiceManager.getInstance(context).disconnect();
    }
}
