/*
 * Connects the BLE profile base class to the outer ScaleWspBleManager: each GATT event arrives
 * here and becomes a change to the manager's fields or a call on its queues and callbacks. On
 * service discovery it looks up each service and characteristic by UUID, stores the handles on the
 * manager and builds the list of notification and indication enables. Completed reads, writes and
 * descriptor writes call sendNextCommand, and write completions also release the OTA data queue,
 * so each finished operation starts the next queued one. Disconnection sets the handles back to
 * null before the next connection.
 */
package com.dravanex.scale.wsp.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.dravanex.qnble.utils.BleLogger;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import o00O0Ooo.OtaConstant;
import byteutil.ByteUtils;

/**
 * Inner class of the profile base class, bound to the manager passed in; it also keeps that
 * manager in outer to reach its package-private fields.
 */
class GattHandler extends com.dravanex.qnble.blemanage.profile.BleProfile<ScaleWspBleManager.Callbacks>.GattCallback {

    final ScaleWspBleManager outer;

    GattHandler(ScaleWspBleManager outer) {
        outer.super();
        this.outer = outer;
    }

    @Override
    protected Queue<com.dravanex.qnble.blemanage.profile.BleProfile.Request> initGatt(BluetoothGatt gatt) {
        // Builds the enable requests in a fixed order: current-time notifications,
        // user-control-point indications, the notify characteristics, then the four OTA write
        // characteristics. A handle that discovery left null is skipped, so the queue is empty
        // when none were found.
        Queue<com.dravanex.qnble.blemanage.profile.BleProfile.Request> adds = new LinkedList<>();
        if (outer.currentTimeChar != null) {
            adds.add(com.dravanex.qnble.blemanage.profile.BleProfile.Request.newEnableNotificationsRequest(outer.currentTimeChar));
        }
        if (outer.userControlPointChar != null) {
            adds.add(com.dravanex.qnble.blemanage.profile.BleProfile.Request.newEnableIndicationsRequest(outer.userControlPointChar));
        }
        // With the ffe0 service present, notifyCharA and notifyCharB are the same ffe1
        // characteristic, so only one enable is queued; otherwise fff1 and the ffe1 from the body
        // composition service are enabled separately.
        if (null != outer.vendorService) {
            if (null != outer.notifyCharB) {
                adds.add(com.dravanex.qnble.blemanage.profile.BleProfile.Request.newEnableNotificationsRequest(outer.notifyCharB));
            }
        } else {
            if (null != outer.notifyCharA) {
                adds.add(com.dravanex.qnble.blemanage.profile.BleProfile.Request.newEnableNotificationsRequest(outer.notifyCharA));
            }
            if (null != outer.notifyCharB) {
                adds.add(com.dravanex.qnble.blemanage.profile.BleProfile.Request.newEnableNotificationsRequest(outer.notifyCharB));
            }
        }
        // The OTA write characteristics also get notifications, so their incoming values reach
        // onCharacteristicNotified.
        if (outer.writeCharA != null) {
            adds.add(com.dravanex.qnble.blemanage.profile.BleProfile.Request.newEnableNotificationsRequest(outer.writeCharA));
        }
        if (outer.writeCharB != null) {
            adds.add(com.dravanex.qnble.blemanage.profile.BleProfile.Request.newEnableNotificationsRequest(outer.writeCharB));
        }
        if (outer.writeCharC != null) {
            adds.add(com.dravanex.qnble.blemanage.profile.BleProfile.Request.newEnableNotificationsRequest(outer.writeCharC));
        }
        if (outer.writeCharD != null) {
            adds.add(com.dravanex.qnble.blemanage.profile.BleProfile.Request.newEnableNotificationsRequest(outer.writeCharD));
        }
        return adds;
    }

    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        // A service's characteristics are assigned only when the service exists; handles of an
        // absent service keep the null that onDeviceDisconnected left.
        outer.currentTimeService = gatt.getService(UUID.fromString("00001805-0000-1000-8000-00805f9b34fb"));
        if (outer.currentTimeService != null) {
            outer.currentTimeChar = outer.currentTimeService.getCharacteristic(UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb"));
            outer.notifyCharA = outer.currentTimeService.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
            outer.dataWriteChar = outer.currentTimeService.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));

        }
        outer.userDataService = gatt.getService(UUID.fromString("0000181c-0000-1000-8000-00805f9b34fb"));
        if (outer.userDataService != null) {
            outer.userControlPointChar = outer.userDataService.getCharacteristic(UUID.fromString("00002a9f-0000-1000-8000-00805f9b34fb"));
            outer.genderChar = outer.userDataService.getCharacteristic(UUID.fromString("00002a8c-0000-1000-8000-00805f9b34fb"));
            outer.heightChar = outer.userDataService.getCharacteristic(UUID.fromString("00002a8e-0000-1000-8000-00805f9b34fb"));
            outer.birthdayChar = outer.userDataService.getCharacteristic(UUID.fromString("00002a85-0000-1000-8000-00805f9b34fb"));
            outer.ageChar = outer.userDataService.getCharacteristic(UUID.fromString("00002a80-0000-1000-8000-00805f9b34fb"));
            outer.vendorUserChar = outer.userDataService.getCharacteristic(UUID.fromString("00002aff-0000-1000-8000-00805f9b34fb"));
        }
        outer.weightService = gatt.getService(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb"));
        if (outer.weightService != null) {
            outer.weightMeasurementChar = outer.weightService.getCharacteristic(UUID.fromString("00002a9d-0000-1000-8000-00805f9b34fb"));
            outer.weightScaleFeatureChar = outer.weightService.getCharacteristic(UUID.fromString("00002a9e-0000-1000-8000-00805f9b34fb"));
        }
        outer.bodyCompositionService = gatt.getService(UUID.fromString("0000181b-0000-1000-8000-00805f9b34fb"));
        if (outer.bodyCompositionService != null) {
            outer.bodyCompositionMeasurementChar = outer.bodyCompositionService.getCharacteristic(UUID.fromString("00002a9c-0000-1000-8000-00805f9b34fb"));
            outer.bodyCompositionFeatureChar = outer.bodyCompositionService.getCharacteristic(UUID.fromString("00002a9b-0000-1000-8000-00805f9b34fb"));
            // ffe1 and ffe2 are taken here first and replaced below when the separate ffe0 service
            // exists.
            outer.notifyCharB = outer.bodyCompositionService.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
            outer.vendorWriteChar = outer.bodyCompositionService.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
        }
        outer.deviceInfoService = gatt.getService(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"));
        if (outer.deviceInfoService != null) {
            outer.serialNumberChar = outer.deviceInfoService.getCharacteristic(UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb"));
        }
        // Looked up after the other services so that, when present, its ffe1 and ffe2 win over
        // those of the body composition service.
        outer.vendorService = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
        if (outer.vendorService != null) {
            outer.notifyCharB = outer.vendorService.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
            outer.vendorWriteChar = outer.vendorService.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
            // ffe0 服务下 ffe1/ffe2 同时充当通知与写入特征
            outer.notifyCharA = outer.notifyCharB;
            // Because of this aliasing, dispatchCommand writes the same characteristic for both
            // the fff2 and ffe2 command UUIDs.
            outer.dataWriteChar = outer.vendorWriteChar;

        }

        // Kept for requestLargerMtu; onDeviceDisconnected sets it back to null.
        outer.gatt = gatt;
        UUID writeServiceUuid = OtaConstant.UUID_8018;
        gatt.getService(writeServiceUuid);
        // All four OTA handles are looked up under the same service UUID.
        outer.writeCharA = outer.findCharacteristic(gatt, writeServiceUuid, OtaConstant.UUID_8020);
        outer.writeCharB = outer.findCharacteristic(gatt, writeServiceUuid, OtaConstant.UUID_8021);
        outer.writeCharC = outer.findCharacteristic(gatt, writeServiceUuid, OtaConstant.UUID_8022);
        outer.writeCharD = outer.findCharacteristic(gatt, writeServiceUuid, OtaConstant.UUID_8023);

        // OTA availability is reported before returning and independently of the result below, so
        // the OTA handles can be set even when the required-service check fails.
        boolean isOK = outer.writeCharA != null && outer.writeCharB != null && outer.writeCharC != null && outer.writeCharD != null;
        outer.callbacks.onWriteServiceAvailable(isOK);
        // Fourteen handles are required; serialNumberChar, vendorUserChar and the OTA handles are
        // optional. With ffe0 present, dataWriteChar and notifyCharA pass whenever ffe2 and ffe1
        // are found there.
        return outer.currentTimeChar != null && outer.userControlPointChar != null && outer.genderChar != null && outer.heightChar != null
                && outer.birthdayChar != null && outer.ageChar != null && outer.weightMeasurementChar != null && outer.weightScaleFeatureChar != null && outer.bodyCompositionMeasurementChar != null && outer.bodyCompositionFeatureChar != null && outer.dataWriteChar != null && outer.notifyCharA != null && outer.notifyCharB != null && outer.vendorWriteChar != null;
    }

    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications and indications only forward the value with the last stored result code;
        // they do not advance the command queue.
        outer.callbacks.onCharacteristicValue(characteristic, outer.lastResultCode);
    }

    @Override
    protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        outer.callbacks.onCharacteristicValue(characteristic, outer.lastResultCode);
    }

    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Reads are started by dispatchCommand for the serial number and feature characteristics,
        // so finishing one starts the next queued command.
        outer.callbacks.onCharacteristicValue(characteristic, outer.lastResultCode);
        BleLogger.log(outer.TAG, "onCharacteristicRead," + ByteUtils.bytesToString(characteristic.getValue()));
        outer.sendNextCommand();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        BleLogger.log("准备因为写入数据的结果继续队列");
        // A write completion advances both queues: the command queue first, then the OTA data
        // queue once pendingData is cleared.
        outer.sendNextCommand();
        outer.callbacks.onDataWritten(gatt, characteristic);
        // Must come before sendNextData, which returns at once while pendingData is set.
        outer.pendingData = null;
        outer.sendNextData();
    }

    @Override
    protected void onDeviceDisconnected() {
        // Without this reset, the next isRequiredServiceSupported could leave handles from the
        // previous device in place for services the new one lacks.
        outer.currentTimeChar = null;
        outer.userControlPointChar = null;
        outer.genderChar = null;
        outer.heightChar = null;
        outer.birthdayChar = null;
        outer.ageChar = null;
        outer.weightMeasurementChar = null;
        outer.weightScaleFeatureChar = null;
        outer.bodyCompositionMeasurementChar = null;
        outer.bodyCompositionFeatureChar = null;
        outer.dataWriteChar = null;
        outer.notifyCharA = null;
        outer.notifyCharB = null;
        outer.vendorWriteChar = null;

        outer.serialNumberChar = null;
        outer.writeCharD = null;
        outer.writeCharC = null;
        outer.writeCharB = null;
        outer.writeCharA = null;
        // Lets sendNextData start again after a reconnect; the command and data queues themselves
        // are not emptied here.
        outer.pendingData = null;
        outer.gatt = null;
    }

    @Override
    protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        BleLogger.log("准备因为使能成功的结果继续队列");
        // Descriptor writes come from the enables, including the indications dispatchCommand
        // starts for 2a9d and 2a9c, so finishing one starts the next queued command.
        outer.sendNextCommand();
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // The usable payload is the MTU minus the 3-byte ATT header: 517 gives 514. On failure it
        // falls back to 20, the payload of the default 23-byte MTU.
        outer.payloadSize = status == BluetoothGatt.GATT_SUCCESS ? mtu - 3 : 20;
        outer.callbacks.onPayloadSizeChanged(outer.payloadSize);
    }

}
