// Stand-in for the BLE SDK's manager callbacks (which can't be had here): the connection events a device manager reports.
package com.dravanex.qnble.blemanage.profile;

public interface BleManagerCallbacks extends BleConnectionCallbacks {
}
