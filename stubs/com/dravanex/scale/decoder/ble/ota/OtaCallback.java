// Stand-in for the scale SDK's old-protocol firmware-update callback (which can't be had here): a firmware chunk to
// write to one of the update characteristics, and whether an update is running.
package com.dravanex.scale.decoder.ble.ota;

import java.util.UUID;

public interface OtaCallback {
    void onOtaData(UUID uuid, byte[] data);

    void setOtaRunning(boolean running);
}
