/*
 * Connects the BLE library's GATT events to one HeightScaleBleManager and keeps its characteristic
 * fields up to date. During service discovery it picks the notify and write characteristics for
 * either the CP30A service or the other service. Initialization then subscribes to the notify
 * characteristic, using indications for CP30A and notifications otherwise. Read, notified and
 * indicated values go to the manager's listener, and write completions and indications move the
 * manager's write queue on. The manager's isCp30a flag must be set before discovery, because both
 * setup methods read it.
 */
package com.dravanex.heightscale.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.utils.QNLogger;

import heightscale.HeightScaleConstants;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Sets up and configures the connection depending on the connected device.
 *
 */
class HeightGattCallback extends BleManager<HeightScaleBleManager.Listener>.BleManagerGattCallback {
    /**
     * Shared with the manager: discovery fills its characteristic fields, and its write path reads
     * them.
     */
    final HeightScaleBleManager manager;

    HeightGattCallback(HeightScaleBleManager service) {
        // BleManagerGattCallback is an inner class, so the outer-instance-qualified super call
        // binds this callback to the given manager.
        service.super();
        manager = service;
    }

    /**
     * Returns the sequence of operations required to properly initialize the sensor.
     *
     * @param gatt the ble gatt
     * @return the sequence of operations required to properly initialize the device.
     */
    @Override
    protected Queue<BleManager.Request> initGatt(BluetoothGatt gatt) {
        final Queue<BleManager.Request> tasks = new LinkedList<>();
        // Uses the same isCp30a test as isRequiredServiceSupported, so the subscription type
        // matches the characteristic chosen there.
        tasks.add(manager.isCp30a ? BleManager.Request.newEnableIndicationsRequest(manager.notifyCharacteristic)
                : BleManager.Request.newEnableNotificationsRequest(manager.notifyCharacteristic));
        return tasks;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        if (manager.isCp30a) {
            // If the service is absent, the fields stay unchanged. After a disconnect they are
            // null, so the check below fails.
            if (gatt.getService(HeightScaleConstants.UUID_78B2) != null) {
                manager.notifyCharacteristic = manager.findCharacteristic(gatt, HeightScaleConstants.UUID_78B2, HeightScaleConstants.UUID_8A82);
                manager.writeCharacteristic = manager.findCharacteristic(gatt, HeightScaleConstants.UUID_78B2, HeightScaleConstants.UUID_8A83);
            }
            QNLogger.log("HeightScaleBleManager", "走CP30A逻辑");
        } else {
            if (gatt.getService(HeightScaleConstants.UUID_ABF0) != null) {
                manager.notifyCharacteristic = manager.findCharacteristic(gatt, HeightScaleConstants.UUID_ABF0, HeightScaleConstants.UUID_ABF1);
                manager.writeCharacteristic = manager.findCharacteristic(gatt, HeightScaleConstants.UUID_ABF0, HeightScaleConstants.UUID_ABF2);
            }
        }
        // Both characteristics are needed; false reports the device as lacking the required
        // service.
        return (manager.notifyCharacteristic != null && manager.writeCharacteristic != null);
    }

    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        manager.callbacks.onCharacteristic(characteristic);
    }

    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        manager.callbacks.onCharacteristic(characteristic);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // The status is not checked, so the queue advances after failed writes too.
        manager.writeNext();
    }

    @Override
    protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        manager.callbacks.onCharacteristic(characteristic);
        // Passes the value on first, then sends the next queued write.
        manager.writeNext();
    }

    @Override
    protected void onDeviceDisconnected() {
        // Clearing both fields makes the next discovery set them again and stops writeData from
        // using a stale characteristic.
        manager.notifyCharacteristic = null;
        manager.writeCharacteristic = null;
        // Clears currentWrite, so the first write after reconnecting is sent at once instead of
        // queuing behind a write whose callback will never come.
        manager.resetWrites();
    }
}
