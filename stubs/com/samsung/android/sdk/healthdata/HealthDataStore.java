// Stand-in for Samsung Health SDK HealthDataStore (not served here): connects to the HealthPlatform stand-in.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HealthDataStore {

    private final ConnectionListener listener;
    private boolean connected;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /** Reports onConnected, or onConnectionFailed (PLATFORM_NOT_INSTALLED) without the app, on the main thread. */
    public void connectService() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (HealthPlatform.installed) {
                connected = true;
                listener.onConnected();
            } else {
                listener.onConnectionFailed(
                        new HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED, true));
            }
        });
    }

    public void disconnectService() {
        connected = false;
    }

    /** The platform's services behind a connected store. */
    static Service getService(HealthDataStore store) {
        if (store == null || !store.connected) throw new IllegalStateException("Health data store is not connected");
        return () -> HealthPlatform.deviceManager;
    }

    interface Service {
        IDeviceManager getDeviceManager() throws android.os.RemoteException;
    }

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }
}
