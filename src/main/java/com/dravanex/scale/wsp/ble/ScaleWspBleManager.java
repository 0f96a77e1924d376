/*
 * Runs every GATT operation for the scale one at a time. Commands enter through send: they are
 * dispatched at once when currentCommandUuid is null and queued otherwise. The GattHandler
 * completion callbacks call sendNextCommand, which either starts the next command or clears
 * currentCommandUuid. OTA data goes through writeData into a second queue, where pendingData
 * allows only one write in flight; each write completion clears it and calls sendNextData.
 * GattHandler fills the characteristic handles on discovery and clears them on disconnect, and
 * requestLargerMtu leads to the payloadSize update in onMtuChanged.
 */
package com.dravanex.scale.wsp.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.qnble.utils.BleLogger;
import com.dravanex.scale.model.BleCommand;
import com.dravanex.scale.model.OtaWriteCommand;

import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import o00O0Ooo.OtaConstant;
import byteutil.ByteUtils;

/**
 * WSP 秤的蓝牙管理：命令队列与 OTA 数据写入
 */
public class ScaleWspBleManager extends com.dravanex.qnble.blemanage.profile.BleProfile<ScaleWspBleManager.Callbacks> implements WspBleSender {
    /**
     * When the request succeeds, onMtuChanged turns this into a payloadSize of 514.
     */
    private static final int REQUESTED_MTU = 517;

    String TAG = "ScaleWspBleManager";

    BluetoothGattCharacteristic serialNumberChar;
    BluetoothGattCharacteristic notifyCharA;// fff1
    BluetoothGattCharacteristic notifyCharB; //ffe1

    /**
     * Non-null while a started command awaits its completion callback; volatile so a value set on
     * one thread is seen by send on another.
     */
    private volatile String currentCommandUuid; // 队列里面准备执行的命令
    /**
     * Holds commands that arrived while currentCommandUuid was set; sendNextCommand takes them in
     * arrival order.
     */
    private ConcurrentLinkedQueue<BleCommand> commandQueue = new ConcurrentLinkedQueue<>();

    /**
     * OTA writes queued by writeData, sent in order one at a time.
     */
    private ConcurrentLinkedQueue<OtaWriteCommand> dataQueue = new ConcurrentLinkedQueue<>();
    /**
     * Set from the write in sendOtaData until its onCharacteristicWrite, or cleared at once when the
     * write fails. sendNextData does nothing while it is set.
     */
    byte[] pendingData;

    // OTA 写特征
    BluetoothGattCharacteristic writeCharA;
    BluetoothGattCharacteristic writeCharB;
    BluetoothGattCharacteristic writeCharC;
    BluetoothGattCharacteristic writeCharD;

    BluetoothGattCharacteristic dataWriteChar;// fff2，或 ffe0 服务下的 ffe2

    BluetoothGattService currentTimeService;
    BluetoothGattCharacteristic currentTimeChar;

    BluetoothGattService userDataService;
    BluetoothGattCharacteristic userControlPointChar;
    BluetoothGattCharacteristic genderChar;
    BluetoothGattCharacteristic heightChar;
    BluetoothGattCharacteristic birthdayChar;
    BluetoothGattCharacteristic ageChar;
    BluetoothGattCharacteristic vendorUserChar;

    BluetoothGattService weightService;
    BluetoothGattCharacteristic weightMeasurementChar;
    BluetoothGattCharacteristic weightScaleFeatureChar;
    BluetoothGattService bodyCompositionService;
    BluetoothGattCharacteristic bodyCompositionMeasurementChar;
    BluetoothGattCharacteristic bodyCompositionFeatureChar;
    BluetoothGattService deviceInfoService;
    BluetoothGattService vendorService;
    BluetoothGattCharacteristic vendorWriteChar;

    /**
     * Replaced only by commands whose result code is not -1; otherwise every later value callback
     * keeps carrying the previous code.
     */
    int lastResultCode; // 回调特征值时附带的结果码
    BluetoothGatt gatt;
    /**
     * Stays at 20 until an MTU exchange reports a new size.
     */
    int payloadSize = 20;
    private com.dravanex.qnble.blemanage.profile.BleProfile<Callbacks>.GattCallback gattCallback = new GattHandler(this);

    public ScaleWspBleManager(Context context) {
        super(context);
    }

    public interface Callbacks extends com.dravanex.qnble.blemanage.profile.BleCallback {
        /**
         * OTA 写特征是否全部找到
         */
        void onWriteServiceAvailable(boolean isBool);

        /**
         * 特征值读取或通知的回调，附带结果码
         */
        void onCharacteristicValue(BluetoothGattCharacteristic characteristic, int ret);

        /**
         * MTU 协商后的有效负载长度
         */
        void onPayloadSizeChanged(int payloadSize);

        /**
         * 特征写入完成的回调
         */
        void onDataWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);


        /**
         * 用户数据写入是否发送成功
         */
        void onWriteResult(boolean isSendSucc);


        void onTransferComplete();
    }


    /**
     * 下一个命令
     */
    final void sendNextCommand() {
        // An empty queue clears currentCommandUuid, so the next send dispatches directly instead
        // of queuing.
        if (commandQueue.isEmpty()) {
            currentCommandUuid = null;
            return;
        }

        BleCommand commandModel = commandQueue.poll();
        // If this command cannot be started, dispatchCommand calls back here and moves on to the
        // following one.
        dispatchCommand(commandModel.getUuid(), commandModel.getData(), commandModel.getResultCode());
    }

    /**
     * 发送ota的数据
     */
    private void sendOtaData(BluetoothGattCharacteristic characteristic, byte[] datas) {
        // A null payload leaves pendingData unchanged.
        if (datas != null) {
            pendingData = datas;
        }

        characteristic.setValue(datas);
        boolean isSendOK = writeCharacteristic(characteristic);

        // No write callback will follow a failed start, so the gate is reopened here. The queue is
        // not advanced; the remaining entries wait for the next writeData call or write
        // completion.
        if (!isSendOK) {
            pendingData = null;
            BleLogger.log(TAG, "sendOTAData" +
                    "发送命令时失败 -> " + ByteUtils.bytesToString(datas));
        }
    }

    /**
     * Marks the command as in flight, then matches the UUID string to one handle and writes, reads
     * or enables indications on it. An unknown UUID or a null handle leaves isSendResult false.
     */
    private void dispatchCommand(String uuid, byte[] data, int resCode) {
        currentCommandUuid = uuid;
        boolean isSendResult = false;

        // -1 means keep the earlier code; for example, codes 5 then -1 leave lastResultCode at 5.
        if (-1 != resCode) {
            lastResultCode = resCode;
        }

        switch (uuid) {
            case "00002a8c-0000-1000-8000-00805f9b34fb":
                if (genderChar != null) {
                    genderChar.setValue(data);
                    isSendResult = writeCharacteristic(genderChar);
                }
                break;
            case "00002a9d-0000-1000-8000-00805f9b34fb":
                // onTransferComplete is called whether or not the enable started.
                isSendResult = enableIndications(weightMeasurementChar);
                callbacks.onTransferComplete();
                break;
            case "00002a9c-0000-1000-8000-00805f9b34fb":
                if (bodyCompositionMeasurementChar != null) {
                    isSendResult = enableIndications(bodyCompositionMeasurementChar);
                }
                break;
            // With the ffe0 service present, this case and the ffe2 case write the same
            // characteristic.
            case "0000fff2-0000-1000-8000-00805f9b34fb":
                if (dataWriteChar != null) {
                    dataWriteChar.setValue(data);
                    isSendResult = writeCharacteristic(dataWriteChar);
                }
                break;
            case "0000ffe2-0000-1000-8000-00805f9b34fb":
                if (vendorWriteChar != null) {
                    vendorWriteChar.setValue(data);
                    isSendResult = writeCharacteristic(vendorWriteChar);
                }
                break;
            case "00002a25-0000-1000-8000-00805f9b34fb":
                if (serialNumberChar != null) {
                    isSendResult = readCharacteristic(serialNumberChar);
                }
                break;
            case "00002a8e-0000-1000-8000-00805f9b34fb":
                if (heightChar != null) {
                    heightChar.setValue(data);
                    isSendResult = writeCharacteristic(heightChar);
                }
                break;
            case "00002a9e-0000-1000-8000-00805f9b34fb":
                if (weightScaleFeatureChar != null) {
                    isSendResult = readCharacteristic(weightScaleFeatureChar);
                }
                break;
            case "00002a9b-0000-1000-8000-00805f9b34fb":
                if (bodyCompositionFeatureChar != null) {
                    isSendResult = readCharacteristic(bodyCompositionFeatureChar);
                }
                break;
            case "00002aff-0000-1000-8000-00805f9b34fb":
                if (vendorUserChar != null) {
                    vendorUserChar.setValue(data);
                    isSendResult = writeCharacteristic(vendorUserChar);
                    // Reports whether writeCharacteristic started the write, not a reply from the
                    // device; a null handle reports nothing.
                    callbacks.onWriteResult(isSendResult);
                }
                break;
            case "00002a9f-0000-1000-8000-00805f9b34fb":
                if (userControlPointChar != null) {
                    userControlPointChar.setValue(data);
                    isSendResult = writeCharacteristic(userControlPointChar);
                }
                break;
            case "00002a80-0000-1000-8000-00805f9b34fb":
                if (ageChar != null) {
                    ageChar.setValue(data);
                    isSendResult = writeCharacteristic(ageChar);
                }
                break;
            case "00002a85-0000-1000-8000-00805f9b34fb":
                if (birthdayChar != null) {
                    birthdayChar.setValue(data);
                    isSendResult = writeCharacteristic(birthdayChar);
                }
                break;
            case "00002a2b-0000-1000-8000-00805f9b34fb":
                if (currentTimeChar != null) {
                    currentTimeChar.setValue(data);
                    isSendResult = writeCharacteristic(currentTimeChar);
                }
                break;
        }

        BleLogger.log(TAG, "sendResult=" + isSendResult);
        // Nothing was started, so no callback will advance the queue. Moving on to the next
        // command keeps later commands from waiting forever.
        if (!isSendResult) {
            sendNextCommand();
        }
    }

    /**
     * 发送队列中的下一条 OTA 数据
     */
    final void sendNextData() {
        // A write is still awaiting its onCharacteristicWrite, which will call this method again.
        if (pendingData != null) {
            return;
        }

        if (dataQueue.isEmpty()) {
            pendingData = null;
            return;
        }

        OtaWriteCommand writeOTACommandModel = dataQueue.poll();
        sendOtaData(writeOTACommandModel.getCharacteristic(), writeOTACommandModel.getData());
    }

    @Override
    public void send(BleCommand command) {
        // An idle manager starts the command immediately; otherwise it waits for the in-flight
        // command's completion callback.
        if (currentCommandUuid == null) {
            BleLogger.log("直接开始命令 " + command.getUuid());
            dispatchCommand(command.getUuid(), command.getData(), command.getResultCode());
        } else {
            BleLogger.log("把命令加入队列 " + command.getUuid());
            commandQueue.offer(command);
        }
    }

    @Override
    protected com.dravanex.qnble.blemanage.profile.BleProfile<ScaleWspBleManager.Callbacks>.GattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * requestMtu needs API 21. gatt is set only during service discovery and cleared on
     * disconnect, so a call outside a connection only logs.
     */
    public void requestLargerMtu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (gatt != null) {
                gatt.requestMtu(REQUESTED_MTU);
            } else {
                BleLogger.log(TAG, "otaGatt为null");
            }
        } else {
            BleLogger.log(TAG, "requestMtu SDK_INT低于21");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeData(UUID serviceUUID, byte[] data) {
        BluetoothGattCharacteristic characteristic = null;
        if (OtaConstant.UUID_8020.equals(serviceUUID)) {
            characteristic = writeCharA;
        } else if (OtaConstant.UUID_8021.equals(serviceUUID)) {
            characteristic = writeCharB;
        } else if (OtaConstant.UUID_8022.equals(serviceUUID)) {
            characteristic = writeCharC;
        } else if (OtaConstant.UUID_8023.equals(serviceUUID)) {
            characteristic = writeCharD;
        }
        if (characteristic != null) {
            OtaWriteCommand writeCommand = new OtaWriteCommand();
            writeCommand.setCharacteristic(characteristic);
            writeCommand.setData(data);
            // Starts immediately when no write is pending; otherwise it waits for
            // onCharacteristicWrite.
            dataQueue.add(writeCommand);
            sendNextData();
        } else {
            BleLogger.log(TAG, "writeData" +
                    "发送命令时bgc为null");
        }
    }

    /**
     * These enables bypass the command queue and leave currentCommandUuid unchanged, yet their
     * descriptor-write completion still calls sendNextCommand.
     */
    public void enableNotifications() {
        if (weightMeasurementChar != null)
            enableCharacteristicNotifications(weightMeasurementChar); // 称重特征值
        if (bodyCompositionMeasurementChar != null)
            enableCharacteristicNotifications(bodyCompositionMeasurementChar);
    }

}
