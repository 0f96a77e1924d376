/*
 * Links a height-measuring device's GATT services to one callback and sends outgoing writes one at
 * a time. When the base class checks for required services, the GATT handler caches a notify
 * characteristic and, from the second service, a write characteristic. initGatt then queues a
 * single enable-notifications request for the notify characteristic. Read, notified and indicated
 * values all go to callback.onDataChanged unchanged. In sendData, a non-null pendingData means a
 * write is in flight, so later payloads queue until onCharacteristicWrite calls sendNextFromQueue.
 * Disconnection clears the queue and pendingData under the profile's own monitor, which is the
 * same lock the synchronized send methods use.
 */
package com.dravanex.qnheightdecoder.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import androidx.annotation.RequiresApi;

// 身高测量仪的 BLE 读写，负责特征值的通知处理和写入队列发送
public class HeightBleProfile extends com.dravanex.qnble.blemanage.profile.BleProfile<HeightBleProfile.HeightBleCallback> {
    /**
     * Set in isRequiredServiceSupported and nulled on disconnect; while null, the service check
     * fails and initGatt queues no notification request.
     */
    BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Assigned only when the second service is present; while it is null, sendData logs each
     * payload and then drops it.
     */
    BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Busy marker: non-null while a write is in flight, and it decides whether sendData writes at
     * once or queues the payload.
     */
    private byte[] pendingData;
    /**
     * Payloads waiting for the current write to finish, taken in FIFO order by sendNextFromQueue.
     */
    private ConcurrentLinkedQueue<com.dravanex.qnheightdecoder.model.HeightNotifyData> pendingQueue;
    private final com.dravanex.qnble.blemanage.profile.BleProfile<HeightBleCallback>.GattCallback gattHandler;

    /**
     * The one sink for every characteristic value the profile receives, whether it was read,
     * notified or indicated.
     */
    public interface HeightBleCallback extends com.dravanex.qnble.blemanage.profile.BleCallback {
        void onDataChanged(BluetoothGattCharacteristic characteristic);
    }

    // 构造时创建消息队列，设置 GATT 回调处理器
    HeightBleProfile(Context context) {
        super(context);
        this.pendingQueue = new ConcurrentLinkedQueue<>();
        // Built once per profile; getGattCallback returns this same instance every time, so all
        // handler methods share the cached characteristics.
        this.gattHandler = new GattCallback() {
            @Override
            protected Queue<com.dravanex.qnble.blemanage.profile.BleProfile.Request> initGatt(BluetoothGatt gatt) {
                // If no notify characteristic was found, an empty queue is returned and nothing is
                // enabled.
                Queue<com.dravanex.qnble.blemanage.profile.BleProfile.Request> descriptorQueue = new LinkedList<>();
                if (HeightBleProfile.this.notifyCharacteristic != null) {
                    descriptorQueue.add(com.dravanex.qnble.blemanage.profile.BleProfile.Request.newEnableNotificationsRequest(HeightBleProfile.this.notifyCharacteristic));
                }
                return descriptorQueue;
            }

            // 查找服务和特征值，缓存 notifyCharacteristic 和 writeCharacteristic 供后续读写使用
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
                // Both services are looked up; if both exist, the second one's characteristic
                // overwrites the first's, so the second service wins for notifications.
                BluetoothGattService services = gatt.getService(UUID.fromString("E4648BA0-EE01-11E8-B568-0800200C9A66"));
                BluetoothGattService services2 = gatt.getService(UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB"));
                if (services != null) {
                    HeightBleProfile.this.notifyCharacteristic = services.getCharacteristic(UUID.fromString("E4648BA1-EE01-11E8-B568-0800200C9A66"));
                }
                if (services2 != null) {
                    HeightBleProfile.this.notifyCharacteristic = services2.getCharacteristic(UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB"));
                    HeightBleProfile.this.writeCharacteristic = services2.getCharacteristic(UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB"));
                }
                // Support depends only on the notify characteristic, so a device with just the
                // first service passes while writeCharacteristic keeps whatever value it already
                // had.
                return HeightBleProfile.this.notifyCharacteristic != null;
            }

            @Override
            protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                HeightBleProfile.this.callback.onDataChanged(characteristic);
            }

            // 转发数据回调
            @Override
            protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                HeightBleProfile.this.callback.onDataChanged(characteristic);
            }

            @Override
            protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                HeightBleProfile.this.callback.onDataChanged(characteristic);
            }

            // 写请求完成后从队列取下一个写入，串行发送
            @Override
            protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                HeightBleProfile.this.sendNextFromQueue();
            }

            @Override
            protected void onDeviceDisconnected() {
                // The notify characteristic and the write queue are reset here. The write
                // characteristic keeps its last value.
                HeightBleProfile.this.notifyCharacteristic = null;
                synchronized (HeightBleProfile.this) {
                    HeightBleProfile.this.pendingQueue.clear();
                    HeightBleProfile.this.pendingData = null;
                }
            }
        };
    }

    /**
     * Marks the profile busy before handing the value to the base class, and clears the mark if
     * the base class reports the write was not started, so the next sendData writes directly
     * instead of queuing behind nothing. A null payload leaves any existing mark as it is.
     */
    private void writeValue(BluetoothGattCharacteristic characteristic, byte[] data) {
        if (data != null) {
            this.pendingData = data;
        }
        characteristic.setValue(data);
        if (!super.writeGattCharacteristic(characteristic)) {
            this.pendingData = null;
        }
    }

    // 队列中还有数据就取出来写，否则清空 pendingData 表示空闲
    final synchronized void sendNextFromQueue() {
        // Runs from the write-completion callback; being synchronized on the profile, it cannot
        // interleave with sendData deciding whether to queue.
        if (!this.pendingQueue.isEmpty()) {
            com.dravanex.qnheightdecoder.model.HeightNotifyData pendingData2 = this.pendingQueue.poll();
            writeValue(pendingData2.getCharacteristic(), pendingData2.getData());
            return;
        }
        // The queue is empty here, so clearing the marker lets the next sendData write
        // immediately.
        this.pendingData = null;
    }

    /**
     * Example: three quick calls A, B, C. A is written and sets pendingData, while B and C are
     * queued; each write completion then sends the next one, and after C the empty queue resets
     * pendingData.
     */
    public synchronized void sendData(byte[] data) {
        com.dravanex.qnble.utils.QNLogger.log("HeightBleProfile", "发送身高测量仪数据：" + ixnoRia.StringUtils.bytesToHex(data));
        BluetoothGattCharacteristic bluetoothGattCharacteristic = this.writeCharacteristic;
        if (bluetoothGattCharacteristic != null) {
            // pendingData 为 null 说明队列空闲，直接写入；否则缓存到队列
            if (this.pendingData == null) {
                writeValue(bluetoothGattCharacteristic, data);
                return;
            }
            bluetoothGattCharacteristic.setValue(data);
            com.dravanex.qnheightdecoder.model.HeightNotifyData pendingData2 = new com.dravanex.qnheightdecoder.model.HeightNotifyData();
            pendingData2.setCharacteristic(this.writeCharacteristic);
            pendingData2.setData(data);
            // The queued item holds the data array; writeValue sets it on the characteristic only
            // when the item is polled.
            this.pendingQueue.add(pendingData2);
        }
    }

    @Override
    protected com.dravanex.qnble.blemanage.profile.BleProfile<HeightBleCallback>.GattCallback getGattCallback() {
        return this.gattHandler;
    }
}
