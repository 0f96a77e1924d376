/*
 * Decodes notifications from a height-measuring device and drives its Wi-Fi provisioning
 * handshake. onDataReceived dispatches on the first byte: opcode 18 reports device info, 86
 * reassembles a Base64 Wi-Fi name from numbered packets, 88 reports a stop, and the other opcodes
 * are device replies, most of which trigger the next write. setWifiInfo validates the settings,
 * splits the SSID, password, server URL and FOTA URL into chunks, and posts retryRunnable, which
 * repeats the start command until the device answers. From then on each reply advances the
 * sequence name, password, server URL, FOTA URL, encryption key. chunkIndex is shared by the name
 * and password phases and sendIndex by the two URL phases, so each phase resets its counter before
 * starting.
 */
package com.dravanex.qnheightdecoder.decode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.dravanex.qnble.utils.BleLogger;
import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import util.HeightUtils;

public class HeightDoubleDecoderImpl implements HeightDecoder {
    private final String tag = "HeightDoubleDecoderImpl";
    private HeightMeasureResult measureResult;
    private HeightUser user;
    private HeightDecoderCallback callback;
    /**
     * Holds the payloads of opcode-86 packets in arrival order until the packet whose sequence
     * equals the total arrives; cleared by a device-info packet or when the count does not match.
     */
    public ConcurrentLinkedQueue<byte[]> receivedPackets = new ConcurrentLinkedQueue<>();
    /**
     * Bound to the main looper, so retryRunnable runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled by setWifiInfo; the sizes of these lists are sent in the start commands 96, 100, 104
     * and 110, so they must be set before retryRunnable is posted.
     */
    private ArrayList<byte[]> wifiNameChunks;
    private ArrayList<byte[]> wifiPasswordChunks;
    private ArrayList<byte[]> serverUrlChunks;
    private ArrayList<byte[]> fotaUrlChunks;
    /**
     * Number of SSID or password chunks already written, which is also the 1-based sequence of the
     * last packet sent; reset to 0 before each of those two phases.
     */
    private int chunkIndex;
    /**
     * Start-command attempts left; reset to 3 by setWifiInfo and by a 97 reply.
     */
    private int retryCount = 3;
    /**
     * Same role as chunkIndex for the server URL and FOTA URL phases.
     */
    private int sendIndex = 0;
    /**
     * Key as given to setWifiInfo, sent with command 114 after the FOTA URL.
     */
    private String encryptKey;

    public HeightDoubleDecoderImpl(HeightUser user, HeightDecoderCallback callback) {
        this.user = user;
        this.callback = callback;
    }

    /**
     * Writes start command 96 carrying the SSID chunk count and reschedules itself every
     * RETRY_DELAY_MS until a 97 reply removes it. Starting from retryCount 3 it writes at counts
     * 3, 2 and 1; the fourth run sees 0 and reports error 1242 with progress 21 instead of
     * writing. chunkIndex is zeroed so the name phase starts at the first chunk.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (retryCount <= 0) {
                BleLogger.error("HeightDoubleDecoderImpl", "已经发送了三次启动wifi配网的命令了");
                callback.onError(1242);
                callback.onWifiProgress(21);
                return;
            }
            chunkIndex = 0;
            byte[] data = HeightUtils.buildPacket(96, wifiNameChunks.size());
            callback.writeData(data);
            retryCount--;
            BleLogger.log("HeightDoubleDecoderImpl", "发送开启wifi配网命令");
            handler.postDelayed(this, RETRY_DELAY_MS);
        }
    };

    private final static long RETRY_DELAY_MS = 2000;

    /**
     * Dispatches one notification on its first byte; empty arrays and unknown opcodes are ignored,
     * and the uuid is not consulted.
     */
    @Override
    public void onDataReceived(UUID uuid, byte[] txValue) {
        if (txValue == null || txValue.length == 0) {
            return;
        }
        int openCode = txValue[0];
        switch (openCode) {
            case 18:
                // Device info reads up to index 14: type at 2, internal model at 9 and 10, scale
                // and module versions at 11 and 12, hardware version at 13 and 14.
                if (txValue.length < 15) {
                    BleLogger.log(tag, "数据长度异常，不进行测量数据的解析," +
                            "data=" + ixnoRia.StringUtils.bytesToHex(txValue));
                    return;
                }
                int deviceType = txValue[2] & 0xff;
                String internalModel = String.valueOf(HeightUtils.bytesToInt(txValue[9], txValue[10]));
                int scaleVersion = txValue[11] & 0xff;
                int moduleVersion = txValue[12] & 0xff;
                String hardwareVersion = String.valueOf(HeightUtils.bytesToInt(txValue[13], txValue[14]));
                BleLogger.log(tag, "deviceType=" + deviceType + ",scaleVersion=" + scaleVersion +
                        ",moduleVersion=" + moduleVersion + ",hardwareVersion=" + hardwareVersion + ",deviceInternalModel=" + internalModel);
                callback.onDeviceType(deviceType);
                callback.onDeviceInfoParsed();
                // A device-info packet discards any partial Wi-Fi name packets still queued.
                receivedPackets.clear();
                break;
            case 86:
                if (isTooShort(txValue, 4)) {
                    return;
                }
                // Byte 2 packs the packet count in its high nibble and this packet's sequence in
                // its low nibble; for example 0x32 is packet 2 of 3 and 0x33 the last one, since
                // reassembly starts when sequence equals total.
                byte cmd = txValue[1];
                int total = (txValue[2] >> 4) & 0x0F;
                int seq = txValue[2] & 0x0F;

                // Payload is everything from index 3 except the final byte, so a 20-byte
                // notification gives 16 bytes; the length check of 4 keeps this size at one or
                // more.
                byte[] macBytes = new byte[txValue.length - 4];
                System.arraycopy(txValue, 3, macBytes, 0, macBytes.length);
                receivedPackets.offer(macBytes);
                callback.onWifiInfoPacket(txValue[2] & 0xff);
                if (total == seq) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Reassembles only if exactly total packets are queued; a lost or extra packet
                    // makes the sizes differ, the queue is cleared and no name is reported because
                    // the builder stays empty.
                    if (!receivedPackets.isEmpty() && receivedPackets.size() == total) {
                        List<Byte> bytes = new ArrayList<>();
                        for (int i = 0; i < total; i++) {
                            byte[] data = receivedPackets.poll();
                            for (byte aByte : data) {
                                bytes.add(aByte);
                            }
                        }
                        Byte[] mac = bytes.toArray(new Byte[bytes.size()]);
                        byte[] values = new byte[mac.length];
                        for (int i = 0; i < mac.length; i++) {
                            values[i] = mac[i];
                        }
                        // Flag 2 is Base64.NO_WRAP, the same mode setWifiInfo uses for outgoing
                        // SSIDs; the decoded bytes become a String in the platform default
                        // charset.
                        stringBuilder.append(new String(Base64.decode(values, 2)));
                    } else {
                        receivedPackets.clear();
                    }
                    String wifiName = stringBuilder.toString();
                    if (!TextUtils.isEmpty(wifiName)) {
                        HeightWifiInfo heightWifiInfo = new HeightWifiInfo();
                        heightWifiInfo.setType(cmd);
                        heightWifiInfo.setWifiName(stringBuilder.toString());
                        callback.onWifiInfoReceived(heightWifiInfo);
                        BleLogger.log(tag, "收到WiFi信息：" + heightWifiInfo);
                    }
                }
                break;
            case 97:
                if (isTooShort(txValue, 3)) {
                    return;
                }
                // A 97 reply answers the start command, so the retry loop is stopped before the
                // result byte is checked.
                retryCount = 3;
                handler.removeCallbacks(retryRunnable);
                // Result 0x01 accepts, and the first SSID chunk goes out with chunkIndex still 0
                // from retryRunnable.
                if (txValue[2] == 0x01) {
                    sendWifiCommand(true);
                } else {
                    callback.onWifiProgress(21);
                    callback.onError(1243);
                }
                break;
            case 99:
                // Ack for an SSID chunk; chunkIndex 0 means nothing was sent yet, so such acks are
                // ignored. Once chunkIndex equals the chunk count, it is reset and command 100
                // announces the password chunk count; otherwise the next SSID chunk is written.
                if (wifiNameChunks != null && chunkIndex != 0) {
                    if (chunkIndex == wifiNameChunks.size()) {
                        BleLogger.log(tag, "发送设置wifi名字的命令完成");
                        if (wifiPasswordChunks != null) {
                            chunkIndex = 0;
                            byte[] userWifiPassWord = HeightUtils.buildPacket(100, wifiPasswordChunks.size());
                            callback.writeData(userWifiPassWord);
                        } else {
                            callback.onWifiProgress(21);
                            callback.onError(1243);
                        }
                    } else {
                        sendWifiCommand(true);
                    }
                }
                break;
            case 101:
                if (isTooShort(txValue, 3)) {
                    return;
                }
                // Password phase accepted; the first password chunk goes out with chunkIndex reset
                // when 100 was written.
                if (txValue[2] == 0x01) {
                    sendWifiCommand(false);
                } else {
                    callback.onWifiProgress(21);
                    callback.onError(1243);

                }
                break;
            case 103:
                if (wifiPasswordChunks != null && chunkIndex != 0) {
                    // The greater-than test covers an empty password: sendWifiCommand then writes
                    // one packet with no payload, leaving chunkIndex 1 against a size of 0, which
                    // still counts as finished.
                    if (chunkIndex == wifiPasswordChunks.size() || chunkIndex > wifiPasswordChunks.size()) {
                        BleLogger.log(tag, "发送设置wifi秘钥命令完成");
                        callback.onWifiProgress(30);
                        // sendIndex restarts for the server URL phase, announced by command 104
                        // with its chunk count.
                        sendIndex = 0;
                        byte[] serverUrl = HeightUtils.buildPacket(104, serverUrlChunks.size());
                        callback.writeData(serverUrl);
                        BleLogger.log(tag, "启动服务器配置的命令");
                    } else {
                        sendWifiCommand(false);
                    }
                }
                break;
            case 105:
                if (isTooShort(txValue, 3)) {
                    return;
                }
                if (txValue[2] == 0x01) {
                    sendServerUrlCommand();
                } else {
                    BleLogger.log(tag, "server ip设置失败");
                    callback.onWifiProgress(31);
                    callback.onError(1243);
                }
                break;
            case 107:
                // Same ack pattern as 99 using sendIndex; after the last server URL chunk,
                // sendIndex is reset and command 110 announces the FOTA URL chunk count.
                if (serverUrlChunks != null && sendIndex != 0) {
                    if (sendIndex == serverUrlChunks.size()) {
                        sendIndex = 0;
                        BleLogger.log(tag, "serverURL数据发送完成");
                        byte[] serverUrl = HeightUtils.buildPacket(110, fotaUrlChunks.size());
                        callback.writeData(serverUrl);
                    } else {
                        sendServerUrlCommand();
                    }
                }
                break;
            case 111:
                if (isTooShort(txValue, 3)) {
                    return;
                }
                if (txValue[2] == 0x01) {
                    sendFotaUrlCommand();
                } else {
                    BleLogger.log(tag, "启动fotaurl设置失败");
                    callback.onWifiProgress(31);
                    callback.onError(1243);
                }
                break;
            case 113:
                // After the last FOTA URL chunk the key goes out whole in one command 114 packet
                // with sequence 0x01.
                if (fotaUrlChunks != null && sendIndex != 0) {
                    if (sendIndex == fotaUrlChunks.size()) {
                        sendIndex = 0;
                        BleLogger.log(tag, "fotaurl数据发送完成");
                        //服务器加密密钥
                        byte[] secretData = HeightUtils.buildPacket(114,
                                0x01, HeightUtils.toIntArray(HeightUtils.stringToBytes(encryptKey)));
                        callback.writeData(secretData);
                        BleLogger.log(tag, "发送服务器加密密钥命令");
                    } else {
                        sendFotaUrlCommand();
                    }
                }
                break;
            case 115:
                if (isTooShort(txValue, 3)) {
                    return;
                }
                if (txValue[2] == 0x01) {
                    // Progress 32 ends the handshake on the app side; no further write follows.
                    callback.onWifiProgress(32);
                    BleLogger.log(tag, "加密密钥设置成功");
                    BleLogger.log(tag, "WIFI服务器配置完成");
                } else {
                    BleLogger.log(tag, "加密密钥设置失败");
                    callback.onWifiProgress(31);
                    callback.onError(1243);
                }
                break;
            case 116:
                if (isTooShort(txValue, 3)) {
                    return;
                }
                // Result of the device joining the network: 0x01 gives progress 22, anything else
                // error 1243. The ack 117 with 0x01 after the branch is written in both cases.
                if (txValue[2] == 0x01) {
                    callback.onWifiProgress(22);
                    callback.writeData(HeightUtils.buildPacket(117, 0x01));
                } else {
                    BleLogger.log(tag, "秤端连接热点失败");
                    callback.writeData(HeightUtils.buildPacket(117, 0x00));
                    callback.onError(1243);
                }
                //发送收到秤端结果的ack命令
                byte[] bytes = HeightUtils.buildPacket(117, 0x01);
                callback.writeData(bytes);
                break;
            case 88:
                // Only forwards the stop; chunk lists and counters are left as they are.
                callback.onWifiStop();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the settings, stores their chunked bytes and starts the handshake. On a failed
     * check it returns false with a progress code (201 missing or long SSID, 202 long password,
     * 26, 28, 29 for missing server URL, FOTA URL or key) before any field is changed.
     */
    public boolean setWifiInfo(HeightWifiInfo wifiInfo) {
        String ssid = wifiInfo.getWifiName();
        String password = wifiInfo.getWifiPassword();
        String serverUrl = wifiInfo.getServerUrl();
        String fotaUrl = wifiInfo.getFotaUrl();
        String serverKey = wifiInfo.getEncryptionKey();
        BleLogger.log(tag, "设置的wifi名称为：" + ssid);
        // Only whether a password is set is logged, never its value.
        BleLogger.log(tag, "设置的wifi密码为：" + (TextUtils.isEmpty(password) ? "" : "******"));
        BleLogger.log(tag, "设置的serverUrl:" + serverUrl);
        BleLogger.log(tag, "设置的fotaUrl:" + fotaUrl);
        if (ssid == null) {
            BleLogger.log(tag, "WIFI名称为空，不能设置");
            callback.onWifiProgress(201);
            return false;
        }
        byte[] wifiName;
        byte[] wifiPassword;
        if (TextUtils.isEmpty(password)) {
            wifiPassword = new byte[0];
        } else {
            wifiPassword = HeightUtils.stringToBytes(password);
        }
        // The SSID travels Base64-encoded without line breaks, from its bytes in the platform
        // default charset; the 32 limit below is on the original string's length, not the encoded
        // bytes. A 30-character ASCII SSID encodes to 40 characters.
        String encodeName = Base64.encodeToString(ssid.getBytes(), Base64.NO_WRAP);
        wifiName = HeightUtils.stringToBytes(encodeName);
        if (wifiInfo.getWifiName().length() > 32) {
            BleLogger.log(tag, "WIFI名称超过32位");
            callback.onWifiProgress(201);
            return false;
        }
        // The password limit counts bytes from stringToBytes, not characters.
        if (wifiPassword.length > 64) {
            BleLogger.log(tag, "WIFI密钥超过64位");
            callback.onWifiProgress(202);
            return false;
        }
        if (TextUtils.isEmpty(serverUrl)) {
            BleLogger.log(tag, "WIFI配置服务器地址为空");
            callback.onWifiProgress(26);
            return false;
        }
        if (TextUtils.isEmpty(fotaUrl)) {
            BleLogger.log(tag, "WIFI配置OTA地址为空");
            callback.onWifiProgress(28);
            return false;
        }
        if (TextUtils.isEmpty(serverKey)) {
            BleLogger.log(tag, "WIFI配置加密密钥为空");
            callback.onWifiProgress(29);
            return false;
        }
        // Chunks come from HeightUtils.splitBytes with 16, 16; an empty password gets an empty
        // list instead, which sendWifiCommand turns into one packet with no payload.
        ArrayList<byte[]> wifiNameChunks = HeightUtils.splitBytes(wifiName, 16, 16);
        ArrayList<byte[]> wifiPasswordChunks;
        if (wifiPassword.length > 0) {
            wifiPasswordChunks = HeightUtils.splitBytes(wifiPassword, 16, 16);
        } else {
            wifiPasswordChunks = new ArrayList<>();
        }
        this.wifiNameChunks = wifiNameChunks;
        this.wifiPasswordChunks = wifiPasswordChunks;
        this.encryptKey = serverKey;
        byte[] serverUrlArr = HeightUtils.stringToBytes(serverUrl);
        byte[] fotaUrlArr = HeightUtils.stringToBytes(fotaUrl);
        ArrayList<byte[]> serverUrlChunks = HeightUtils.splitBytes(serverUrlArr, 16, 16);
        ArrayList<byte[]> fotaUrlChunks = HeightUtils.splitBytes(fotaUrlArr, 16, 16);
        this.serverUrlChunks = serverUrlChunks;
        this.fotaUrlChunks = fotaUrlChunks;
        // Counters and retries are reset so a repeated call restarts from the start command;
        // handler.post makes retryRunnable write once right away on the main thread.
        chunkIndex = 0;
        sendIndex = 0;
        retryCount = 3;
        callback.onWifiProgress(20);
        handler.post(retryRunnable);
        return true;
    }

    /**
     * Writes the next SSID (98) or password (102) chunk with chunkIndex pre-incremented as its
     * 1-based sequence; for three chunks the packets carry 1, 2, 3 and chunkIndex ends at 3,
     * matching the size checked in opcode 99 or 103. Past the last chunk, or with a null list, it
     * only logs and writes nothing.
     */
    private void sendWifiCommand(boolean isSSID) {
        int command;
        byte[] data;
        ArrayList<byte[]> chunks;
        if (isSSID) {
            command = 98;
            chunks = wifiNameChunks;
            BleLogger.log(tag, "发送设置wifi名称命令");
        } else {
            command = 102;
            chunks = wifiPasswordChunks;
            BleLogger.log(tag, "发送设置wifi密码命令");
        }
        if (chunks != null && !chunks.isEmpty()) {// 分包
            if (chunkIndex > chunks.size() - 1) {
                BleLogger.log(tag, "构建WIFI配网命令条数异常");
                return;
            }
            int[] checkDatas = HeightUtils.toIntArray(chunks.get(chunkIndex));
            data = HeightUtils.buildPacket(command, ++chunkIndex, checkDatas);
        } else if (chunks != null) {// 不分包
            data = HeightUtils.buildPacket(command, ++chunkIndex);
        } else {
            BleLogger.log(tag, "构建WIFI配网命令数据异常");
            return;
        }
        callback.writeData(data);
    }

    /**
     * Writes server URL chunk sendIndex as command 106 with sequence sendIndex plus one, advancing
     * sendIndex; an empty or exhausted list writes nothing.
     */
    private void sendServerUrlCommand() {
        BleLogger.log(tag, "发送设置server URL命令");
        if (serverUrlChunks == null || serverUrlChunks.isEmpty()) {
            BleLogger.log(tag, "构建配置服务器命令数据异常");
            return;
        }
        if (sendIndex > serverUrlChunks.size() - 1) {
            BleLogger.log(tag, "构建配置服务器命令条数异常");
            return;
        }
        //server url
        int[] checkDatas = HeightUtils.toIntArray(serverUrlChunks.get(sendIndex));
        byte[] serverUrl = HeightUtils.buildPacket(106, ++sendIndex, checkDatas);
        callback.writeData(serverUrl);
    }

    /**
     * Same as sendServerUrlCommand for FOTA URL chunks under command 112.
     */
    private void sendFotaUrlCommand() {
        BleLogger.log(tag, "发送设置FOTA URL命令");
        if (fotaUrlChunks == null || fotaUrlChunks.isEmpty()) {
            BleLogger.log(tag, "构建配置FOTA URL命令数据异常");
            return;
        }
        if (sendIndex > fotaUrlChunks.size() - 1) {
            BleLogger.log(tag, "构建配置FOTA URL命令条数异常");
            return;
        }

        int[] checkDatas = HeightUtils.toIntArray(fotaUrlChunks.get(sendIndex));
        byte[] fotaUrl = HeightUtils.buildPacket(112, ++sendIndex, checkDatas);
        callback.writeData(fotaUrl);
    }

    /**
     * Logs the whole packet in hex when it is shorter than minLength; callers then return without
     * acting.
     */
    private boolean isTooShort(byte[] txValue, int minLength) {
        if (txValue.length < minLength) {
            BleLogger.log(tag, "数据长度异常，data=" + ixnoRia.StringUtils.bytesToHex(txValue));
            return true;
        }
        return false;
    }

    @Override
    public void setUser(HeightUser user) {
        this.user = user;
    }
}
