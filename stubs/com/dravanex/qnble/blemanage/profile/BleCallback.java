// Stand-in for the BLE SDK's profile callback (which can't be had here): the link events a profile reports to its
// service manager, plus the link state as one number and the device's own request to end the link.
package com.dravanex.qnble.blemanage.profile;

public interface BleCallback extends BleManagerCallbacks {

    /** The link state changed (BleProfileService.STATE_*). */
    void onBleStateChange(int state);

    /** The link can't be used (no required service, an error): the manager should end it. */
    void requestDisconnect();
}
