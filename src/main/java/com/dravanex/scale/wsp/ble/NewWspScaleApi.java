/*
 * Every method here acts on one shared connection, whichever context is passed. The context
 * matters only for the first call after startup or after release, because that call creates the
 * shared instance.
 */
package com.dravanex.scale.wsp.ble;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.List;

/**
 * Static facade. Each call gets the NewWspServiceManager instance for the context and returns
 * its result unchanged.
 */
public class NewWspScaleApi {

    /**
     * Passes the ids to the manager, which sends a delete-users command for them. It returns true
     * when the link is up, which means the command went out, not that the scale accepted it.
     */
    public static boolean setVisitorIds(Context context, List<Integer> visitUserIds){
        return NewWspServiceManager.getInstance(context).updateVisitUserIds(visitUserIds);
    }

    public static boolean setUserWeight(Context context, Double weight){
        return NewWspServiceManager.getInstance(context).updateUserWeight(weight);
    }

    public static boolean isReady(Context context){
        return NewWspServiceManager.getInstance(context).isDeviceReady();
    }

    public static boolean isConnected(Context context){
        return NewWspServiceManager.getInstance(context).isConnected();
    }

    public static void setScaleInfo(Context context, BleScale peripheral, String mac){
        NewWspServiceManager.getInstance(context).setScaleInfo(peripheral, mac);
    }

    public static boolean isOtaSupported(Context context){
        return NewWspServiceManager.getInstance(context).isOtaSupported();
    }

    public static void startWifiScan(Context context){
        NewWspServiceManager.getInstance(context).startWifiScan();
    }

    public static boolean setHeartRateMode(Context context, boolean enable, boolean supportLeftArm){
        return NewWspServiceManager.getInstance(context).setHeartRateMode(enable, supportLeftArm);
    }

    /**
     * Tears the connection down and drops the shared instance, so the next call here builds a
     * fresh manager.
     */
    public static void release(Context context){
        NewWspServiceManager.getInstance(context).release();
    }

    /**
     * A null scale or user disconnects the current link instead of connecting.
     */
    public static void bindScale(Context context, BleScale meter, BleUser bleUser){
        NewWspServiceManager.getInstance(context).startConnect(context, meter, bleUser);
    }

}
