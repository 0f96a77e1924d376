// Stand-in for the scale SDK's decoder interface of the older scales (which can't be had here).
package com.dravanex.scale.decoder.ble;

import java.util.UUID;

public interface BleDecoder {
    void onConfigFinished();

    void onCharacteristicChanged(UUID uuid, byte[] packet);

    void decodeData(UUID uuid, byte[] packet);

    /** Air pressure and temperature for scales that correct for them. */
    void sendEnvironmentData(UUID uuid, double pa, int unit, double temp, int type);
}
