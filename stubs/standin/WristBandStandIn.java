// Stand-in for the wrist band (a device, which can't be had here): the band's side of the link: it connects when the app asks for its MAC, reports itself ready and the phone it is bound to, receives the app's commands and confirms each one.
// A band that plays GATT (playsGatt) is instead reached through the app's own link: it advertises as "QN-Band" (to the SDK's
// scan, and to a phone's system scan with its service and internal model), offers service 0af0
// (written on af1/af6, notifying on af2/af7) and answers each written frame with the band's frames, so the app's decoders compute the results.
package standin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.wrist.model.response.BindPhoneInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A band that is switched on near the phone. The wrist SDK's link (WristBle.connect) reaches it by
 * MAC; once connected it answers as the SDK's service does: action_ble_state 9 (ready), then
 * action_decode_data with its BindPhoneInfo (this phone's id and the phone it was last bound to).
 * On 1006 it hands over the days it recorded over its health streams. In DFU mode it reports action_wrist_state 10 instead. Every action_send_cmd is kept and, while it answers, confirmed with action_cmd_state type 2.
 */
public class WristBandStandIn {

    private static final Map<String, WristBandStandIn> IN_RANGE = new HashMap<>();

    private final String mac;
    private final String boundPhoneId;
    private final List<Intent> received = new ArrayList<>();
    /** The days the band has recorded and not yet handed over, as packets per stream. */
    private final List<byte[][]> sportDays = new ArrayList<>();
    private final List<byte[][]> heartDays = new ArrayList<>();
    private final List<byte[][]> sleepDays = new ArrayList<>();
    private boolean answers = true;
    private boolean dfuMode;
    private Context context;
    private BroadcastReceiver link;

    private WristBandStandIn(String mac, String boundPhoneId) {
        this.mac = mac;
        this.boundPhoneId = boundPhoneId;
    }

    /** Switches every band off (its link ends). */
    public static synchronized void switchOffAll() {
        for (WristBandStandIn old : IN_RANGE.values()) {
            old.disconnect();
        }
        IN_RANGE.clear();
    }

    /** Switches a band on near the phone (bands switched on before are switched off). */
    public static synchronized WristBandStandIn switchOn(String mac, String boundPhoneId) {
        switchOffAll();
        WristBandStandIn band = new WristBandStandIn(mac, boundPhoneId);
        IN_RANGE.put(mac.toUpperCase(), band);
        return band;
    }

    /** The band with that MAC if one is switched on near the phone. */
    public static synchronized WristBandStandIn inRange(String mac) {
        return mac == null ? null : IN_RANGE.get(mac.toUpperCase());
    }

    /** This phone's id as the band reads it from the phone. */
    public static String phoneId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "phone" : id;
    }

    public boolean isConnected() {
        return link != null;
    }

    /**
     * The band waits in its bootloader for new firmware: it is seen only under its DFU address, so
     * the link reports state 10 (band in DFU mode) instead of connecting.
     */
    public void setDfuMode(boolean dfuMode) {
        this.dfuMode = dfuMode;
    }

    /** Stops confirming commands (the band is busy or out of reach). */
    public void setAnswers(boolean answers) {
        this.answers = answers;
    }

    /** The app's link reaches the band: it listens for commands and reports itself ready and bound. */
    public void connect(Context ctx) {
        if (link != null) {
            return;
        }
        context = ctx.getApplicationContext();
        if (dfuMode) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_wrist_state")
                    .putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac)
                    .putExtra("extra_wrist_cmd_type", 0).putExtra("extra_wrist_state", 10));
            return;
        }
        link = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
                if (intent.getIntExtra("extra_wrist_cmd_type", 0) == 1006) {
                    handOverDays(c);
                }
                if (answers) {
                    LocalBroadcastManager.getInstance(c).sendBroadcast(new Intent("action_cmd_state")
                            .putExtra("extra_cmd_state_type", 2).putExtra("extra_cmd_state_issuc", true)
                            .putExtra("extra_wrist_cmd_type", intent.getIntExtra("extra_wrist_cmd_type", 0)));
                }
            }
        };
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.registerReceiver(link, new IntentFilter("action_send_cmd"));
        lbm.sendBroadcast(new Intent("action_ble_state").putExtra("extra_ble_state", 9));
        BindPhoneInfo info = new BindPhoneInfo();
        info.setPhoneId(phoneId(context));
        info.setBoundPhoneId(boundPhoneId);
        ArrayList<Parcelable> decoded = new ArrayList<>();
        decoded.add(info);
        lbm.sendBroadcast(new Intent("action_decode_data").putParcelableArrayListExtra("extra_decode_data", decoded));
    }

    /**
     * A day the band recorded: its step totals (steps, kcal, metres, active minutes), heart rate
     * (resting rate, zone values fat/aerobic/peak and offset/rate pairs) and the night that ended
     * that morning at wakeHour:wakeMinute (mode/minute pairs: 1 awake, 2 light, 3 deep).
     */
    public void recordDay(int year, int month, int day, int steps, int kcal, int metres, int activeMinutes,
                          int restingRate, int[] zones, int[] offsetRatePairs,
                          int wakeHour, int wakeMinute, int[] modeMinutePairs) {
        int sleepTotal = 0;
        for (int i = 1; i < modeMinutePairs.length; i += 2) {
            sleepTotal += modeMinutePairs[i];
        }
        sportDays.add(new byte[][]{
                packet(1, 0, year & 0xFF, year >> 8, month, day, 0, 0, 15, 0, 0),
                concat(packet(2, 0), le(steps), le(kcal), le(metres), le(activeMinutes)),
                packet(2, 0)});
        heartDays.add(new byte[][]{
                packet(1, 0, year & 0xFF, year >> 8, month, day, 0, 0, restingRate, 0, 0, 3),
                concat(packet(3, offsetRatePairs.length), bytes(offsetRatePairs)),
                packet(2, 0, zones[0], zones[1], zones[2], 0, 0, 0),
                packet(2, 0)});
        sleepDays.add(new byte[][]{
                packet(1, 0, year & 0xFF, year >> 8, month, day, wakeHour, wakeMinute, sleepTotal & 0xFF, sleepTotal >> 8, 0, 3),
                concat(packet(3, modeMinutePairs.length), bytes(modeMinutePairs)),
                packet(2, 0)});
    }

    /** Sends the recorded days over its health streams (sport, heart rate, sleep), then ends the sync. */
    private void handOverDays(Context c) {
        for (byte[][] day : sportDays) for (byte[] p : day) com.dravanex.wrist.ble.WristBle.onHealthPacket(c, 1, p);
        for (byte[][] day : heartDays) for (byte[] p : day) com.dravanex.wrist.ble.WristBle.onHealthPacket(c, 2, p);
        for (byte[][] day : sleepDays) for (byte[] p : day) com.dravanex.wrist.ble.WristBle.onHealthPacket(c, 3, p);
        sportDays.clear();
        heartDays.clear();
        sleepDays.clear();
        com.dravanex.wrist.ble.WristBle.onHealthSyncDone(c);
    }

    /** A packet: header 0x08 0x03, packet index, then the values. */
    private static byte[] packet(int index, int... values) {
        byte[] out = new byte[3 + values.length];
        out[0] = 0x08;
        out[1] = 0x03;
        out[2] = (byte) index;
        for (int i = 0; i < values.length; i++) {
            out[3 + i] = (byte) values[i];
        }
        return out;
    }

    private static byte[] bytes(int[] values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /** Four bytes, lowest first. */
    private static byte[] le(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] out = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }

    /** The band goes out of reach: the link reports disconnected (state 0). */
    public void disconnect() {
        if (link == null) {
            return;
        }
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.unregisterReceiver(link);
        link = null;
        lbm.sendBroadcast(new Intent("action_ble_state").putExtra("extra_ble_state", 0));
    }

    /** The command types the band received, in order. */
    public List<Integer> commandTypes() {
        List<Integer> out = new ArrayList<>();
        for (Intent i : received) {
            out.add(i.getIntExtra("extra_wrist_cmd_type", 0));
        }
        return out;
    }

    /** The commands the band received, in order. */
    public List<Intent> commands() {
        return new ArrayList<>(received);
    }

    // ---- the band over GATT ----

    private static final java.util.UUID SERVICE = java.util.UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb");
    private static final java.util.UUID AF1 = java.util.UUID.fromString("00000af1-0000-1000-8000-00805f9b34fb");
    private static final java.util.UUID AF2 = java.util.UUID.fromString("00000af2-0000-1000-8000-00805f9b34fb");
    private static final java.util.UUID AF6 = java.util.UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb");
    private static final java.util.UUID AF7 = java.util.UUID.fromString("00000af7-0000-1000-8000-00805f9b34fb");
    private static final java.util.UUID CCCD = java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private boolean gattBand;
    private android.bluetooth.BluetoothGattService service;
    private final List<byte[]> frames = new ArrayList<>();
    private int unanswered;
    private boolean overlapped;
    private final android.os.Handler air = new android.os.Handler(android.os.Looper.getMainLooper());
    /** The days not yet handed over, per kind, as packets. */
    private final List<byte[][]> gattSport = new ArrayList<>();
    private final List<byte[][]> gattSleep = new ArrayList<>();
    private final List<byte[][]> gattHeart = new ArrayList<>();

    /** This band plays the band's GATT side; the app reaches it through its own link. */
    public WristBandStandIn playsGatt() {
        gattBand = true;
        return this;
    }

    public boolean isGattBand() {
        return gattBand;
    }

    /** The band advertises (device: the phone's handle of this band, named "QN-Band"). */
    public void advertise(Context c, android.bluetooth.BluetoothDevice device) {
        com.dravanex.qnble.scanner.ScanManager.deliver(c, new com.dravanex.qnble.scanner.ScanResult(device,
                new com.dravanex.qnble.scanner.ScanRecord(null, null, new byte[31])));
    }

    /**
     * The band advertising to a phone's system scan: flags, its name "QN-Band", its service 0af0 (16-bit) and maker data
     * (company 0xFFFF) carrying its internal model 0001.
     */
    public void advertiseTo(android.bluetooth.le.ScanCallback scan) {
        byte[] adv = {2, 0x01, 0x06, 8, 0x09, 'Q', 'N', '-', 'B', 'a', 'n', 'd', 3, 0x03, (byte) 0xF0, 0x0A,
                5, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x00, 0x01};
        try {
            java.lang.reflect.Method parse = android.bluetooth.le.ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
            parse.setAccessible(true);
            scan.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new android.bluetooth.le.ScanResult(
                    android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac),
                    (android.bluetooth.le.ScanRecord) parse.invoke(null, (Object) adv), -50, android.os.SystemClock.elapsedRealtimeNanos()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The band's GATT service, offered to the phone's service discovery. */
    public android.bluetooth.BluetoothGattService gattService() {
        if (service == null) {
            service = new android.bluetooth.BluetoothGattService(SERVICE, android.bluetooth.BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (java.util.UUID w : new java.util.UUID[]{AF1, AF6}) {
                service.addCharacteristic(new android.bluetooth.BluetoothGattCharacteristic(w,
                        android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE | android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                        android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE));
            }
            for (java.util.UUID n : new java.util.UUID[]{AF2, AF7}) {
                android.bluetooth.BluetoothGattCharacteristic c = new android.bluetooth.BluetoothGattCharacteristic(n,
                        android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ);
                c.addDescriptor(new android.bluetooth.BluetoothGattDescriptor(CCCD,
                        android.bluetooth.BluetoothGattDescriptor.PERMISSION_READ | android.bluetooth.BluetoothGattDescriptor.PERMISSION_WRITE));
                service.addCharacteristic(c);
            }
        }
        return service;
    }

    /**
     * Joins the phone's GATT link: returns the callback that stands between the phone's stack and
     * the app's callback (app): it hears every frame the app writes and answers on af7.
     */
    public android.bluetooth.BluetoothGattCallback link(final android.bluetooth.BluetoothGatt gatt, final android.bluetooth.BluetoothGattCallback app) {
        return new GattRelay(app) {
            @Override
            public void onConnectionStateChange(android.bluetooth.BluetoothGatt g, int status, int newState) {
                // the link's state reaches the phone over the air, after the call that caused it
                air.post(() -> app.onConnectionStateChange(g, status, newState));
            }

            @Override
            void beforeWrite(android.bluetooth.BluetoothGattCharacteristic c, byte[] frame) {
                frames.add(frame);
                if (unanswered > 0) overlapped = true;
            }

            @Override
            void afterWrite(android.bluetooth.BluetoothGattCharacteristic c, byte[] frame) {
                final List<byte[]> reply = answers ? answer(frame) : new ArrayList<byte[]>();
                if (reply.isEmpty()) return;
                unanswered++;
                air.postDelayed(() -> {
                    unanswered--;
                    for (byte[] r : reply) {
                        android.bluetooth.BluetoothGattCharacteristic n = gattService().getCharacteristic(AF7);
                        n.setValue(r);
                        app.onCharacteristicChanged(gatt, n);
                    }
                }, 100);
            }
        };
    }

    /** What the band answers to a frame: its own frames, or nothing. */
    private List<byte[]> answer(byte[] f) {
        List<byte[]> out = new ArrayList<>();
        int cmd = f[0] & 0xFF;
        int key = f.length > 1 ? f[1] & 0xFF : 0;
        if (cmd == 0x02 && key == 0x01) {
            // device info: protocol, batch, ray count, lamp, grids
            out.add(new byte[]{0x02, 0x01, 0x02, 0x00, 0x01, 0x00, 0x08, 0x01, 0x05});
        } else if (cmd == 0x09 && key == 0x01) {
            // bound phone: the phone the band was last bound to
            byte[] id = boundPhoneId.getBytes();
            byte[] r = new byte[id.length + 2];
            r[0] = 0x09;
            r[1] = 0x01;
            System.arraycopy(id, 0, r, 2, id.length);
            out.add(r);
        } else if (cmd == 0x08 && key == 0x01) {
            // health summary: days kept per kind (sport, sleep, heart rate)
            if (gattSport.isEmpty()) splitDays();
            out.add(new byte[]{0x08, 0x01, 0, 0, (byte) gattSport.size(), (byte) gattSleep.size(), (byte) gattHeart.size(), 0, 0, 0});
        } else if (cmd == 0x08 && key == 0x02) {
            out.add(new byte[]{0x08, 0x02});
        } else if (cmd == 0x08) {
            List<byte[][]> kind = key == 0x03 || key == 0x05 ? gattSport : key == 0x04 || key == 0x06 ? gattSleep : gattHeart;
            boolean history = key == 0x05 || key == 0x06 || key == 0x08;
            byte[][] day = history && !kind.isEmpty() ? kind.get(0) : new byte[][]{packet(1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0), packet(2, 0)};
            if (f[2] == 1) {
                out.add(family(day[0], key));
            } else {
                for (int i = 1; i < day.length; i++) out.add(family(day[i], key));
                if (history && !kind.isEmpty()) kind.remove(0);
            }
        } else if (cmd != 0x16) {
            // any other setting: the band confirms with the frame's header
            out.add(new byte[]{f[0], f.length > 1 ? f[1] : 0});
        }
        return out;
    }

    /** The recorded days become the days the band keeps per kind. */
    private void splitDays() {
        gattSport.addAll(sportDays);
        gattSleep.addAll(sleepDays);
        gattHeart.addAll(heartDays);
        sportDays.clear();
        sleepDays.clear();
        heartDays.clear();
    }

    private static byte[] family(byte[] p, int key) {
        byte[] out = p.clone();
        out[1] = (byte) key;
        return out;
    }

    /** The frames the app wrote to the band, in order. */
    public List<byte[]> frames() {
        return new ArrayList<>(frames);
    }

    /** Whether the app wrote a frame while the band had not yet answered the one before. */
    public boolean overlapped() {
        return overlapped;
    }
}
