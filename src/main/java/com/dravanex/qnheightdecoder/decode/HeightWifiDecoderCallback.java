/*
 * Adds Wi-Fi provisioning events for meters with Wi-Fi. Redeclaring onWifiInfoReceived without a
 * body forces implementers to define it despite the parent's default.
 */
package com.dravanex.qnheightdecoder.decode;

import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

public interface HeightWifiDecoderCallback extends HeightDecoderCallback {

    void onWifiStatus(int status);

    void onWifiReady();

    void onWifiError(int error);

    void onWifiData(byte[] data);

    void onWifiSetResult(int ret);

    void onWifiEvent(int event);

    void onWifiConfigured(HeightWifiInfo info);

    void onWifiLost();

    void onWifiInfoReceived(HeightWifiInfo info);

    void onWifiTimeout();
}
