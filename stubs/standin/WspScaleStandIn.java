// Stand-in for a Wi-Fi (WSP) scale linked over BLE (a device, which can't be had here): plays the scale's side of the
// new WSP protocol on its GATT service FFA0 (commands written to FFA1, Wi-Fi data to FFA3, frames notified on FFA2),
// keeping eight user slots (slot -> consent code), the time and the written-back weight, so the app's sender
// (wsp.NewWspSendManager) and the SDK's decoder meet a scale that answers as one does.
package standin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WspScaleStandIn {
    private static final UUID SERVICE = uuid("ffa0");
    private static final UUID CMD = uuid("ffa1");
    private static final UUID NOTIFY = uuid("ffa2");
    private static final UUID WIFI = uuid("ffa3");
    private static final UUID WIFI_NOTIFY = uuid("ffa4");
    private static final UUID CCCD = uuid("2902");

    private final Handler air = new Handler(Looper.getMainLooper());
    private BluetoothGattService service;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    /** Commands the app wrote, in order. */
    public final List<byte[]> written = new ArrayList<>();
    /** Consent code held by each slot 1-8 (0: free). */
    public final int[] slots = new int[9];
    /** The year the app set (0xA0), and the last weight written back (0xAC, kg). */
    public int year;
    public double writtenBackWeight;

    private static UUID uuid(String s) {
        return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb");
    }

    public BluetoothGattService gattService() {
        if (service == null) {
            service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (UUID u : new UUID[]{CMD, NOTIFY, WIFI, WIFI_NOTIFY}) {
                boolean notify = u.equals(NOTIFY) || u.equals(WIFI_NOTIFY);
                BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(u,
                        notify ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : BluetoothGattCharacteristic.PROPERTY_WRITE,
                        notify ? BluetoothGattCharacteristic.PERMISSION_READ : BluetoothGattCharacteristic.PERMISSION_WRITE);
                if (notify) {
                    c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                            BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
                }
                service.addCharacteristic(c);
            }
        }
        return service;
    }

    /** Joins the phone's GATT link: returns the callback to put in its place, which lets the scale answer each write. */
    public BluetoothGattCallback link(BluetoothGatt gatt, BluetoothGattCallback appCallback) {
        this.gatt = gatt;
        this.app = appCallback;
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] cmd = c.getValue().clone();
                written.add(cmd);
                app.onCharacteristicWrite(g, c, status);
                answer(cmd);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                app.onCharacteristicChanged(g, c);
            }
        };
    }

    private static byte[] frame(int cmd, int... payload) {
        byte[] b = new byte[payload.length + 3];
        b[0] = (byte) cmd;
        b[1] = (byte) b.length;
        for (int i = 0; i < payload.length; i++) b[i + 2] = (byte) payload[i];
        int sum = 0;
        for (int i = 0; i < b.length - 1; i++) sum += b[i];
        b[b.length - 1] = (byte) sum;
        return b;
    }

    private void answer(byte[] c) {
        switch (c[0] & 0xff) {
            case 0xA0:
                year = (c[2] & 0xff) | ((c[3] & 0xff) << 8);
                break;
            case 0xA2: {
                int type = c[2];
                if (type == 4) {
                    int mask = c[3] & 0xff;
                    for (int i = 1; i <= 8; i++) if ((mask & (1 << (i - 1))) != 0) slots[i] = 0;
                    notifyFrame(frame(0xA3, 4, 1, mask));
                    break;
                }
                int key = (c[4] & 0xff) | ((c[5] & 0xff) << 8);
                int slot = c[10] & 0xff;
                if (type == 1) {
                    if (slot == 0) {
                        for (int i = 1; i <= 8 && slot == 0; i++) if (slots[i] == 0) slot = i;
                    }
                    if (slot > 0) slots[slot] = key;
                    notifyFrame(frame(0xA3, 1, slot > 0 ? 1 : 0, slot, key & 0xff, key >> 8));
                } else {
                    boolean ok = slot >= 1 && slot <= 8 && slots[slot] == key;
                    notifyFrame(frame(0xA3, 2, ok ? 1 : 0, slot, key & 0xff, key >> 8));
                }
                break;
            }
            case 0xAC:
                writtenBackWeight = ((c[3] & 0xff) | ((c[4] & 0xff) << 8)) / 20.0;
                notifyFrame(frame(0xAD, 1));
                break;
            case 0xAE:
                notifyFrame(frame(0xAF, 0x03));
                break;
            default:
                break;
        }
    }

    private static int[] weightPayload(int state, double kg, int r50, int r500) {
        int w = (int) Math.round(kg * 100);
        return new int[]{state, w & 0xff, w >> 8, r50 & 0xff, r50 >> 8, r500 & 0xff, r500 >> 8};
    }

    /** Someone stands on the scale: its live weight goes out. */
    public void showWeight(double kg) {
        notifyFrame(frame(0x10, weightPayload(0, kg, 0, 0)));
    }

    /** The measurement ends: the final reading with its impedances goes out. */
    public void finish(double kg, int r50, int r500) {
        notifyFrame(frame(0x10, weightPayload(2, kg, r50, r500)));
    }

    private void notifyFrame(byte[] f) {
        air.post(() -> {
            BluetoothGattCharacteristic c = gattService().getCharacteristic(NOTIFY);
            c.setValue(f);
            app.onCharacteristicChanged(gatt, c);
        });
    }
}
