// Stand-in for the BLE SDK's device profile (which can't be had here): the GATT manager (BleManager) under the names a
// device's profile uses: its callback, its GATT handler with a write-done hook, a write and a disconnect.
package com.dravanex.qnble.blemanage.profile;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

public abstract class BleProfile<T extends BleCallback> extends BleManager<T> {

    public T callback;

    public BleProfile(Context context) {
        super(context);
    }

    @Override
    public void setCallbacks(T callbacks) {
        super.setCallbacks(callbacks);
        this.callback = callbacks;
    }

    @Override
    protected abstract GattCallback getGattCallback();

    protected boolean writeGattCharacteristic(BluetoothGattCharacteristic characteristic) {
        return writeCharacteristic(characteristic);
    }

    public void disconnectDevice() {
        disconnect();
    }

    public abstract class GattCallback extends BleManagerGattCallback {

        /** A write the profile made has reached the device. */
        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) onCharacteristicWrite(gatt, characteristic);
        }
    }
}
