// Stand-in for a dual-mode (BLE + Wi-Fi) scale being given a network over BLE (a device, which can't be had here): it
// answers each set-up command on its link ([cmd, length, values, checksum]; reply cmd + 1 with result 1): 0x60 start,
// 0x62 numbered SSID chunks, 0x64 password start, 0x66 numbered password chunks; once the last password chunk is in it
// tries the network it can reach and reports 'h' (1 joined, 0 not), and after the phone's 0x69 receipt 'l' (server
// reached). It also plays the link's listener, so the SDK decoder's commands reach it and its frames reach the decoder.
package standin;

import com.dravanex.scale.decoder.ble.BaseBleDecoder;
import com.dravanex.scale.decoder.ble.BleDecoderListener;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DualModeScaleStandIn implements BleDecoderListener {
    private static final UUID SERVICE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private final String apSsid;
    private final String apPassword;
    private final ByteArrayOutputStream ssid = new ByteArrayOutputStream();
    private final ByteArrayOutputStream password = new ByteArrayOutputStream();
    private int passwordChunks;
    private BaseBleDecoder decoder;
    private final android.os.Handler air = new android.os.Handler(android.os.Looper.getMainLooper());
    /** Set-up states the decoder reported, in order. */
    public final List<Integer> states = new ArrayList<>();
    /** Whether the scale joined the network. */
    public boolean joined;

    public DualModeScaleStandIn(String apSsid, String apPassword) {
        this.apSsid = apSsid;
        this.apPassword = apPassword;
    }

    public void attach(BaseBleDecoder decoder) {
        this.decoder = decoder;
    }

    private void reply(int cmd, int value) {
        byte[] f = {(byte) cmd, 4, (byte) value, 0};
        f[3] = (byte) (f[0] + f[1] + f[2]);
        // The answer reaches the phone a moment later, over the air.
        air.post(() -> decoder.onDataReceived(SERVICE, f));
    }

    @Override
    public void sendCommand(UUID sid, byte[] c) {
        switch (c[0]) {
            case 0x60:
                reply('a', 1);
                break;
            case 0x62:
                ssid.write(c, 3, c.length - 4);
                reply('c', 1);
                break;
            case 0x64:
                passwordChunks = c[2];
                reply('e', 1);
                break;
            case 0x66:
                password.write(c, 3, c.length - 4);
                reply('g', 1);
                if (c[2] == passwordChunks) {
                    joined = apSsid.equals(ssid.toString(StandardCharsets.UTF_8))
                            && apPassword.equals(password.toString(StandardCharsets.UTF_8));
                    reply('h', joined ? 1 : 0);
                }
                break;
            case 0x69:
                if (c[2] == 1) reply('l', 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMeasureStateChange(int newState) {
        states.add(newState);
    }

    @Override public void writeData(UUID uuid, byte[] data) { sendCommand(uuid, data); }
    @Override public void onGetUnsteadyWeight(double weight, double leftWeight) { }
    @Override public void onGetSteadyWeight(double weight) { }
    @Override public void onGetScaleData(ScaleMeasuredBean bean) { }
    @Override public void onScaleMeasured(ScaleMeasuredBean scaleMeasuredBean) { }
    @Override public void onScaleReady() { }
    @Override public void onMessage(String msg) { }
    @Override public void onDataSend(UUID sid, byte[] data) { }
    @Override public void onWifiInfo(String wifiName, String wifiPassword) { }
    @Override public void onMeasuredWithUuid(UUID serviceId, ScaleMeasuredBean scaleData) { }
    @Override public void onBatteryUpdate(int battery) { }
    @Override public void setImpedanceThresholdEnabled(boolean isShow) { }
    @Override public void onDeviceModeReport(int mode) { }
    @Override public void onGyroAngle(double gyroAngle) { }
    @Override public void onImpedanceThresholdData(UUID sid, byte[] data) { }
    @Override public void onServiceFound(UUID uuid) { }
    @Override public void onHeartRate(int heartRate, int hrAccuracy) { }
    @Override public boolean onConfirm(Boolean type) { return true; }
    @Override public void onFinish() { }
    @Override public boolean isReady() { return true; }
}
