// Stand-in for the height meters (devices, which can't be had here): plays the meter's side: the advertising
// meter's scan record (stable flag, unit, height, temperature, counter) and the GATT meter's 0xFA reading and
// 0xFC result/error notifications on its GATT link (service FFF0: notified on FFF1, written to FFF2), so the app's own
// decoders compute the results.
package standin;

import android.content.Context;

import android.util.Base64;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanManager;
import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeightMeterStandIn {

    private final String mac;
    private int counter;

    public HeightMeterStandIn(String mac) {
        this.mac = mac;
    }

    /** 31-byte scan record: flags, then maker data (length 1B, company FFFF, AA 01); byte 15 stable bit 0 and unit bits 1-2 (0 cm), bytes 17-18 height x10, 19-20 temperature x10, 21 counter. */
    public byte[] advert(double heightCm, double temperature, boolean stable, int counter) {
        byte[] b = new byte[31];
        b[0] = 0x02; b[1] = 0x01; b[2] = 0x06;
        b[3] = 0x1B; b[4] = b[5] = b[6] = (byte) 0xFF; b[7] = (byte) 0xAA; b[8] = 0x01;
        b[15] = (byte) (stable ? 0x01 : 0x00);
        int h = (int) Math.round(heightCm * 10);
        b[17] = (byte) (h >> 8);
        b[18] = (byte) h;
        int t = (int) Math.round(temperature * 10);
        b[19] = (byte) (t >> 8);
        b[20] = (byte) t;
        b[21] = (byte) counter;
        return b;
    }

    /** The meter measures once: it advertises its settled reading with the next counter. */
    public void advertiseReading(Context context, double heightCm, boolean stable) {
        if (stable) {
            counter++;
        }
        byte[] b = advert(heightCm, 25.0, stable, counter);
        SparseArray<byte[]> maker = new SparseArray<>();
        maker.put(0xFFFF, Arrays.copyOfRange(b, 7, b.length));
        ScanManager.deliver(context, new ScanResult(mac, new ScanRecord(null, maker, b)));
    }

    /** 0xFA reading notification: unit in byte 5 (1 cm, 2 ft, 3 inch), whole part byte 6, tenth byte 7. */
    public static byte[] readingFrame(int unit, int whole, int tenth) {
        byte[] b = new byte[12];
        b[0] = (byte) 0xFA;
        b[5] = (byte) unit;
        b[6] = (byte) whole;
        b[7] = (byte) tenth;
        return b;
    }

    /** 0xFC end-of-measurement notification: byte 5 = 1 success, else error code in byte 6. */
    public static byte[] resultFrame(boolean ok, int errorCode) {
        byte[] b = new byte[12];
        b[0] = (byte) 0xFC;
        b[5] = (byte) (ok ? 1 : 0);
        b[6] = (byte) errorCode;
        return b;
    }

    // ---- Wi-Fi meter: its side of the set-up over BLE (frames [code, length, arg, data..., checksum]) ----

    /** The commands the meter received, in order, and the values it put together from them. */
    public final List<Integer> commands = new ArrayList<>();
    private final ByteArrayOutputStream ssid = new ByteArrayOutputStream();
    private final ByteArrayOutputStream password = new ByteArrayOutputStream();
    private final ByteArrayOutputStream serverUrl = new ByteArrayOutputStream();
    private final ByteArrayOutputStream fotaUrl = new ByteArrayOutputStream();
    private String key;
    /** Whether the meter manages to join the given hotspot. */
    public boolean joinsHotspot = true;

    public String ssid() {
        return new String(Base64.decode(ssid.toByteArray(), Base64.NO_WRAP));
    }

    public String password() {
        return password.toString();
    }

    public String serverUrl() {
        return serverUrl.toString();
    }

    public String fotaUrl() {
        return fotaUrl.toString();
    }

    public String key() {
        return key;
    }

    private static byte[] frame(int code, int... args) {
        byte[] b = new byte[args.length + 4];
        b[0] = (byte) code;
        b[1] = (byte) b.length;
        for (int i = 0; i < args.length; i++) b[i + 2] = (byte) args[i];
        for (int i = 0; i < b.length - 1; i++) b[b.length - 1] += b[i];
        return b;
    }

    private static void payload(byte[] written, ByteArrayOutputStream to) {
        to.write(written, 3, written.length - 4);
    }

    /** What the meter answers to a frame the app wrote to it. */
    public List<byte[]> answer(byte[] written) {
        int code = written[0] & 0xff;
        commands.add(code);
        List<byte[]> out = new ArrayList<>();
        switch (code) {
            case 96: ssid.reset(); out.add(frame(97, 1)); break;
            case 98: payload(written, ssid); out.add(frame(99, written[2])); break;
            case 100: password.reset(); out.add(frame(101, 1)); break;
            case 102: payload(written, password); out.add(frame(103, written[2])); break;
            case 104: serverUrl.reset(); out.add(frame(105, 1)); break;
            case 106: payload(written, serverUrl); out.add(frame(107, written[2])); break;
            case 110: fotaUrl.reset(); out.add(frame(111, 1)); break;
            case 112: payload(written, fotaUrl); out.add(frame(113, written[2])); break;
            case 114:
                key = new String(written, 3, written.length - 4);
                out.add(frame(115, 1));
                out.add(frame(116, joinsHotspot ? 1 : 0));
                break;
            default: break;
        }
        return out;
    }

    /** The Wi-Fi networks the meter sees, as 86 frames: byte 2 = total << 4 | seq, Base64 text in 16-byte packets. */
    public static List<byte[]> wifiListFrames(int type, String names) {
        byte[] text = Base64.encode(names.getBytes(), Base64.NO_WRAP);
        int total = (text.length + 15) / 16;
        List<byte[]> out = new ArrayList<>();
        for (int seq = 1; seq <= total; seq++) {
            int from = (seq - 1) * 16;
            int n = Math.min(16, text.length - from);
            byte[] b = new byte[n + 4];
            b[0] = 86;
            b[1] = (byte) type;
            b[2] = (byte) ((total << 4) | seq);
            System.arraycopy(text, from, b, 3, n);
            out.add(b);
        }
        return out;
    }

    // ---- GATT meter: its service and link ----

    private static final java.util.UUID SERVICE = java.util.UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final java.util.UUID NOTIFY = java.util.UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final java.util.UUID WRITE = java.util.UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final java.util.UUID CCCD = java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private android.bluetooth.BluetoothGattService service;
    private android.bluetooth.BluetoothGatt gatt;
    private android.bluetooth.BluetoothGattCallback app;
    private final android.os.Handler air = new android.os.Handler(android.os.Looper.getMainLooper());

    /** The meter's GATT service, offered to the phone's service discovery. */
    public android.bluetooth.BluetoothGattService gattService() {
        if (service == null) {
            service = new android.bluetooth.BluetoothGattService(SERVICE, android.bluetooth.BluetoothGattService.SERVICE_TYPE_PRIMARY);
            android.bluetooth.BluetoothGattCharacteristic notify = new android.bluetooth.BluetoothGattCharacteristic(NOTIFY,
                    android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new android.bluetooth.BluetoothGattDescriptor(CCCD,
                    android.bluetooth.BluetoothGattDescriptor.PERMISSION_READ | android.bluetooth.BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            service.addCharacteristic(new android.bluetooth.BluetoothGattCharacteristic(WRITE,
                    android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        return service;
    }

    /** Joins the phone's GATT link: the meter's notifications go to the app's callback. */
    public void link(android.bluetooth.BluetoothGatt gatt, android.bluetooth.BluetoothGattCallback appCallback) {
        this.gatt = gatt;
        this.app = appCallback;
    }

    /** Someone is measured: the 0xFA reading, then the 0xFC end of measurement. */
    public void measure(int unit, int whole, int tenth) {
        notifyFrame(readingFrame(unit, whole, tenth));
        notifyFrame(resultFrame(true, 0));
    }

    /** The measurement fails with the given error code. */
    public void fail(int errorCode) {
        notifyFrame(resultFrame(false, errorCode));
    }

    private void notifyFrame(byte[] frame) {
        air.post(() -> {
            android.bluetooth.BluetoothGattCharacteristic c = gattService().getCharacteristic(NOTIFY);
            c.setValue(frame);
            app.onCharacteristicChanged(gatt, c);
        });
    }
}
