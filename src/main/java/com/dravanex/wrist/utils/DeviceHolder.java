/*
 * Keeps one shared WristDevice slot, null until setDevice stores a device.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.model.WristDevice;

public class DeviceHolder {
    private WristDevice device;

    private DeviceHolder(){

    }
    public static DeviceHolder getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public WristDevice getDevice() {
        return device;
    }

    public void setDevice(WristDevice device) {
        this.device = device;
    }

    /**
     * Nested holder class: the JVM creates INSTANCE when getInstance first touches it.
     */
    private static class InstanceHolder{
       private static  DeviceHolder INSTANCE = new DeviceHolder();
    }
}
