/*
 * Sends byte commands to the band one at a time over GATT. sendCommand maps a characteristic UUID
 * string to a write type (af1 gives 1, af6 gives 0, anything else gives 2). It writes at once when
 * nothing is pending and otherwise queues the command. pendingCommand marks a write in flight, and
 * sendNextCommand, called by WristGattCallback after writes and indications, takes the next queued
 * command or clears that mark. The characteristic fields are filled by WristGattCallback during
 * service discovery and nulled on disconnect; while the af1 or af6 field is null, sendCommand
 * returns false.
 */
package com.dravanex.wrist.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.dravanex.qnble.blemanage.profile.BleCallback;
import com.dravanex.qnble.blemanage.profile.BleProfile;
import com.dravanex.qnble.utils.BleLogger;

import java.util.concurrent.ConcurrentLinkedQueue;

public class WristBleManager extends BleProfile<WristBleManager.WristBleCallback> implements WristCommandSender {
    private static final String TAG = "WristBleManager";
    BluetoothGattCharacteristic type0Characteristic;
    BluetoothGattCharacteristic af7Characteristic;
    BluetoothGattCharacteristic type1Characteristic;
    BluetoothGattCharacteristic notifyCharacteristic;
    BluetoothGattCharacteristic writeCharacteristic;
    /**
     * While this is non-null, sendCommand queues new commands instead of writing them; only
     * sendNextCommand, on an empty queue, sets it back to null.
     */
    private byte[] pendingCommand;
    /**
     * 命令队列
     */
    private ConcurrentLinkedQueue<WristCommand> commandQueue = new ConcurrentLinkedQueue<>();
    private final GattCallback gattCallback = new WristGattCallback(this);

    public WristBleManager(Context context) {
        super(context);
    }

    /**
     * A type-2 command with no bytes becomes a read of the ff01 characteristic instead of a write;
     * false means the characteristic is absent or the read did not start.
     */
    private boolean flushWriteCharacteristic() {
        if (writeCharacteristic != null) {
            return readCharacteristic(writeCharacteristic);
        }
        return false;
    }

    /**
     * 发送下一条命令
     */
    final synchronized void sendNextCommand() {
        // Clearing the marker on an empty queue lets the next sendCommand write directly instead
        // of queueing behind nothing.
        if (commandQueue.isEmpty())
            pendingCommand = null;
        else {
            WristCommand command = commandQueue.poll();
            writeCommandByType(command.getType(), command.getData());
        }
    }

    /**
     * Marks the bytes as pending, then picks af1 for type 1, af6 for type 0, and ff01 for any
     * other type. On any failure (the characteristic is missing, or the read or write did not
     * start) it advances to the next queued command so the queue keeps moving; for example, type 1
     * with no af1 characteristic calls sendNextCommand and returns false.
     */
    private boolean writeCommandByType(int type, byte[] commandBytes) {
        pendingCommand = commandBytes;
        BluetoothGattCharacteristic characteristic;
        if (type == 1) {
            if (type1Characteristic == null) {
                sendNextCommand();
                return false;
            }
            type1Characteristic.setValue(commandBytes);
            characteristic = type1Characteristic;
        } else if (type == 0) {
            if (type0Characteristic == null) {
                sendNextCommand();
                return false;
            }
            type0Characteristic.setValue(commandBytes);
            characteristic = type0Characteristic;
        } else {
            if (writeCharacteristic == null) {
                sendNextCommand();
                return false;
            }

            if (commandBytes == null) {
                if (!flushWriteCharacteristic()) {
                    sendNextCommand();
                    return false;
                }
                return true;
            }

            writeCharacteristic.setValue(commandBytes);
            // Only ff01 writes are set to no-response; af1 and af6 keep whatever write type they
            // already have.
            writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            characteristic = writeCharacteristic;
        }
        if (!writeGattCharacteristic(characteristic)) {
            sendNextCommand();
            return false;
        }
        return true;
    }

    @Override
    protected GattCallback getGattCallback() {
        return gattCallback;
    }

    @Override
    public boolean sendCommand(byte[] sendByte, String serviceUUID) {
        // Both af1 and af6 must be discovered even when the command targets ff01 (type 2).
        if (type1Characteristic == null || type0Characteristic == null)
            return false;
        BleLogger.debug(TAG, "发送的手环命令：" + BleLogger.toHexString(sendByte));

        int type;
        if (serviceUUID.equals("00000af1-0000-1000-8000-00805f9b34fb")) {
            type = 1;
        } else if (serviceUUID.equals("00000af6-0000-1000-8000-00805f9b34fb")) {
            type = 0;
        } else {
            type = 2;
        }
        WristCommand command = new WristCommand();
        command.setType(type);
        command.setData(sendByte);
        // This locks the same monitor as sendNextCommand, so the check of pendingCommand and the
        // choice between writing and queueing cannot interleave with a completion callback.
        synchronized (this) {
            if (pendingCommand == null) {
                return writeCommandByType(type, sendByte);
            } else {
                commandQueue.offer(command);
                return true;
            }
        }
    }

    /**
     * The band callback gains onCommandResponse, which receives the characteristic from
     * notifications and indications.
     */
    public interface WristBleCallback extends BleCallback {

        void onCommandResponse(BluetoothGattCharacteristic characteristic);
    }
}
