/*
 * Lists the link events a BLE connection reports to its listener, from connecting through service
 * discovery and bonding to disconnection, link loss and errors.
 */
package com.dravanex.qnble.blemanage.profile;

public interface BleConnectionCallbacks {

    void onDeviceConnected();

    void onDeviceDisconnecting();

    void onDeviceReady();

    void onBonding();

    void onBonded();

    void onBatteryLevelChanged(int batteryValue);

    void onServicesDiscovered(boolean optionalServicesFound);

    void onNoServicesDiscovered();

    void onDeviceDisconnected();

    void onLinkLossOccurred();

    void onError(String message, int errorCode);
}
