package com.dravanex.scale.wsp.ble;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScalePeripheral;

import java.util.List;

/**
 * Static facade. Each call gets the ScaleWspServiceManager instance for the context and returns
 * its result unchanged.
 */
public class NewWspScaleApi {

    public static boolean setVisitorIds(Context context, List<Integer> visitUserIds){
        return ScaleWspServiceManager.getInstance(context).setVisitUserIds(visitUserIds);
    }

    public static boolean setUserWeight(Context context, Double weight){
        return ScaleWspServiceManager.getInstance(context).setUserWeight(weight);
    }

    /**
     * Ready can lag behind connected until the device finishes setup.
     */
    public static boolean isReady(Context context){
        return ScaleWspServiceManager.getInstance(context).isDeviceReady();
    }

    public static boolean isConnected(Context context){
        return ScaleWspServiceManager.getInstance(context).isConnected();
    }

    public static void setScaleInfo(Context context, ScalePeripheral peripheral, String mac){
        ScaleWspServiceManager.getInstance(context).setScaleInfo(peripheral, mac);
    }

    public static boolean isOtaSupported(Context context){
        return ScaleWspServiceManager.getInstance(context).isOtaSupported();
    }

    public static void startWifiScan(Context context){
        ScaleWspServiceManager.getInstance(context).startWifiScan();
    }

    public static boolean setHeartRateMode(Context context, boolean enable, boolean supportLeftArm){
        return ScaleWspServiceManager.getInstance(context).setHeartRateMode(enable, supportLeftArm);
    }

    /**
     * Releases the manager's connection and state.
     */
    public static void release(Context context){
        ScaleWspServiceManager.getInstance(context).release();
    }

    /**
     * Binding starts the connection; a null scale or user ends the session instead.
     */
    public static void bindScale(Context context, BleScale meter, BleUser bleUser){
        ScaleWspServiceManager.getInstance(context).startConnect(context, meter, bleUser);
    }

}
