// Stand-in for the scale SDK's QN scale GATT manager (which can't be had here): service FFE0 (FFE1 notify, FFE3 write)
// and the battery service 180F (2A19); writes go out one at a time, in order.
package com.dravanex.scale.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleManagerCallbacks;

import java.util.LinkedList;
import java.util.Queue;

import o00O0Ooo.BleConstant;

public class QNScaleBleManager extends BleManager<QNScaleBleManager.Listener> {

    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic batteryCharacteristic;
    private final Queue<byte[]> pendingWrites = new LinkedList<>();
    private boolean writing;

    public QNScaleBleManager(Context context) {
        super(context);
    }

    public interface Listener extends BleManagerCallbacks {
        void onCharacteristic(BluetoothGattCharacteristic characteristic);
    }

    @Override
    public void write(byte[] data) {
        pendingWrites.offer(data);
        if (!writing) writeNext();
    }

    private void writeNext() {
        byte[] next = pendingWrites.poll();
        writing = next != null && writeCharacteristic != null;
        if (writing) {
            writeCharacteristic.setValue(next);
            writeCharacteristic(writeCharacteristic);
        }
    }

    public void readBattery() {
        readCharacteristic(batteryCharacteristic);
    }

    private final BleManagerGattCallback gattCallback = new BleManagerGattCallback() {
        @Override
        protected Queue<Request> initGatt(BluetoothGatt gatt) {
            Queue<Request> tasks = new LinkedList<>();
            tasks.add(Request.newEnableNotificationsRequest(notifyCharacteristic));
            return tasks;
        }

        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            notifyCharacteristic = findCharacteristic(gatt, BleConstant.UUID_FFE0_SERVICE, BleConstant.UUID_FFE1);
            writeCharacteristic = findCharacteristic(gatt, BleConstant.UUID_FFE0_SERVICE, BleConstant.UUID_FFE3);
            batteryCharacteristic = findCharacteristic(gatt, BleConstant.UUID_180F, BleConstant.UUID_2A19);
            return notifyCharacteristic != null && writeCharacteristic != null;
        }

        @Override
        protected void onDeviceDisconnected() {
            notifyCharacteristic = null;
            writeCharacteristic = null;
            pendingWrites.clear();
            writing = false;
        }

        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            callbacks.onCharacteristic(characteristic);
        }

        @Override
        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            callbacks.onCharacteristic(characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            writeNext();
        }
    };

    @Override
    protected BleManagerGattCallback getGattCallback() {
        return gattCallback;
    }
}
