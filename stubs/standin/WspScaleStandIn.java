// Stand-in for a Wi-Fi (WSP) scale linked over BLE (a device, which can't be had here): plays the scale's side of the
// new WSP protocol on its GATT service FFA0 (commands written to FFA1, Wi-Fi data to FFA3, frames notified on FFA2),
// keeping eight user slots (slot -> consent code), the time and the written-back weight, so the app's sender
// (wsp.NewWspSendManager) and the SDK's decoder meet a scale that answers as one does. A scale of the older WSP protocol
// (oldProtocol()) plays the standard services instead: time 1805 (2A2B), user data 181C (control point 2A9F: register
// [1, code lo hi] -> [0x20, 1, 1, slot], consent [2, slot, code lo hi] -> [0x20, 2, 1 or 5], delete [3] -> [0x20, 3, 1];
// 2A8C/2A8E/2A85/2A80/2AFF user data), weight 181D (2A9D, feature 2A9E), body composition 181B (2A9C, feature 2A9B,
// vendor ffe1/ffe2: 0x07 weight write-back in 0.05 kg steps, 0x05 delete by slot mask answered on ffe1 with
// [0x05, length, mask lo, mask hi, 1, checksum]; once a slot is visited the scale reports its BLE transfer on with
// [0x20, length, 1, checksum]) and device information 180A (serial 2A25), for wsp.OldWspSendManager.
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

    /** Commands the app wrote, in order, and the characteristic each went to. */
    public final List<byte[]> written = new ArrayList<>();
    public final List<UUID> writtenTo = new ArrayList<>();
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
        return new GattRelay(appCallback) {
            @Override
            void beforeWrite(BluetoothGattCharacteristic c, byte[] cmd) {
                written.add(cmd);
                writtenTo.add(c.getUuid());
            }

            @Override
            void afterWrite(BluetoothGattCharacteristic c, byte[] cmd) {
                if (oldProtocol) answerOld(c.getUuid(), cmd);
                else answer(cmd);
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

    // ---- the older WSP protocol ----
    private boolean oldProtocol;
    private final List<BluetoothGattService> oldServices = new ArrayList<>();
    /** The slot the app registered or visited at this link. */
    private int current;

    /** A scale of the older WSP protocol (standard GATT services). */
    public static WspScaleStandIn oldProtocol() {
        WspScaleStandIn s = new WspScaleStandIn();
        s.oldProtocol = true;
        return s;
    }

    /** The services the phone discovers. */
    public List<BluetoothGattService> gattServices() {
        if (!oldProtocol) return java.util.Collections.singletonList(gattService());
        if (oldServices.isEmpty()) {
            oldServices.add(service("1805", "2a2b", "fff1", "fff2"));
            oldServices.add(service("181c", "2a9f", "2a8c", "2a8e", "2a85", "2a80", "2aff"));
            oldServices.add(service("181d", "2a9d", "2a9e"));
            oldServices.add(service("181b", "2a9c", "2a9b", "ffe1", "ffe2"));
            oldServices.add(service("180a", "2a25"));
            // the values the phone reads: body composition and weight scale features (standard flags), serial number
            for (BluetoothGattService s : oldServices) {
                for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                    if (c.getUuid().equals(uuid("2a9b"))) c.setValue(new byte[]{0x06, 0x03, 0, 0});
                    if (c.getUuid().equals(uuid("2a9e"))) c.setValue(new byte[]{0x06, 0, 0, 0});
                    if (c.getUuid().equals(uuid("2a25"))) c.setValue("WSP0000D7".getBytes());
                }
            }
        }
        return oldServices;
    }

    private static BluetoothGattService service(String id, String... characteristics) {
        BluetoothGattService s = new BluetoothGattService(uuid(id), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String c : characteristics) {
            BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid(c),
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            ch.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            s.addCharacteristic(ch);
        }
        return s;
    }

    private void answerOld(UUID to, byte[] c) {
        if (to.equals(uuid("2a2b"))) {
            year = (c[0] & 0xff) | ((c[1] & 0xff) << 8);
        } else if (to.equals(uuid("2a9f"))) {
            if (c[0] == 1) {
                int key = (c[1] & 0xff) | ((c[2] & 0xff) << 8), slot = 0;
                for (int i = 1; i <= 8 && slot == 0; i++) if (slots[i] == 0) slot = i;
                if (slot > 0) {
                    slots[slot] = key;
                    current = slot;
                }
                send("2a9f", 0x20, 1, slot > 0 ? 1 : 4, slot);
            } else if (c[0] == 2) {
                int slot = c[1] & 0xff, key = (c[2] & 0xff) | ((c[3] & 0xff) << 8);
                boolean ok = slot >= 1 && slot <= 8 && slots[slot] == key;
                if (ok) current = slot;
                send("2a9f", 0x20, 2, ok ? 1 : 5);
                if (ok) vendor(0x20, 1);
            } else if (c[0] == 3) {
                if (current > 0) slots[current] = 0;
                send("2a9f", 0x20, 3, 1);
            }
        } else if (to.equals(uuid("ffe2"))) {
            if (c[0] == 0x07) {
                writtenBackWeight = ((c[2] & 0xff) | ((c[3] & 0xff) << 8)) * 0.05;
            } else if (c[0] == 0x05) {
                int mask = (c[1] & 0xff) | ((c[2] & 0xff) << 8);
                for (int i = 1; i <= 8; i++) if ((mask & (1 << (i - 1))) != 0) slots[i] = 0;
                vendor(0x05, mask & 0xff, mask >> 8, 1);
            }
        }
    }

    /** A vendor frame on ffe1: [cmd, length, payload, checksum]. */
    private void vendor(int cmd, int... payload) {
        byte[] f = frame(cmd, payload);
        int[] bytes = new int[f.length];
        for (int i = 0; i < f.length; i++) bytes[i] = f[i];
        send("ffe1", bytes);
    }

    /** The older protocol's measurement ends: the weight (2A9D) and the body composition (2A9C) of the current slot go out. */
    public void finishOld(double kg, int impedance, double fatPercent) {
        int w = (int) Math.round(kg / 0.005), fat = (int) Math.round(fatPercent * 10), imp = impedance * 10;
        send("2a9d", 0x04, w & 0xff, w >> 8, current);
        int flags = 0x04 | 0x200 | 0x400;
        send("2a9c", flags & 0xff, flags >> 8, fat & 0xff, fat >> 8, current, imp & 0xff, imp >> 8, w & 0xff, w >> 8);
    }

    private void send(String characteristic, int... bytes) {
        byte[] f = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) f[i] = (byte) bytes[i];
        air.post(() -> {
            for (BluetoothGattService s : gattServices()) {
                BluetoothGattCharacteristic c = s.getCharacteristic(uuid(characteristic));
                if (c != null) {
                    c.setValue(f);
                    app.onCharacteristicChanged(gatt, c);
                    return;
                }
            }
        });
    }
}
