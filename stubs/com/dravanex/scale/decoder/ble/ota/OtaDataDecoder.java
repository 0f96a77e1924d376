// Stand-in for the scale SDK's old-protocol firmware updater (which can't be had here): writes the firmware in 16-byte
// chunks to the first update characteristic (8020), the next one each time the last reached the scale, and ends when the
// scale reports done or failed; a scale already on the firmware's version is not updated.
package com.dravanex.scale.decoder.ble.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.WspOTAInfo;

import java.util.Arrays;
import java.util.UUID;

import o00O0Ooo.OtaConstant;

public class OtaDataDecoder implements OtaManager {
    private static final int PACKET = 16;
    private final byte[] firmware;
    private final int firmwareVersion;
    private final OtaCallback callback;
    private int scaleVersion = -1;
    private int offset;
    private boolean running;

    public OtaDataDecoder(BleScale scale, byte[] firmware, OtaCallback callback) {
        this.firmware = firmware;
        WspOTAInfo info = scale.getWspOTAInfo();
        this.firmwareVersion = info == null ? 0 : info.getOtaVersion();
        this.callback = callback;
    }

    @Override
    public void onVersionReceived(int version) {
        scaleVersion = version;
    }

    @Override
    public void start() {
        if (running || (firmwareVersion > 0 && scaleVersion == firmwareVersion)) return;
        running = true;
        offset = 0;
        callback.setOtaRunning(true);
        sendNext();
    }

    private void sendNext() {
        if (!running || offset >= firmware.length) return;
        int end = Math.min(offset + PACKET, firmware.length);
        callback.onOtaData(OtaConstant.UUID_8020, Arrays.copyOfRange(firmware, offset, end));
        offset = end;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (OtaConstant.UUID_8020.equals(characteristic.getUuid())) sendNext();
    }

    @Override
    public void onDataReceived(UUID uuid, byte[] data) {
        if (data.length >= 2 && data[0] == 1 && data[1] != 0) {
            running = false;
            callback.setOtaRunning(false);
        }
    }
}
