// Stand-in for the scale SDK's new-protocol WSP decoder (which can't be had here): reads the scale's frames notified on
// FFA2 ([cmd, length, payload, checksum], multi-byte fields low byte first) and reports them:
// 0xA3 user reply [type (1 registered, 2 visited, 4 deleted), result, slot or slot mask, code lo, code hi];
// 0xAD weight write-back ack [result]; 0xAF supported functions [bit 0 baby mode, bit 1 targets, bit 2 VIP flag];
// 0x10 weight [state (0 live, 1 stable, 2 final), weight x100 lo hi, impedance 50 kHz lo hi, 500 kHz lo hi];
// 0x61 Wi-Fi set-up result [1 joined, else failed].
package com.dravanex.scale.wsp.decoder;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.fuction.NewWspSupportFunction;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class WspDecoder {
    private static final UUID WIFI_WRITE = UUID.fromString("0000ffa3-0000-1000-8000-00805f9b34fb");
    private final BleScale scale;
    private final BleUser user;
    private final WspDecoderCallback callback;
    private final List<ScaleMeasuredBean> pendingList = new ArrayList<>();

    public WspDecoder(BleScale scale, BleUser user, WspDecoderCallback callback) {
        this.scale = scale;
        this.user = user;
        this.callback = callback;
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xff) | ((b[i + 1] & 0xff) << 8);
    }

    public List<ScaleMeasuredBean> getPendingList() {
        return pendingList;
    }

    public void decode(BluetoothGattCharacteristic characteristic, int status) {
        byte[] b = characteristic.getValue();
        if (b == null || b.length < 3) return;
        switch (b[0] & 0xff) {
            case 0xA3:
                int type = b[2], result = b[3], slot = b[4] & 0xff;
                if (type == 1) {
                    UserRegisterResult r = new UserRegisterResult();
                    r.setUserIndex(slot);
                    r.setUserKey(u16(b, 5));
                    r.setResult(result);
                    if (result == 1) user.setUserIndex(slot);
                    callback.onUserRegistered(r);
                } else if (type == 2) {
                    UserVisitResult r = new UserVisitResult();
                    r.setUserIndex(slot);
                    r.setResult(result);
                    callback.onUserVisited(r);
                } else if (type == 4) {
                    UserDeleteResult r = new UserDeleteResult();
                    r.setUserMask(slot);
                    r.setResult(result);
                    callback.onUserDeleted(r);
                }
                break;
            case 0xAD:
                callback.onCommandResult(b[2] == 1);
                break;
            case 0xAF:
                NewWspSupportFunction f = new NewWspSupportFunction();
                f.setSupportBabyMode((b[2] & 1) != 0);
                f.setSupportTarget((b[2] & 2) != 0);
                f.setSupportVip((b[2] & 4) != 0);
                callback.onReceiveSupportFunction(f);
                break;
            case 0x10:
                double weight = u16(b, 3) / 100.0;
                int state = b[2];
                int r50 = u16(b, 5), r500 = u16(b, 7);
                if (state == 2) {
                    BleScaleData data = new BleScaleData();
                    data.setWeight(weight);
                    data.setResistance50(r50);
                    data.setResistance500(r500);
                    data.setTrueResistance50(r50);
                    data.setTrueResistance500(r500);
                    data.setHasMeasured(r50 > 0);
                    data.setMeasureTime(new Date());
                    data.setMac(scale.getMac());
                    ScaleMeasuredBean bean = new ScaleMeasuredBean();
                    bean.setData(data);
                    bean.setUser(user);
                    callback.onMeasureStateChange(state);
                    callback.onMeasureComplete(bean);
                } else {
                    callback.onWeightData(weight, state == 1, false, r50, r500);
                    if (state == 1) callback.onGetStableWeight(weight);
                }
                break;
            case 0x61:
                callback.onConfigResult(b[2] == 1);
                break;
            default:
                break;
        }
    }

    /** Sends the network the scale is to join: [0x60, length, ssid, 0, password, 0, checksum] on FFA3. */
    public void configWifi(WSPWiFIInfo wifiInfo) {
        byte[] ssid = wifiInfo.getSsid().getBytes(StandardCharsets.UTF_8);
        byte[] pwd = (wifiInfo.getPassword() == null ? "" : wifiInfo.getPassword()).getBytes(StandardCharsets.UTF_8);
        byte[] f = new byte[ssid.length + pwd.length + 5];
        f[0] = 0x60;
        f[1] = (byte) f.length;
        System.arraycopy(ssid, 0, f, 2, ssid.length);
        System.arraycopy(pwd, 0, f, 3 + ssid.length, pwd.length);
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) sum += f[i];
        f[f.length - 1] = (byte) sum;
        callback.onWriteData(WIFI_WRITE, f);
    }
}
