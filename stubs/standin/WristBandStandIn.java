// Stand-in for the wrist band (a device, which can't be had here): the band's side of the link: it connects when the app asks for its MAC, reports itself ready and the phone it is bound to, receives the app's commands and confirms each one.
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
}
