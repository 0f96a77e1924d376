/*
 * Events a decoder raises toward its owner: results, errors, scan state, start and release.
 * Implementers must supply only the five abstract methods; the Wi-Fi hooks default to doing
 * nothing.
 */
package com.dravanex.qnheightdecoder.decode;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

public interface HeightDecoderCallback {

    void onResult(HeightMeasureResult result);

    void onError(String error);

    void onStart(HeightUser user);

    void onScanState(int state);

    void release();

    // Wi-Fi meter (HeightDoubleDecoderImpl) events; callbacks of meters without Wi-Fi ignore them.

    /** Bytes the decoder sends to the meter. */
    default void writeData(byte[] data) {
    }

    default void onWifiProgress(int progress) {
    }

    /**
     * Integer-code overload, separate from onError(String), which carries measurement failure
     * text.
     */
    default void onError(int code) {
    }

    default void onDeviceType(int deviceType) {
    }

    default void onDeviceInfoParsed() {
    }

    default void onWifiInfoPacket(int packetInfo) {
    }

    default void onWifiInfoReceived(HeightWifiInfo info) {
    }

    default void onWifiStop() {
    }
}
