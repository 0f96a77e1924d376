// Stand-in for the Samsung Health app on the phone (which can't be had here): the platform side the SDK talks to, kept in memory.
package com.samsung.android.sdk.healthdata;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Plays the Samsung Health app: whether it is installed, what the user grants when asked, the
 * phone's own device record and the records written to it. Tests set {@link #installed} and
 * {@link #userGrants} and read {@link #records(String)}.
 */
public final class HealthPlatform {
    /** False: connecting fails with PLATFORM_NOT_INSTALLED. */
    public static boolean installed = true;
    /** What the user answers on the permission screen: grant all asked keys or none. */
    public static boolean userGrants = true;

    static final Set<HealthPermissionManager.PermissionKey> granted = new HashSet<>();
    private static final List<HealthData> written = new ArrayList<>();
    static final HealthDevice localDevice = new HealthDevice("local-phone-device");

    private HealthPlatform() {
    }

    /** The records written for a data type, oldest first. */
    public static synchronized List<HealthData> records(String dataType) {
        List<HealthData> out = new ArrayList<>();
        for (HealthData d : written) {
            if (dataType.equals(d.dataType)) out.add(d);
        }
        return out;
    }

    static synchronized void write(String dataType, List<HealthData> data) {
        for (HealthData d : data) {
            d.dataType = dataType;
            written.add(d);
        }
    }

    /** Forgets grants and records (as a fresh install). */
    public static synchronized void reset() {
        installed = true;
        userGrants = true;
        granted.clear();
        written.clear();
    }

    /** The platform's device service, as the SDK reaches it through a connected store. */
    static final IDeviceManager deviceManager = new IDeviceManager() {
        @Override
        public String getDeviceId(HealthDevice device) {
            return device.getUuid();
        }

        @Override
        public boolean isLinked(String firstId, String secondId) {
            return firstId.equals(secondId);
        }

        @Override
        public List<HealthDevice> getDevices() {
            return Collections.singletonList(localDevice);
        }

        @Override
        public HealthDevice getDevice(String deviceId) {
            return localDevice.getUuid().equals(deviceId) ? localDevice : null;
        }

        @Override
        public HealthDevice findDevice(String key) {
            return getDevice(key);
        }

        @Override
        public List<String> queryIds(String key, int queryType) throws RemoteException {
            return Collections.singletonList(localDevice.getUuid());
        }

        @Override
        public HealthDevice getLocalDevice() {
            return localDevice;
        }
    };
}
