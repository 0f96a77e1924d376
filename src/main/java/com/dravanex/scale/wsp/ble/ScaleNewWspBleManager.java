/*
 * Runs a BLE link to a scale that has two GATT services: the ffa0 service, whose four
 * characteristics take commands queued through sendCommand, and the WSP service, whose four
 * characteristics take payloads queued through writeData. Two separate queues make sure only one
 * GATT operation of each kind is started at a time. For commands, lastSentData marks one as in
 * flight; for writes, currentSendData does the same. The inner GattCallback finds the
 * characteristics during discovery and enables notifications on each one found. It passes
 * notified, indicated and read values to Callbacks along with the last result code, and drains the
 * queues as read, write and descriptor-write completions arrive. Discovery succeeds only when all
 * four ffa0 characteristics exist; whether the WSP service is present is reported separately
 * through onWspServiceDiscovered.
 */
package com.dravanex.scale.wsp.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.utils.BleLogger;

import androidx.annotation.RequiresApi;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import byteutil.ByteUtils;
import uuids.WspUuids;

public class ScaleNewWspBleManager extends BleManager<ScaleNewWspBleManager.Callbacks> implements WspCommandSender {
    /**
     * 517 is the largest ATT MTU Android accepts; requestMtu passes the same value as a literal.
     */
    private static final int REQUESTED_MTU = 517;
    private static final String TAG = "ScaleNewWspBleManager";
    /**
     * Set during service discovery and used only by requestMtu, so it stays null until the first
     * discovery.
     */
    BluetoothGatt gatt;
    BluetoothGattCharacteristic otaWriteNoRspChar;
    BluetoothGattCharacteristic otaNotifyChar;
    /**
     * Non-null while a queued command is in flight, and sendCommand reads it to decide whether to
     * start draining. It is set only from a command's non-null data, so a command with null data
     * leaves it unchanged.
     */
    private byte[] lastSentData;
    /**
     * Code of the most recent command whose resultCode was not -1; a command with -1 keeps the
     * earlier code.
     */
    int lastResultCode;
    BluetoothGattCharacteristic cmdChar;

    /**
     * Starts the GATT operation for one dequeued command, choosing the characteristic by exact
     * string match on the uuid. An upper-case or otherwise differently written UUID string falls
     * to the default branch and counts as a failure.
     */
    private void sendByUuid(String uuid, byte[] data, int resultCode) {
        if (data != null) {
            this.lastSentData = data;
        }
        // This code is passed to every later notify, indicate and read callback until another
        // command replaces it. It is set before the GATT call, whose callback may come first.
        if (-1 != resultCode) {
            this.lastResultCode = resultCode;
        }
        // ffa1 and ffa3 are written with the data, ffa2 and ffa4 are read
        boolean sendResult;
        switch (uuid) {
            case "0000ffa1-0000-1000-8000-00805f9b34fb":
                if (this.otaWriteRspChar != null) {
                    this.otaWriteRspChar.setValue(data);
                    sendResult = writeCharacteristic(this.otaWriteRspChar);
                } else {
                    sendResult = false;
                }
                break;
            case "0000ffa2-0000-1000-8000-00805f9b34fb":
                if (this.otaNotifyRspChar != null) {
                    sendResult = readCharacteristic(this.otaNotifyRspChar);
                } else {
                    sendResult = false;
                }
                break;
            case "0000ffa3-0000-1000-8000-00805f9b34fb":
                if (this.otaWriteNoRspChar != null) {
                    this.otaWriteNoRspChar.setValue(data);
                    sendResult = writeCharacteristic(this.otaWriteNoRspChar);
                } else {
                    sendResult = false;
                }
                break;
            case "0000ffa4-0000-1000-8000-00805f9b34fb":
                if (this.otaNotifyChar != null) {
                    sendResult = readCharacteristic(this.otaNotifyChar);
                } else {
                    sendResult = false;
                }
                break;
            default:
                sendResult = false;
                break;
        }
        BleLogger.log(TAG, ByteUtils.bytesToHex(data) + " sendResult=" + sendResult);
        if (!sendResult) {
            // Nothing was started, so no callback will advance the queue.
            this.lastSentData = null;
            // This recurses through the queue. For example, if three queued commands all target a
            // characteristic that was not found, one call fails all three in turn, then finds the
            // queue empty and clears lastSentData.
            drainCommandQueue();
        }
    }

    /**
     * Commands offered by sendCommand and polled one at a time by drainCommandQueue. It is a
     * concurrent queue because offers and GATT callbacks can run on different threads.
     */
    private ConcurrentLinkedQueue<com.dravanex.scale.model.WspCommand> pendingCommands = new ConcurrentLinkedQueue<>();
    /**
     * WSP writes queued by writeData and polled one at a time by drainWriteQueue.
     */
    private ConcurrentLinkedQueue<com.dravanex.scale.model.WriteTask> pendingWrites = new ConcurrentLinkedQueue<>();

    class GattCallback extends BleManager<Callbacks>.BleManagerGattCallback {
        final ScaleNewWspBleManager outer;

        GattCallback(ScaleNewWspBleManager manager) {
            // An inner class of the generic BleManager needs its enclosing instance named
            // explicitly to call the superclass constructor.
            manager.super();
            this.outer = manager;
        }

        @Override
        protected Queue<Request> initGatt(BluetoothGatt bluetoothGatt) {
            // Builds the notification requests in a fixed order (ffa2, ffa4, then cmd, data, ack,
            // status), skipping any characteristic that was not found, so the list is empty if
            // none were found.
            LinkedList linkedList = new LinkedList();
            if (this.outer.otaNotifyRspChar != null) {
                linkedList.add(Request.newEnableNotificationsRequest(this.outer.otaNotifyRspChar));
            }
            if (this.outer.otaNotifyChar != null) {
                linkedList.add(Request.newEnableNotificationsRequest(this.outer.otaNotifyChar));
            }
            if (this.outer.cmdChar != null) {
                linkedList.add(Request.newEnableNotificationsRequest(this.outer.cmdChar));
            }
            if (this.outer.dataChar != null) {
                linkedList.add(Request.newEnableNotificationsRequest(this.outer.dataChar));
            }
            if (this.outer.ackChar != null) {
                linkedList.add(Request.newEnableNotificationsRequest(this.outer.ackChar));
            }
            if (this.outer.statusChar != null) {
                linkedList.add(Request.newEnableNotificationsRequest(this.outer.statusChar));
            }
            return linkedList;
        }

        @Override
        protected void onCharacteristicNotified(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
            // The result code handed over is the latest command's code, whatever characteristic
            // changed; the same holds for indications and reads.
            this.outer.callbacks.onCharacteristicChanged(bluetoothGattCharacteristic, this.outer.lastResultCode);
        }

        @Override
        protected void onCharacteristicIndicated(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
            this.outer.callbacks.onCharacteristicChanged(bluetoothGattCharacteristic, this.outer.lastResultCode);
        }

        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt bluetoothGatt) {
            // The ffa0 characteristics are looked up only if the service exists; otherwise they
            // keep their earlier values, which onDeviceDisconnected sets to null.
            this.outer.otaService = bluetoothGatt.getService(UUID.fromString("0000ffa0-0000-1000-8000-00805f9b34fb"));
            if (this.outer.otaService != null) {
                this.outer.otaWriteRspChar = this.outer.otaService.getCharacteristic(UUID.fromString("0000ffa1-0000-1000-8000-00805f9b34fb"));
                this.outer.otaNotifyRspChar = this.outer.otaService.getCharacteristic(UUID.fromString("0000ffa2-0000-1000-8000-00805f9b34fb"));
                this.outer.otaWriteNoRspChar = this.outer.otaService.getCharacteristic(UUID.fromString("0000ffa3-0000-1000-8000-00805f9b34fb"));
                this.outer.otaNotifyChar = this.outer.otaService.getCharacteristic(UUID.fromString("0000ffa4-0000-1000-8000-00805f9b34fb"));
            }
            this.outer.gatt = bluetoothGatt;
            UUID serviceUuid = WspUuids.SERVICE;
            bluetoothGatt.getService(serviceUuid);
            // The WSP characteristics are looked up whether or not ffa0 was found.
            this.outer.cmdChar = this.outer.findCharacteristic(bluetoothGatt, serviceUuid, WspUuids.CMD_CHARACTERISTIC);
            this.outer.dataChar = this.outer.findCharacteristic(bluetoothGatt, serviceUuid, WspUuids.DATA_CHARACTERISTIC);
            this.outer.ackChar = this.outer.findCharacteristic(bluetoothGatt, serviceUuid, WspUuids.ACK_CHARACTERISTIC);
            this.outer.statusChar = this.outer.findCharacteristic(bluetoothGatt, serviceUuid, WspUuids.STATUS_CHARACTERISTIC);
            // Reports true only when all four WSP characteristics were found.
            this.outer.callbacks.onWspServiceDiscovered(this.outer.cmdChar != null && this.outer.dataChar != null && this.outer.ackChar != null && this.outer.statusChar != null);
            // Discovery is accepted only when all four ffa0 characteristics exist; a device with
            // just the WSP service is rejected.
            return (this.outer.otaWriteRspChar == null || this.outer.otaNotifyRspChar == null || this.outer.otaWriteNoRspChar == null || this.outer.otaNotifyChar == null) ? false : true;
        }

        @Override
        protected void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
            this.outer.callbacks.onCharacteristicChanged(bluetoothGattCharacteristic, this.outer.lastResultCode);
            BleLogger.log(ScaleNewWspBleManager.TAG, "onCharacteristicRead," + ByteUtils.bytesToHex(bluetoothGattCharacteristic.getValue()));
            // A finished read advances to the next queued command, after its value has been
            // delivered.
            this.outer.drainCommandQueue();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
            // The command queue is drained on every write completion, including WSP writes from
            // writeData. currentSendData must be cleared before drainWriteQueue, or that call
            // would return early and the next write would stall.
            this.outer.drainCommandQueue();
            this.outer.callbacks.onCharacteristicWritten(bluetoothGatt, bluetoothGattCharacteristic);
            this.outer.currentSendData = null;
            this.outer.drainWriteQueue();
        }

        @Override
        protected void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor) {
            // Descriptor writes, such as those for the notification requests built in initGatt,
            // also advance the command queue.
            this.outer.drainCommandQueue();
        }

        @Override
        protected void onDeviceDisconnected() {
            // Only the ffa0 fields and the in-flight write are cleared. The WSP characteristics and
            // gatt keep their values until the next discovery reassigns them.
            this.outer.currentSendData = null;
            this.outer.otaNotifyChar = null;
            this.outer.otaWriteNoRspChar = null;
            this.outer.otaNotifyRspChar = null;
            this.outer.otaWriteRspChar = null;
            this.outer.otaService = null;
        }

        @Override
        public void onMtuChanged(BluetoothGatt bluetoothGatt, int mtu, int status) {
            // 3 bytes of the MTU go to the ATT header; the default payload is 20 bytes
            this.outer.mtuPayloadSize = status == 0 ? mtu - 3 : 20;
            this.outer.callbacks.onMtuSizeChanged(this.outer.mtuPayloadSize);
        }
    }

    /**
     * 20 is the payload of the default 23-byte MTU minus the 3-byte header, and stays in use until
     * onMtuChanged reports a new MTU.
     */
    int mtuPayloadSize = 20;
    BluetoothGattCharacteristic dataChar;
    BluetoothGattCharacteristic ackChar;
    BluetoothGattCharacteristic statusChar;
    BluetoothGattService otaService;
    BluetoothGattCharacteristic otaWriteRspChar;
    BluetoothGattCharacteristic otaNotifyRspChar;
    /**
     * Created once per manager, and returned by getGattCallback every time it is asked for.
     */
    private com.dravanex.qnble.blemanage.profile.BleManager<Callbacks>.BleManagerGattCallback gattCallback = new GattCallback(this);
    private byte[] currentSendData;

    public ScaleNewWspBleManager(Context context) {
        super(context);
    }

    @Override
    protected com.dravanex.qnble.blemanage.profile.BleManager<Callbacks>.BleManagerGattCallback getGattCallback() {
        return this.gattCallback;
    }

    /**
     * A non-null currentSendData means a write is still in flight; the next task then waits until
     * onCharacteristicWrite clears it and calls this again.
     */
    final void drainWriteQueue() {
        if (this.currentSendData != null) {
            return;
        }
        if (!this.pendingWrites.isEmpty()) {
            com.dravanex.scale.model.WriteTask writeTask = this.pendingWrites.poll();
            sendOtaData(writeTask.getCharacteristic(), writeTask.getData());
        } else {
            this.currentSendData = null;
        }
    }

    private void sendOtaData(BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] data) {
        if (data != null) {
            // A null payload leaves currentSendData null, so the next writeData starts at once
            // instead of waiting for this write to complete.
            this.currentSendData = data;
        }
        bluetoothGattCharacteristic.setValue(data);
        boolean written = writeCharacteristic(bluetoothGattCharacteristic);
        if (!written) {
            // After a failed write nothing drains pendingWrites again; the remaining tasks wait
            // for the next writeData or write completion.
            this.currentSendData = null;
            BleLogger.log(TAG, "sendOTAData\u53d1\u9001\u547d\u4ee4\u65f6\u5931\u8d25 -> " + ByteUtils.bytesToHex(data));
        }
    }

    final void drainCommandQueue() {
        // With nothing left, lastSentData is cleared so that the next sendCommand starts at once.
        if (this.pendingCommands.isEmpty()) {
            this.lastSentData = null;
            return;
        }
        com.dravanex.scale.model.WspCommand command = this.pendingCommands.poll();
        sendByUuid(command.getUuid(), command.getData(), command.getResultCode());
    }

    /**
     * Enables only ffa2 and ffa4; before discovery both are null and nothing happens.
     */
    public void enableNotifications() {
        BluetoothGattCharacteristic bluetoothGattCharacteristic = this.otaNotifyRspChar;
        if (bluetoothGattCharacteristic != null) {
            enableCharacteristicNotifications(bluetoothGattCharacteristic);
        }
        BluetoothGattCharacteristic bluetoothGattCharacteristic2 = this.otaNotifyChar;
        if (bluetoothGattCharacteristic2 != null) {
            enableCharacteristicNotifications(bluetoothGattCharacteristic2);
        }
    }

    public void requestMtu() {
        // requestMtu exists only from API 21; the result comes back through onMtuChanged.
        if (Build.VERSION.SDK_INT < 21) {
            BleLogger.log(TAG, "requestMtu SDK_INT\u4f4e\u4e8e21");
        } else if (this.gatt != null) {
            this.gatt.requestMtu(517);
        } else {
            BleLogger.log(TAG, "otaGatt\u4e3anull");
        }
    }

    @RequiresApi(api = 18)
    public void writeData(UUID uuid, byte[] data) {
        // Only the four WSP characteristic UUIDs map to a characteristic; any other UUID, or one
        // not found during discovery, gives null, and the data is logged and dropped.
        BluetoothGattCharacteristic bluetoothGattCharacteristicUuid = WspUuids.CMD_CHARACTERISTIC.equals(uuid) ? this.cmdChar : WspUuids.DATA_CHARACTERISTIC.equals(uuid) ? this.dataChar : WspUuids.ACK_CHARACTERISTIC.equals(uuid) ? this.ackChar : WspUuids.STATUS_CHARACTERISTIC.equals(uuid) ? this.statusChar : null;
        if (bluetoothGattCharacteristicUuid != null) {
            com.dravanex.scale.model.WriteTask writeTask = new com.dravanex.scale.model.WriteTask();
            writeTask.setCharacteristic(bluetoothGattCharacteristicUuid);
            writeTask.setData(data);
            this.pendingWrites.add(writeTask);
            // If a write is already in flight, this task stays queued until that write completes.
            drainWriteQueue();
            return;
        }
        BleLogger.log(TAG, "writeData\u53d1\u9001\u547d\u4ee4\u65f6bgc\u4e3anull");
    }

    @Override
    public void sendCommand(com.dravanex.scale.model.WspCommand command) {
        this.pendingCommands.offer(command);
        // Draining starts only when no command is marked in flight; otherwise this one waits for a
        // read, write or descriptor completion to dequeue it.
        if (this.lastSentData == null) {
            drainCommandQueue();
        }
    }

    /**
     * Events for the owner: changed or read values with the result code, whether the WSP service
     * was found, each write completion, and the new payload size.
     */
    public interface Callbacks extends com.dravanex.qnble.blemanage.profile.BleManagerCallbacks {
        void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic, int resultCode);

        void onWspServiceDiscovered(boolean found);

        void onCharacteristicWritten(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic);

        void onMtuSizeChanged(int payloadSize);
    }
}
