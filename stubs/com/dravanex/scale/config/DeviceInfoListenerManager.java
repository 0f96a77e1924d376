// Stand-in for the scale SDK's device-info listener holder (which can't be had here).
package com.dravanex.scale.config;

public class DeviceInfoListenerManager {
    private static final DeviceInfoListenerManager INSTANCE = new DeviceInfoListenerManager();
    private DeviceInfoListener listener;

    public static DeviceInfoListenerManager getInstance() { return INSTANCE; }
    public DeviceInfoListener getListener() { return listener; }
    public void setListener(DeviceInfoListener listener) { this.listener = listener; }
}
