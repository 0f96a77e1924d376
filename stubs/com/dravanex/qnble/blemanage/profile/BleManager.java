// Stand-in for the BLE SDK's GATT manager (which can't be had here): connects, checks the device's services, runs the
// device's set-up requests (notifications, indications, reads, writes), then reports the device ready; notified, indicated
// and read values go to the device's own GATT callback.
package com.dravanex.qnble.blemanage.profile;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

public abstract class BleManager<E extends BleManagerCallbacks> extends BleConnectionManager<E> {

    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long CONNECT_TIMEOUT_MS = 10000;
    private final Set<UUID> indicated = new HashSet<>();

    public BleManager(Context context) {
        super(context);
    }

    /** The device's own GATT handling. */
    protected abstract BleManagerGattCallback getGattCallback();

    /** Sends bytes to the device (the device's manager says where). */
    public void write(byte[] data) {
    }

    @Override
    public void connect(BluetoothDevice device) {
        handler.postDelayed(timeoutRunnable, CONNECT_TIMEOUT_MS);
        gatt = device.connectGatt(context, false, getGattCallback());
    }

    public BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID service, UUID characteristic) {
        BluetoothGattService s = gatt.getService(service);
        return s == null ? null : s.getCharacteristic(characteristic);
    }

    protected boolean enableNotifications(BluetoothGattCharacteristic characteristic) {
        return subscribe(characteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    protected boolean enableIndications(BluetoothGattCharacteristic characteristic) {
        indicated.add(characteristic.getUuid());
        return subscribe(characteristic, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    private boolean subscribe(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (gatt == null || characteristic == null) return false;
        boolean ok = gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor d = characteristic.getDescriptor(CCCD);
        if (d != null) {
            d.setValue(value);
            gatt.writeDescriptor(d);
        }
        return ok;
    }

    protected boolean enableCharacteristicNotifications(BluetoothGattCharacteristic characteristic) {
        return enableNotifications(characteristic);
    }

    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return gatt != null && characteristic != null && gatt.writeCharacteristic(characteristic);
    }

    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return gatt != null && characteristic != null && gatt.readCharacteristic(characteristic);
    }

    /** A set-up step run once the device's services are known. */
    public static class Request {
        final int type;
        final BluetoothGattCharacteristic characteristic;
        final byte[] value;

        private Request(int type, BluetoothGattCharacteristic characteristic, byte[] value) {
            this.type = type;
            this.characteristic = characteristic;
            this.value = value;
        }

        public static Request newEnableNotificationsRequest(BluetoothGattCharacteristic c) { return new Request(0, c, null); }
        public static Request newEnableIndicationsRequest(BluetoothGattCharacteristic c) { return new Request(1, c, null); }
        public static Request newReadRequest(BluetoothGattCharacteristic c) { return new Request(2, c, null); }
        public static Request newWriteRequest(BluetoothGattCharacteristic c, byte[] value) { return new Request(3, c, value); }
    }

    public abstract class BleManagerGattCallback extends BluetoothGattCallback {

        protected abstract Queue<Request> initGatt(BluetoothGatt gatt);

        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        protected boolean isOptionalServiceSupported(BluetoothGatt gatt) {
            return false;
        }

        protected void onDeviceDisconnected() {
        }

        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        /** A write the manager made has reached the device. */
        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        /** A descriptor write (a notification switched on) has reached the device. */
        protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) onCharacteristicWrite(g, characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) onDescriptorWrite(g, descriptor);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (callbacks != null) callbacks.onDeviceConnected();
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                onDeviceDisconnected();
                if (callbacks == null) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    callbacks.onLinkLossOccurred();
                } else {
                    callbacks.onDeviceDisconnected();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS || !isRequiredServiceSupported(g)) {
                if (callbacks != null) callbacks.onNoServicesDiscovered();
                return;
            }
            if (callbacks != null) callbacks.onServicesDiscovered(isOptionalServiceSupported(g));
            Queue<Request> tasks = initGatt(g);
            while (tasks != null && !tasks.isEmpty()) {
                Request r = tasks.poll();
                switch (r.type) {
                    case 0: enableNotifications(r.characteristic); break;
                    case 1: enableIndications(r.characteristic); break;
                    case 2: readCharacteristic(r.characteristic); break;
                    default:
                        r.characteristic.setValue(r.value);
                        writeCharacteristic(r.characteristic);
                        break;
                }
            }
            if (callbacks != null) callbacks.onDeviceReady();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (indicated.contains(characteristic.getUuid())) {
                onCharacteristicIndicated(g, characteristic);
            } else {
                onCharacteristicNotified(g, characteristic);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) onCharacteristicRead(g, characteristic);
        }
    }
}
