// Stand-in for the scale SDK's firmware sender (which can't be had here): cuts the firmware into 16-byte packets and sends
// the next one each time the scale reports progress; the scale's status byte (0 ready, 1 done, other failed) and its
// progress (percent) come as [kind, value] on the update characteristics.
package com.dravanex.scale.decoder.ble.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dravanex.scale.model.BleScale;

import java.util.Arrays;
import java.util.UUID;

public class ScaleOtaDecoder implements OtaDecoder {
    private static final int PACKET = 16;
    private final byte[] firmware;
    private final OtaDecoderCallback callback;
    private int offset;
    private int progress;

    public ScaleOtaDecoder(BleScale scale, byte[] firmware, OtaDecoderCallback callback) {
        this.firmware = firmware;
        this.callback = callback;
    }

    @Override
    public void decode(UUID uuid, byte[] data) {
        if (data.length < 2) return;
        if (data[0] == 1) {
            callback.onOtaStatus(data[1]);
            if (data[1] == 0) sendNextPacket();
            if (data[1] == 1) callback.onOtaConfirm(1);
        } else if (data[0] == 2) {
            callback.onOtaProgress(data[1] & 0xff);
        }
    }

    @Override
    public void updateProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void sendNextPacket() {
        if (offset >= firmware.length) return;
        int end = Math.min(offset + PACKET, firmware.length);
        callback.onSendOtaData(Arrays.copyOfRange(firmware, offset, end));
        offset = end;
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }
}
