package com.dravanex.heightscale.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleManagerCallbacks;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * BLE manager of the height scale. It looks up the notify and write characteristics, passes the
 * received values to the {@link Listener} and writes outgoing data in the original order.
 */
public class HeightScaleBleManager extends BleManager<HeightScaleBleManager.Listener> implements DataWriter {
    private static final String TAG = "HeightScaleBleManager";
    /**
     * One callback instance is created per manager and returned by getGattCallback for every
     * connection.
     */
    private final BleManager<Listener>.BleManagerGattCallback gattCallback = new HeightGattCallback(this);

    /**
     * Data waiting to be written. The entries are written one by one in the original order.
     */
    private ConcurrentLinkedQueue<byte[]> pendingWrites = new ConcurrentLinkedQueue<>();
    private byte[] currentWrite;
    BluetoothGattCharacteristic notifyCharacteristic;
    BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Read during service discovery and GATT setup, so it must be set before connecting.
     */
    boolean isCp30a;

    HeightScaleBleManager(final Context context) {
        super(context);
    }

    /**
     * If there are more data in the queue, we have to take the next value from it and write it to the
     * device.
     */
    final void writeNext() {
        if (!pendingWrites.isEmpty()) {
            writeData(pendingWrites.poll());
        } else {
            currentWrite = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void writeData(byte[] data) {
        // While the write characteristic is missing, before discovery or after disconnect, the
        // data is silently dropped and nothing is queued.
        if (writeCharacteristic != null) {
            currentWrite = data;
            writeCharacteristic.setValue(data);
            if (!writeCharacteristic(writeCharacteristic)) {
                // No callback comes for a write that did not start, so the queue moves on.
                writeNext();
            }
        }
    }

    /** Forgets the write in flight and the queued data when the link goes down. */
    void resetWrites() {
        pendingWrites.clear();
        currentWrite = null;
    }

    /**
     * Enable notify.
     *
     * @return result
     */
    public boolean enableNotify() {
        if (notifyCharacteristic != null) {
            return enableNotifications(notifyCharacteristic);
        }
        return false;
    }

    public void setCp30a(boolean cp30a) {
        isCp30a = cp30a;
    }

    @Override
    protected BleManager<Listener>.BleManagerGattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * Writes the data at once, or queues it while another write is pending.
     */
    @Override
    public void write(byte[] data) {
        if (currentWrite == null) {
            writeData(data);
        } else {
            pendingWrites.offer(data);
        }
    }

    /**
     * Receives the characteristic values coming from the device.
     */
    public interface Listener extends BleManagerCallbacks {
        void onCharacteristic(BluetoothGattCharacteristic characteristic);
    }
}
