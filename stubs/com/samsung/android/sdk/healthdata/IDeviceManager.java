// Stand-in for Samsung Health SDK IDeviceManager (not served here): the platform's device service interface.
package com.samsung.android.sdk.healthdata;

import android.os.RemoteException;

import java.util.List;

public interface IDeviceManager {
    String getDeviceId(HealthDevice device) throws RemoteException;

    boolean isLinked(String firstId, String secondId) throws RemoteException;

    List<HealthDevice> getDevices() throws RemoteException;

    HealthDevice getDevice(String deviceId) throws RemoteException;

    HealthDevice findDevice(String key) throws RemoteException;

    List<String> queryIds(String key, int queryType) throws RemoteException;

    HealthDevice getLocalDevice() throws RemoteException;
}
