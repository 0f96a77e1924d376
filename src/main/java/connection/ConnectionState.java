/*
 * Combines three readings (location service on, location permission usable, Bluetooth usable) into
 * one int code. All-pass and all-fail are tested first, then the first failing reading in that
 * order picks the code. On the newer permission model the location permission reading always
 * passes, and Bluetooth is judged by its runtime permission instead.
 */
package connection;

import android.content.Context;

import blecheck.BleStateChecker;

public class ConnectionState {
    public static int STATE_FIRST_DISABLED = 1;

    public static int STATE_SECOND_DISABLED = 2;

    public static int STATE_THIRD_DISABLED = 3;

    public static int STATE_ALL_DISABLED = 4;

    public static int STATE_PARTIAL = 5;

    /**
     * 所有权限已开启的状态
     */
    public static int STATE_ALL_ENABLED;


    /**
     * 根据蓝牙和位置的状态返回连接状态，无匹配时返回-1
     */
    public static int getConnectionState(Context context) {
        int connectionState;
        boolean isLocationOpen = BleStateChecker.INSTANCE.isLocationEnabled(context);
        boolean isLocationCanUse = com.dravanex.qnble.utils.BlePermissionUtils.isNewPermissionModel(context) || com.dravanex.qnble.utils.BlePermissionUtils.hasLocationPermission(context);
        boolean isBlueToothCanUse = com.dravanex.qnble.utils.BlePermissionUtils.isBluetoothUsable(context);
        if (com.dravanex.qnble.utils.BlePermissionUtils.isNewPermissionModel(context)) {
            isBlueToothCanUse = com.dravanex.qnble.utils.BlePermissionUtils.isBluetoothPermissionGranted(context);
        }
        // STATE_ALL_ENABLED has no initializer, so this returns 0 unless other code assigns it.
        if (isLocationOpen && isLocationCanUse && isBlueToothCanUse) {
            connectionState = ConnectionState.STATE_ALL_ENABLED;
        } else if (!isLocationOpen && !isLocationCanUse && !isBlueToothCanUse) {
            connectionState = ConnectionState.STATE_ALL_DISABLED;
        } else if (!isLocationOpen) {
            connectionState = ConnectionState.STATE_FIRST_DISABLED;
        } else if (!isLocationCanUse) {
            connectionState = ConnectionState.STATE_SECOND_DISABLED;
        } else if (com.dravanex.qnble.utils.BlePermissionUtils.isNewPermissionModel(context) && !com.dravanex.qnble.utils.BlePermissionUtils.isBluetoothPermissionGranted(context)) {
            connectionState = ConnectionState.STATE_PARTIAL;
        } else if (!com.dravanex.qnble.utils.BlePermissionUtils.isNewPermissionModel(context) && !com.dravanex.qnble.utils.BlePermissionUtils.isBluetoothUsable(context)) {
            connectionState = ConnectionState.STATE_THIRD_DISABLED;
        } else {
            connectionState = -1;
        }
        return connectionState;
    }
}
