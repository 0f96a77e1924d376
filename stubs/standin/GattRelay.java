// Part of the device stand-ins: the callback a device puts in the app's place on the phone's GATT link: it passes every
// event on to the app's callback and lets the device hear and answer each write and react to a descriptor write.
package standin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

class GattRelay extends BluetoothGattCallback {
    final BluetoothGattCallback app;

    GattRelay(BluetoothGattCallback app) {
        this.app = app;
    }

    /** Hooks: the bytes written, before the app's callback learns of the write and after; a descriptor write, after. */
    void beforeWrite(BluetoothGattCharacteristic c, byte[] value) { }
    void afterWrite(BluetoothGattCharacteristic c, byte[] value) { }
    void afterDescriptorWrite(BluetoothGattDescriptor d) { }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        app.onCharacteristicRead(g, c, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        app.onDescriptorWrite(g, d, status);
        afterDescriptorWrite(d);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        byte[] value = c.getValue().clone();
        beforeWrite(c, value);
        app.onCharacteristicWrite(g, c, status);
        afterWrite(c, value);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
        app.onCharacteristicChanged(g, c);
    }
}
