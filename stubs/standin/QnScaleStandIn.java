// Stand-in for a QN body-composition BLE scale (a device, which can't be had here): it plays the scale's side over the air: its advertisement, which the app's scan receives.
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * A scale that is switched on and advertising: flags, its complete local name and
 * manufacturer-specific data carrying its MAC, as a scale's advertisement packet does.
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
        out.write(parts.length + 3);
        out.write(0xFF);
        out.write(0xFF);
        out.write(0xFF);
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
}
