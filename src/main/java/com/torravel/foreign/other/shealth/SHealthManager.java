/*
 * Manages the connection to Samsung Health and the permission grant for a set of permission keys,
 * reporting outcomes through one ResultCallback. The constructor builds the HealthDataStore with
 * its connection listener and initializes the SDK. Callers then set the keys and call connect or
 * authorize, which opens the connection only when keys are present. On connection, granted
 * permissions hand the local device to the registered BaseSHealthData and report success;
 * otherwise permissions are requested, and the dialog path can retry or disconnect. The
 * disconnectRequested flag, read by the listeners, stops automatic reconnects and permission
 * requests after a deliberate disconnect.
 */
package com.torravel.foreign.other.shealth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.measure.utils.MeasureLogUtils;
import com.torravel.foreign.other.toast.ToastHelper;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import logging.LogUtils;

public class SHealthManager {
    public static final String TAG = MeasureLogUtils.Companion.getTag();
    public static final String SHEALTH_TAG = "SHealth";
    public static final String ERROR_RECONNECT_ACTION = "ACTION_ERROR_RECONNECT";
    /**
     * Reports false and shows a retry dialog when any requested key comes back denied. An empty
     * result map counts as granted.
     */
    private final HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>
            permissionListener = new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {
                @Override
                public void onResult(HealthPermissionManager.PermissionResult result) {
                    Collection<Boolean> permissionCollection = result.getResultMap().values();
                    if (permissionCollection.contains(Boolean.FALSE)) {
                        showPermissionAcquiredDialog();
                        callback.onResult(false, null);
                    } else {
                        callback.onResult(true, null);
                    }
                }
            };
    public HealthDataStore healthDataStore;
    protected BaseSHealthData listener;
    private Activity activity;
    private WeakReference<Activity> activityRef;
    private ResultCallback callback;
    private Set<HealthPermissionManager.PermissionKey> permissionKeys;
    /**
     * Set by disconnect and cleared by connect(ResultCallback). onConnected and onDisconnected
     * check it, so a deliberate disconnect is not followed by a new permission request or a
     * reconnect.
     */
    private boolean disconnectRequested;

    public SHealthManager(Activity activity) {
        activityRef = new WeakReference<>(activity);
        this.activity = activityRef.get();
        // Without an activity no store is created and healthDataStore stays null. Later calls that
        // use the store, other than disconnect, depend on this step having succeeded.
        if (this.activity == null) return;
        connect(this.activity);
    }

    private void connect(Activity activity) {
        HealthDataService healthDataResolver = new HealthDataService();
        // The store and its listener are built before the SDK is initialized. If initialize fails,
        // the error is only printed and the store is kept.
        initStore();
        try {
            healthDataResolver.initialize(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasPermissions() {
        boolean hasPermission;
        HealthPermissionManager pmsManager = new HealthPermissionManager(healthDataStore);
        try {
            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(permissionKeys);
            // Counts as granted only if no key maps to FALSE, so an empty key set yields true. Any
            // SDK exception is logged and treated as not granted.
            hasPermission = !resultMap.values().contains(Boolean.FALSE);
            return hasPermission;
        } catch (Exception e) {
            LogUtils.log(TAG, SHEALTH_TAG, "Permission request fails.", e);
        }
        return false;
    }

    private void showConnectionError(final HealthConnectionErrorResult errorInfo) {
        if (activity.isFinishing()) return;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        if (errorInfo.hasResolution()) {
            int errId = errorInfo.getErrorCode();
            // Each listed error code that has a resolution gets its own message. Codes not listed
            // fall back to a generic one.
            switch (errId) {
                case 2:
                    dialogBuilder.setMessage(R.string.msg_req_install);
                    break;
                case 4:
                    dialogBuilder.setMessage(R.string.msg_req_upgrade);
                    break;
                case 6:
                    dialogBuilder.setMessage(R.string.msg_req_enable);
                    break;
                case 9:
                    dialogBuilder.setMessage(R.string.msg_req_agree);
                    break;
                default:
                    dialogBuilder.setMessage(R.string.msg_req_available);
                    break;
            }
        } else {
            dialogBuilder.setMessage(R.string.msg_conn_not_available);
        }

        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // OK passes the activity to resolve only on the branch that also got a
                // code-specific message. Otherwise OK just shows a toast.
                if (errorInfo.hasResolution()) {
                    try {
                        errorInfo.resolve(activity);
                    } catch (Exception e) {
                        LogUtils.log(SHEALTH_TAG, e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    ToastHelper.showToast(activity, activity.getString(R.string.connect_shealth_error));
                }
            }
        });
        // Resolvable errors also switch the stored sHealth_switch setting off and add a Cancel
        // button that only closes the dialog.
        if (errorInfo.hasResolution()) {
            ConfigStore.INSTANCE.put("sHealth_switch", Boolean.FALSE, 0L, 0);
            dialogBuilder.setNegativeButton(R.string.cancel, null);
        }
        dialogBuilder.show();
    }

    private void showPermissionAcquiredDialog() {
        if (activity.isFinishing()) return;

        new AlertDialog.Builder(activity)
                .setTitle(R.string.notice)
                .setMessage(R.string.msg_perm_acquired)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // OK asks again, which re-enters permissionListener and can show
                                // this dialog again while any key stays denied.
                                requestPermissions();
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                // Cancel disconnects, and disconnectRequested then stops
                                // onDisconnected from reconnecting.
                                disconnect();
                            }
                        }).show();
    }

    /**
     * Connect to Health data store
     */
    public void connect(ResultCallback callback) {
        // The callback must be set here before any connection event arrives, because the listeners
        // call it without a null check.
        this.callback = callback;
        this.disconnectRequested = false;
        // With no keys set, this only stores the callback and nothing connects, so
        // setPermissionKeys or requestPermissions(Set) must come first.
        if (permissionKeys != null && permissionKeys.size() > 0) {
            healthDataStore.connectService();
        }
    }

    public void disconnect() {
        // The flag is raised before disconnectService so the resulting onDisconnected sees it and
        // does not reconnect.
        disconnectRequested = true;
        if (healthDataStore != null) {
            healthDataStore.disconnectService();
        }
    }

    /**
     * Request the permissions in the current permission key set
     */
    public void requestPermissions() {
        HealthPermissionManager pmsManager = new HealthPermissionManager(healthDataStore);
        try {
            // The answer arrives later in permissionListener. If the request throws, the code
            // instead shows a toast, turns sHealth_switch off and logs, without calling the
            // callback.
            pmsManager.requestPermissions(permissionKeys, activity)
                    .setResultListener(permissionListener);
        } catch (Exception e) {
            ToastHelper.showToast(activity,
                    activity.getString(R.string.connect_shealth_error));
            ConfigStore.INSTANCE.put("sHealth_switch", Boolean.FALSE, 0L, 0);
            LogUtils.log(TAG, SHEALTH_TAG, "Permission setting fails.", e);
        }
    }


    private void initStore() {
        HealthDataStore.ConnectionListener connectionListener = new HealthDataStore.ConnectionListener() {

            @Override
            public void onConnected() {
                LogUtils.log(TAG, SHEALTH_TAG,
                        "onConnected" + hasPermissions());
                // hasPermissions runs a fresh SDK query on each call. Only a full grant passes the
                // local device to the data handler and reports success.
                if (hasPermissions()) {
                    HealthDeviceManager deviceResolver = new HealthDeviceManager(healthDataStore);
                    HealthDevice hostDevice = deviceResolver.getLocalDevice();
                    if (listener != null) {
                        listener.setDevice(hostDevice);
                    }
                    callback.onResult(true, null);
                } else {
                    // Missing permissions trigger a request unless the user has already chosen to
                    // disconnect.
                    if (!disconnectRequested) {
                        requestPermissions();
                    }
                }
            }

            @Override
            public void onConnectionFailed(HealthConnectionErrorResult error) {
                LogUtils.log(TAG, "SHealth" + "error:" + error.getErrorCode());
                // The error dialog is shown first; the callback then receives false with the
                // numeric error code as its message.
                showConnectionError(error);
                callback.onResult(false, String.valueOf(error.getErrorCode()));

            }

            @Override
            public void onDisconnected() {
                LogUtils.log(TAG, SHEALTH_TAG, "onDisconnected()");
                callback.onResult(false, null);
                // Reconnects automatically unless the activity is finishing or a disconnect was
                // requested. The callback gets false in either case.
                if (!activity.isFinishing() && !disconnectRequested) {
                    Log.d(SHEALTH_TAG, "onDisconnected:重连");
                    healthDataStore.connectService();
                }
            }
        };

        healthDataStore = new HealthDataStore(activity, connectionListener);

    }

    public void setPermissionKeys(Set<HealthPermissionManager.PermissionKey> permKeys) {
        this.permissionKeys = permKeys;
    }


    /** Sets the keys to ask for; the request itself follows once the store connects. */
    public void requestPermissions(Set<HealthPermissionManager.PermissionKey> permKeys) {
        setPermissionKeys(permKeys);
    }

    /** Connects and reports whether every key is granted. */
    public void authorize(ResultCallback callback) {
        // Delegates to connect. A true result comes either from onConnected, when all keys are
        // already granted, or from permissionListener after a request.
        connect(callback);
    }

    public void setListener(BaseSHealthData listener) {
        // This handler receives the local device on each successful connection, so set it before
        // connecting or it gets no device from here.
        this.listener = listener;
    }

    public interface ResultCallback {
        /**
         * result reports success. msg is null except on connection failure, where it holds the
         * error code as text.
         */
        void onResult(boolean result, String msg);
    }
}
