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
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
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

    /** An old-protocol WSP scale's decoder (standard weight, body-composition and user-data characteristics). */
    public WspDecoder(BleScale scale, BleUser user, WspDecoderListener listener) {
        this.scale = scale;
        this.user = user;
        this.callback = null;
        this.listener = listener;
    }

    private WspDecoderListener listener;

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xff) | ((b[i + 1] & 0xff) << 8);
    }

    public List<ScaleMeasuredBean> getPendingList() {
        return pendingList;
    }

    public void decode(BluetoothGattCharacteristic characteristic, int status) {
        if (listener != null) {
            decodeOld(characteristic);
            return;
        }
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
        callback.onWriteData(WIFI_WRITE, wifiFrame(wifiInfo));
    }

    private static byte[] wifiFrame(WSPWiFIInfo wifiInfo) {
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
        return f;
    }

    // ---- the old protocol: standard user-data, weight and body-composition characteristics ----
    private static final UUID UCP = UUID.fromString("00002a9f-0000-1000-8000-00805f9b34fb");
    private static final UUID WEIGHT = UUID.fromString("00002a9d-0000-1000-8000-00805f9b34fb");
    private static final UUID BODY = UUID.fromString("00002a9c-0000-1000-8000-00805f9b34fb");
    private static final UUID BODY_FEATURE = UUID.fromString("00002a9b-0000-1000-8000-00805f9b34fb");
    private static final UUID WEIGHT_FEATURE = UUID.fromString("00002a9e-0000-1000-8000-00805f9b34fb");
    private static final UUID SERIAL = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    private double lastWeight;

    /**
     * 2A9F answers [0x20, request (1 register, 2 consent/visit, 3 delete), result (1 done), slot (register)];
     * 2A9D weight [flags, weight x0.005 kg lo hi, (time 7 bytes if bit 1), (slot if bit 2)];
     * 2A9C body composition [flags lo hi, fat x0.1 % lo hi, then per flag: time (bit 1, 7), slot (bit 2, 1),
     * basal metabolism, muscle %, muscle mass, fat-free mass, soft lean mass, water (bits 3-8, 2 each),
     * impedance x0.1 ohm (bit 9), weight x0.005 kg (bit 10)]: the result, reported with the last weight;
     * ffe1/fff1 [cmd, length, payload, checksum]: 0x10 [support bits (0 settings, 1 Wi-Fi settings, 2 device info, 3 st unit,
     * 4 heart rate)]: the scale's support flags; 0x05 [slot mask lo hi, result (1 done)]: the answer to a delete of listed
     * users; 0x20 [BLE transfer (1 on)]: the scale's BLE transfer switch, sent once a slot is visited (or as the answer to
     * the app's 0x20): reported, and when on the visited user's sync goes on;
     * the features read from 2A9B/2A9E and the serial number (2A25) are not decoded.
     */
    private void decodeOld(BluetoothGattCharacteristic characteristic) {
        byte[] b = characteristic.getValue();
        UUID uuid = characteristic.getUuid();
        if (UCP.equals(uuid)) {
            if (b.length < 3 || (b[0] & 0xff) != 0x20) return;
            int request = b[1], result = b[2] == 1 ? 1 : 0;
            if (request == 1) {
                UserRegisterResult r = new UserRegisterResult();
                r.setResult(result);
                r.setUserKey(user.getUserKey());
                if (result == 1 && b.length > 3) {
                    r.setUserIndex(b[3] & 0xff);
                    user.setUserIndex(b[3] & 0xff);
                }
                listener.onUserRegisterResult(r);
                if (result == 1) listener.onUserSyncNeeded();
            } else if (request == 2) {
                UserVisitResult r = new UserVisitResult();
                r.setUserIndex(user.getUserIndex());
                r.setResult(result);
                listener.onUserVisitResult(r);
            } else if (request == 3) {
                UserDeleteResult r = new UserDeleteResult();
                r.setUserMask(1 << (user.getUserIndex() - 1));
                r.setResult(result);
                listener.onUserDeleteResult(r);
            }
        } else if (WEIGHT.equals(uuid)) {
            if (b.length < 3) return;
            lastWeight = u16(b, 1) * 0.005;
            listener.onWeightChanged(lastWeight);
        } else if (BODY.equals(uuid)) {
            if (b.length < 4) return;
            int flags = u16(b, 0);
            double fat = u16(b, 2) / 10.0;
            int at = 4;
            if ((flags & 0x02) != 0) at += 7;
            if ((flags & 0x04) != 0) at += 1;
            for (int bit = 3; bit <= 8; bit++) if ((flags & (1 << bit)) != 0) at += 2;
            int impedance = 0;
            if ((flags & 0x200) != 0 && b.length >= at + 2) {
                impedance = (int) Math.round(u16(b, at) / 10.0);
                at += 2;
            }
            if ((flags & 0x400) != 0 && b.length >= at + 2) lastWeight = u16(b, at) * 0.005;
            BleScaleData data = new BleScaleData();
            data.setWeight(Math.round(lastWeight * 100) / 100.0);
            data.setBodyfat(fat);
            data.setResistance50(impedance);
            data.setTrueResistance50(impedance);
            data.setHasMeasured(impedance > 0);
            data.setMeasureTime(new Date());
            data.setMac(scale.getMac());
            ScaleMeasuredBean bean = new ScaleMeasuredBean();
            bean.setData(data);
            bean.setUser(user);
            listener.onMeasuredData(bean, false);
        } else if (BODY_FEATURE.equals(uuid) || WEIGHT_FEATURE.equals(uuid) || SERIAL.equals(uuid)) {
            return;
        } else if (b.length >= 5 && (b[0] & 0xff) == 0x05) {
            UserDefinedDeleteResult r = new UserDefinedDeleteResult();
            r.setUserMask(u16(b, 2));
            r.setResult(b[4] == 1 ? 1 : 0);
            listener.onUserDefinedDeleteResult(r);
        } else if (b.length >= 3 && (b[0] & 0xff) == 0x20) {
            listener.onToggle(b[2] == 1);
            if (b[2] == 1) listener.onBleTransferChanged();
        } else if (b.length >= 3 && (b[0] & 0xff) == 0x10) {
            com.dravanex.scale.model.ScaleSettings settings = new com.dravanex.scale.model.ScaleSettings();
            int bits = b[2];
            settings.setSettingSupported((bits & 1) != 0);
            settings.setWifiSettingSupported((bits & 2) != 0);
            settings.setSupportReadDeviceInfo((bits & 4) != 0);
            settings.setUnitFlag((bits & 8) != 0);
            settings.setHeartRateSupported((bits & 16) != 0);
            listener.onScaleSettingsReply(settings);
        }
    }

    /** An old-protocol scale's network: the same frame as configWifi, sent raw on fff2 by the manager. */
    public void sendWifiInfo(WSPWiFIInfo wifiInfo) {
        listener.onWspData(wifiFrame(wifiInfo));
    }
}
