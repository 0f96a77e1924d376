/*
 * Handles GATT events for a WristBleManager. At service discovery it stores the af0 service's af1,
 * af2, af6 and af7 characteristics, plus the optional ff00/ff01 one, in the manager's
 * package-private fields. It then queues notification enables and an initial ff01 write.
 * Notifications go to the manager's callback; write completions and indications also advance the
 * manager's command queue. On disconnect it nulls every characteristic, so sends fail until
 * discovery runs again.
 */
package com.dravanex.wrist.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleProfile;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

class WristGattCallback extends BleProfile<WristBleManager.WristBleCallback>.GattCallback {
    final WristBleManager manager;

    WristGattCallback(WristBleManager wristBleManager) {
        // GattCallback is an inner class of BleProfile, so the superclass constructor must be
        // qualified with the enclosing manager instance.
        wristBleManager.super();
        manager = wristBleManager;
    }

    @Override
    protected Queue<BleManager.Request> initGatt(BluetoothGatt gatt) {
        Queue<BleManager.Request> operations = new LinkedList<>();
        //需要监听的通知
        operations.add(BleManager.Request.newEnableNotificationsRequest(manager.notifyCharacteristic));
        operations.add(BleManager.Request.newEnableNotificationsRequest(manager.af7Characteristic));
        // ff01 is optional; when present, its current value is written back as part of setup.
        if (manager.writeCharacteristic != null)
            operations.add(BleManager.Request.newWriteRequest(manager.writeCharacteristic, manager.writeCharacteristic.getValue()));
        return operations;
    }


    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        final BluetoothGattService genericAccessService = gatt.getService(UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb"));
        BluetoothGattService ff00Service = gatt.getService(UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"));
        // The af0 service is required; ff00 is looked at only when af0 exists.
        if (genericAccessService != null) {
            manager.type0Characteristic = genericAccessService.getCharacteristic(UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb"));
            manager.type1Characteristic = genericAccessService.getCharacteristic(UUID.fromString("00000af1-0000-1000-8000-00805f9b34fb"));
            manager.af7Characteristic = genericAccessService.getCharacteristic(UUID.fromString("00000af7-0000-1000-8000-00805f9b34fb"));
            manager.notifyCharacteristic = genericAccessService.getCharacteristic(UUID.fromString("00000af2-0000-1000-8000-00805f9b34fb"));
            if (ff00Service != null)
                manager.writeCharacteristic = ff00Service.getCharacteristic(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"));
            // Succeeds only when all four af0 characteristics exist; a missing ff01 does not fail
            // discovery.
            if (manager.type0Characteristic == null || manager.type1Characteristic == null
                    || manager.af7Characteristic == null || manager.notifyCharacteristic == null)
                return false;
            return true;
        }
        return false;
    }

    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        manager.callback.onCommandResponse(characteristic);
    }

    @Override
    protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Indications are forwarded and advance the queue only while the ff01 characteristic is
        // known.
        if (manager.writeCharacteristic != null) {
            manager.callback.onCommandResponse(characteristic);
            manager.sendNextCommand();
        }
    }

    @Override
    protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Each finished write releases the next queued command, or clears the pending marker when
        // the queue is empty.
        manager.sendNextCommand();
    }

    @Override
    protected void onDeviceDisconnected() {
        // Clearing these makes sendCommand return false and writeCommandByType skip commands until
        // discovery fills them again.
        manager.type0Characteristic = null;
        manager.type1Characteristic = null;
        manager.af7Characteristic = null;
        manager.notifyCharacteristic = null;
        manager.writeCharacteristic = null;
    }
}
