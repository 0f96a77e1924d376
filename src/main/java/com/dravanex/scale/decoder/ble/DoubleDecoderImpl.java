/*
 * Drives a chunked Wi-Fi provisioning exchange with the scale on top of the base BLE decoder.
 * startWifiConfig checks and splits the network name and password, then posts a start command that
 * repeats every 400 ms, at most three times, until the scale answers. Each scale reply handled in
 * onDataReceived triggers the next step: name chunks, then a password header, then password
 * chunks, with chunkIndex shared by both phases. Progress and failure are reported through
 * changeState, and outgoing commands go through the listener's sendCommand.
 */
package com.dravanex.scale.decoder.ble;

import android.text.TextUtils;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.UUID;

public class DoubleDecoderImpl extends BaseBleDecoder implements com.dravanex.scale.config.WifiConfigurable {
    private static final String TAG = "DoubleDecoderImpl";
    private static final long DELAY_MS = 400;
    /**
     * Filled by splitBytes in startWifiConfig; while null, chunk replies are ignored and
     * sendWifiChunk only logs.
     */
    private ArrayList<byte[]> wifiNameChunks;
    private int wifiParamA;
    private ArrayList<byte[]> wifiPasswordChunks;
    private int wifiParamB;
    /**
     * Counts chunks already sent in the current phase; zeroed when a phase starts and
     * pre-incremented in sendWifiChunk, so it is also the 1-based number of the last chunk sent.
     */
    private int chunkIndex;
    /**
     * Remaining start attempts; decremented here and reset to 3 when configuration starts or an
     * 'a' reply arrives.
     */
    private int retryCount = 3;
    /**
     * Sends the start command with the name-chunk count and reschedules itself; if no 'a' reply
     * cancels it, the third repeat is the last and the state becomes 21.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (retryCount > 0) {
                chunkIndex = 0;
                byte[] response = com.dravanex.scale.decoder.CmdBuilder.buildCommand(
                        0x60, wifiNameChunks.size());
                listener.sendCommand(null, response);
                retryCount--;
                handler.postDelayed(retryRunnable, DELAY_MS);
            } else {
                com.dravanex.qnble.utils.QNLogger.logMessage("已经发送了三次启动wifi配网的命令了");
                changeState(21);
            }
        }
    };

    public DoubleDecoderImpl(BleScale bleScale, BleUser bleUser, BleDecoderListener decoderListener) {
        super(bleScale, bleUser, decoderListener);
    }

    @RequiresApi(api = 18)
    @Override
    public void onDataReceived(UUID serviceId, byte[] data) {
        // The base decoder sees every frame, including null ones, before this class filters them.
        super.onDataReceived(serviceId, data);
        if (data == null) {
            return;
        }

        if (serviceId.equals(uuids.WspUuids.STATUS_CHARACTERISTIC) && data.length == 1) {
            // 忽略某个服务的一些特殊数据
            return;
        }
        // Reply ids 'a', 'c', 'e', 'g' are 0x61, 0x63, 0x65, 0x67, each one above a command this
        // class sends (0x60, 0x62, 0x64, 0x66).
        byte cmdId = data[0];
        if (cmdId == 0x12) {
            // Shorter frames are dropped so that data[10] exists.
            if (data.length < 15) {
                return;
            }
            // data[10] 最高位为1时不处理
            int mtSt = (data[10] >> 7) & 1;
            if (mtSt == 1) {
                return;
            }
            changeState(23);
        } else if (cmdId == 'a') {
            // The start reply cancels pending repeats and restores the counter before the result
            // byte is checked.
            retryCount = 3;
            handler.removeCallbacks(retryRunnable);
            int result = data[2] & 0xFF;
            if (result != 1) {
                changeState(21);
                return;
            }
            // Sends name chunk 1, since retryRunnable zeroed chunkIndex.
            sendWifiChunk(serviceId, true);
        } else if (cmdId == 'c') {
            int result = data[2] & 0xFF;
            if (result != 1) {
                changeState(21);
                return;
            }
            if (wifiNameChunks == null) {
                return;
            }
            // A 'c' reply before any chunk has gone out is ignored.
            if (chunkIndex == 0) {
                return;
            }
            // With two name chunks: 'a' sends chunk 1 (index 1), the first 'c' sends chunk 2
            // (index 2), the second 'c' finds index equal to size and sends the password header.
            if (chunkIndex == wifiNameChunks.size()) {
                com.dravanex.qnble.utils.QNLogger.logInfo(TAG, "发送所有设置wifi名字的命令");
                if (wifiPasswordChunks == null || wifiPasswordChunks.isEmpty()) {
                    changeState(21);
                    return;
                }
                // Zeroed so the 'e' reply starts the password chunks at number 1.
                chunkIndex = 0;
                byte[] response = com.dravanex.scale.decoder.CmdBuilder.buildCommand(
                        0x64, wifiPasswordChunks.size(), wifiParamA, wifiParamB);
                listener.sendCommand(serviceId, response);
            } else {
                sendWifiChunk(serviceId, true);
            }
        } else if (cmdId == 'e') {
            int result = data[2] & 0xFF;
            if (result != 1) {
                changeState(21);
                return;
            }
            sendWifiChunk(serviceId, false);
        } else if (cmdId == 'g') {
            int result = data[2] & 0xFF;
            if (result != 1) {
                changeState(21);
                return;
            }
            if (wifiPasswordChunks == null) {
                return;
            }
            if (chunkIndex == 0) {
                return;
            }
            // After the last password chunk nothing more is sent here; later progress only comes
            // from 'h' or 'l' frames.
            if (chunkIndex == wifiPasswordChunks.size()) {
                com.dravanex.qnble.utils.QNLogger.logInfo(TAG, "发送所有设置wifi秘钥的命令");
            } else {
                sendWifiChunk(serviceId, false);
            }
        } else if (cmdId == 'h') {
            int state = data[2] & 0xFF;
            if (state != 1) {
                changeState(21);
            } else {
                changeState(22);
            }
            // The scale's status byte is echoed back in a 0x69 command whether it reported success
            // or not.
            byte[] response = com.dravanex.scale.decoder.CmdBuilder.buildCommand(
                    0x69, data[2]);
            listener.sendCommand(serviceId, response);
        } else if (cmdId == 'l') {
            int success = data[2] & 0xFF;
            if (success != 1) {
                changeState(25);
            } else {
                changeState(24);
            }
        }
    }

    @Override
    public boolean startWifiConfig(@Nullable String wifiName, @Nullable String password,
                                   int wifiParamA, int wifiParamB) {
        // A null name fails with state 201, the same state as an over-long name.
        if (wifiName == null) {
            changeState(201);
            return false;
        }
        // A null or empty password is replaced by a fixed eight-character string, which passes the
        // length check below.
        if (TextUtils.isEmpty(password)) {
            password = "12345678";
        }
        // getBytes uses the platform default charset, so the limits below count bytes, not
        // characters.
        byte[] wifiNameBuffer = wifiName.getBytes();
        byte[] wifiPasswordBuffer = password.getBytes();

        if (wifiNameBuffer.length > 32) {
            // wifi名字太长
            changeState(201);
            return false;
        }
        if (wifiPasswordBuffer.length < 8 || wifiPasswordBuffer.length > 64) {
            // wifi秘钥长度不对
            changeState(202);
            return false;
        }

        this.wifiNameChunks = byteutil.ByteUtils.splitBytes(
                wifiNameBuffer, 16, 16);
        this.wifiPasswordChunks = byteutil.ByteUtils.splitBytes(
                wifiPasswordBuffer, 16, 16);
        this.wifiParamA = wifiParamA;
        this.wifiParamB = wifiParamB;
        // Restoring the budget here gives each new call three fresh start attempts.
        this.retryCount = 3;

        changeState(20);

        // The first start command goes out later on the handler's thread, not inside this call.
        handler.post(retryRunnable);
        return true;
    }

    private void sendWifiChunk(UUID serviceId, boolean isName) {
        int type;
        ArrayList<byte[]> chunks;
        // Name chunks go out as 0x62 and password chunks as 0x66, both numbered from the shared
        // chunkIndex.
        if (isName) {
            type = 0x62;
            chunks = wifiNameChunks;
        } else {
            type = 0x66;
            chunks = wifiPasswordChunks;
        }

        if (chunks == null || chunks.isEmpty()) {
            com.dravanex.qnble.utils.QNLogger.log(TAG, "构建WIFI配网命令数据异常");
            return;
        }

        // Stops a reply that arrives after the last chunk of the phase from reading past the list.
        if (chunkIndex > chunks.size() - 1) {
            com.dravanex.qnble.utils.QNLogger.log(TAG, "构建WIFI配网命令条数异常");
            return;
        }

        int[] decimalArray = byteutil.ByteUtils.toIntArray(chunks.get(chunkIndex));
        // The pre-increment sends chunk 0 as number 1 and leaves chunkIndex equal to the count
        // sent.
        byte[] response = com.dravanex.scale.decoder.CmdBuilder.buildCommand(
                type, ++chunkIndex, decimalArray);
        listener.sendCommand(serviceId, response);
    }

}
