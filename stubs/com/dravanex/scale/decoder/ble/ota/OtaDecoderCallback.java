// Stand-in for the scale SDK's firmware-update callback (which can't be had here).
package com.dravanex.scale.decoder.ble.ota;

public interface OtaDecoderCallback {
    void onOtaStatus(byte status);

    void onOtaProgress(int progress);

    void onOtaConfirm(int confirmType);

    void onSendOtaData(byte[] data);

    void setOtaEnabled(boolean otaEnabled);
}
