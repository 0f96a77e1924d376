// Stand-in for the scale SDK's QN decoder interface (which can't be had here).
package com.dravanex.scale.decoder.ble;

import java.util.UUID;

public interface QNDecoder {
    void onConfigFinished();

    /** A notification (or read value) from the scale. */
    void onReceiveData(UUID uuid, byte[] data);

    void decodeMeasureData(UUID uuid, byte[] data);

    /** The receipt of a final reading: weights and impedances written back to the scale. */
    void sendMeasureAck(UUID uuid, double scaleA, int resistanceA, double scaleB, int resistanceB);
}
