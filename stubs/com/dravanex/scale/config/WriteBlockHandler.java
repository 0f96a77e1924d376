// Stand-in for the scale SDK's write-back gate (which can't be had here): asked before a WSP scale's slot is visited or
// its user data written, whether to wait for results to be written back to the scale first.
package com.dravanex.scale.config;

import android.bluetooth.BluetoothDevice;

public interface WriteBlockHandler {
    boolean shouldWait(BluetoothDevice device, String scene, String userName, String scaleId);
}
