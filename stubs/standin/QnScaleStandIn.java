// Stand-in for a QN body-composition BLE scale (a device, which can't be had here): it plays the scale's side over the air:
// its advertisement, which the app's scan receives, and the QN protocol on the GATT link (service FFE0: frames notified on
// FFE1, commands written to FFE3), so the app's decoder computes the readings.
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A scale that is switched on and advertising: flags, its complete local name and
 * manufacturer-specific data carrying its internal model and MAC, as a scale's advertisement packet does.
 */
public class QnScaleStandIn {

    private final String mac;
    private final String name;
    private final int rssi;

    public QnScaleStandIn(String mac, String name, int rssi) {
        this.mac = mac;
        this.name = name;
        this.rssi = rssi;
    }

    public String mac() {
        return mac;
    }

    public String name() {
        return name;
    }

    /** The scale's internal model, which its advertisement carries first in its maker data. */
    public String internalModel = "0001";

    /** The advertisement packet: AD structures [length, type, data...]. */
    public byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        String[] parts = mac.split(":");
        out.write(parts.length + 5);
        out.write(0xFF);
        out.write(0xFF);
        out.write(0xFF);
        out.write(Integer.parseInt(internalModel.substring(0, 2), 16));
        out.write(Integer.parseInt(internalModel.substring(2), 16));
        for (int i = parts.length - 1; i >= 0; i--) {
            out.write(Integer.parseInt(parts[i], 16));
        }
        return out.toByteArray();
    }

    /** The scan result a phone's scanner reports for one received advertisement. */
    public ScanResult scanResult() {
        try {
            Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
            parse.setAccessible(true);
            ScanRecord record = (ScanRecord) parse.invoke(null, (Object) advertisement());
            return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), record, rssi,
                    SystemClock.elapsedRealtimeNanos());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends one advertisement to a running scan. */
    public void advertiseTo(ScanCallback scan) {
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, scanResult());
    }

    // ---- the QN protocol on the GATT link ----

    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** The scale's device type (byte 2 of its frames). */
    public int deviceType = 0x05;
    /** Commands the app wrote, in order. */
    public final List<byte[]> written = new ArrayList<>();
    private BluetoothGattService service;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    /** The user record the app sent in its 0x13 command: height, age, gender as on the wire. */
    private int userHeight, userAge, userGender;

    /** The scale's GATT service, to be offered to the phone's service discovery. */
    public BluetoothGattService gattService() {
        if (service == null) {
            service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        return service;
    }

    /**
     * Joins the phone's GATT link: returns the callback to put in the link's place, which passes every event on to
     * the app's callback and lets the scale answer what the app writes.
     */
    public BluetoothGattCallback link(BluetoothGatt gatt, BluetoothGattCallback appCallback) {
        this.gatt = gatt;
        this.app = appCallback;
        return new GattRelay(appCallback) {
            @Override
            void afterDescriptorWrite(BluetoothGattDescriptor d) {
                // Once the phone listens, the scale introduces itself.
                if (d.getUuid().equals(CCCD)) notifyFrame(infoFrame());
            }

            @Override
            void afterWrite(BluetoothGattCharacteristic c, byte[] cmd) {
                answer(cmd);
            }
        };
    }

    protected static byte[] frame(int cmd, int deviceType, int... payload) {
        byte[] b = new byte[payload.length + 4];
        b[0] = (byte) cmd;
        b[1] = (byte) b.length;
        b[2] = (byte) deviceType;
        for (int i = 0; i < payload.length; i++) b[i + 3] = (byte) payload[i];
        int sum = 0;
        for (int i = 0; i < b.length - 1; i++) sum += b[i];
        b[b.length - 1] = (byte) sum;
        return b;
    }

    /** 0x12: device type, BLE version (byte 9) 30, weight ratio 100 (byte 10 bit 0), firmware (byte 11) 25. */
    public byte[] infoFrame() {
        return frame(0x12, deviceType, 0, 0, 0, 0, 0, 0, 30, 0x01, 25, 0, 0, 0);
    }

    /** 0x10 live weight: weight x100 in bytes 3-4, byte 5 = 0. */
    public byte[] liveFrame(double kg) {
        int w = (int) Math.round(kg * 100);
        return frame(0x10, deviceType, (w >> 8) & 0xff, w & 0xff, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * 0x10 final reading: weight, byte 5 = 1, impedances 50 kHz (bytes 6-7) and 500 kHz (bytes 8-9), 0xFFFF when the
     * scale got none; bytes 11-18 the scale's user record (slot 1, gender, height, age, target and initial weight).
     */
    public byte[] finalFrame(double kg, int r50, int r500) {
        int w = (int) Math.round(kg * 100);
        int t = (int) Math.round(kg * 10);
        return frame(0x10, deviceType, (w >> 8) & 0xff, w & 0xff, 1, (r50 >> 8) & 0xff, r50 & 0xff, (r500 >> 8) & 0xff, r500 & 0xff, 0,
                1, userGender, userHeight, userAge, (t >> 8) & 0xff, t & 0xff, (t >> 8) & 0xff, t & 0xff);
    }

    /**
     * 0x23 a reading the scale kept while no phone was linked (record index of total): seconds since 2000-01-01 (UTC+8)
     * in bytes 5-8, weight x100 in 9-10, impedances 500 and 480 in 11-14.
     */
    public byte[] storedFrame(long millis, double kg, int index, int total) {
        long s = millis / 1000 - 946656000L;
        int w = (int) Math.round(kg * 100);
        return new byte[]{0x23, 0x14, (byte) deviceType, (byte) index, (byte) total, (byte) s, (byte) (s >> 8), (byte) (s >> 16),
                (byte) (s >> 24), (byte) (w >> 8), (byte) w, 0x01, (byte) 0xF4, 0x01, (byte) 0xE0, 0, 0, 0, 0, 0};
    }

    /** The scale hands over the readings it kept, one frame each, a minute apart from millis on. */
    public void sendStored(long millis, double... kgs) {
        for (int i = 0; i < kgs.length; i++) {
            notifyFrame(storedFrame(millis + i * 60_000L, kgs[i], i + 1, kgs.length));
        }
    }

    /** Someone stands on the scale: its live weight goes out. */
    public void showWeight(double kg) {
        notifyFrame(liveFrame(kg));
    }

    /** The measurement ends: the final reading goes out. */
    public void finish(double kg, int r50, int r500) {
        notifyFrame(finalFrame(kg, r50, r500));
    }

    /**
     * An eight-electrode scale (scale type 127) ends the measurement: two final frames (byte 6: packet count and
     * index), each with five segment impedances x10: LH20, LH100, RH20, RH100, LF20, then LF100, RF20, RF100, T20, T100.
     */
    public void finishEight(double kg, int... ohms) {
        int w = (int) Math.round(kg * 100);
        for (int p = 0; p < 2; p++) {
            int[] payload = new int[14];
            payload[0] = (w >> 8) & 0xff;
            payload[1] = w & 0xff;
            payload[2] = 1;
            payload[3] = 0x21 + p;
            for (int i = 0; i < 5; i++) {
                int r = ohms[p * 5 + i] * 10;
                payload[4 + 2 * i] = (r >> 8) & 0xff;
                payload[5 + 2 * i] = r & 0xff;
            }
            notifyFrame(frame(0x10, deviceType, payload));
        }
    }

    protected void answer(byte[] cmd) {
        written.add(cmd);
        switch (cmd[0] & 0xff) {
            case 0x13:
                userHeight = cmd[5] & 0xff;
                userAge = cmd[6] & 0xff;
                userGender = cmd[7] & 0xff;
                break;
            case 0x20:
                // Time received: acknowledged.
                notifyFrame(frame(0x21, deviceType, 1));
                break;
            default:
                break;
        }
    }

    /** A notification reaches the phone a moment after the scale sends it. */
    protected void notifyFrame(byte[] frame) {
        air.post(() -> {
            BluetoothGattCharacteristic c = gattService().getCharacteristic(NOTIFY);
            c.setValue(frame);
            app.onCharacteristicChanged(gatt, c);
        });
    }

    private final android.os.Handler air = new android.os.Handler(android.os.Looper.getMainLooper());
}
