/*
 * Decodes one BLE advertisement record per call into a HeightMeasureResult tagged with the current
 * user's MAC, model and key. A stable reading goes to the callback only when the record's counter
 * differs from the last stable one, so repeated adverts of one measurement report once. Unstable
 * records report an error instead.
 */
package com.dravanex.qnheightdecoder.decode;

import android.content.Context;

import com.dravanex.qnble.utils.QNLogger;
import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import numberutil.NumberUtils;

public class HeightBroadCastDecoderImpl implements HeightDecoder {

    private static final String TAG = "HeightBroadCastDecoderImpl";

    private Context context;
    private HeightUser user;
    private HeightDecoderCallback callback;

    /**
     * Counter byte of the last stable record; it starts at 0.
     */
    private int lastCount;
    private HeightMeasureResult result;

    public HeightBroadCastDecoderImpl(Context context, HeightUser user, HeightDecoderCallback callback) {
        this.context = context;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onDataReceived(UUID uuid, byte[] data) {
        // Records shorter than 31 bytes are dropped without any callback.
        if (data.length < 31) {
            return;
        }

        boolean isStabilize = false;
        if ((data[15] & 0x01) == 0x01) {
            isStabilize = true;
        }
        // Bits 1-2 of byte 15 give the unit; only 0 maps to cm, and values 1 to 3 all become ft.
        int unit = ((int)data[15] >> 1) & 0x03;

        // Bytes 17-18 form an unsigned big-endian height in tenths, with masks undoing sign
        // extension; 0x06 0xD6 gives 1750, so height 175.0.
        int heightFirst = ((int)data[17] << 8) & 0xff00;
        int heightLast = data[18] & 0xff;
        // Temperature is signed big-endian in tenths of a degree.
        short tempRaw = (short) (((data[19] << 8) & 0xff00) + (data[20] & 0xff));

        QNLogger.log(TAG, "温度为：" + (double)tempRaw * 0.1 + "，单位为：" + unit);

        double heightTemp = heightFirst + heightLast;
        double height = NumberUtils.roundString(String.valueOf(heightTemp * 1.0 / 10.0), 1);
        // Bytes 0xFF 0xF6 give tempRaw -10, so temp is -1.0.
        double temp = NumberUtils.roundDouble(tempRaw * 0.1, 1);
        Date date = Calendar.getInstance().getTime();

        byte count = data[21];
        result = new HeightMeasureResult();
        result.setMac(user.getMac());
        result.setModel(user.getModel());
        result.setEncryptionKey(user.getEncryptionKey());
        result.setMeasureTime(date);
        result.setHeight(height);
        result.setTemperature(temp);
        if (unit == 0) {
            result.setHeightUnit("cm");
        } else {
            result.setHeightUnit("ft");
        }
        if (isStabilize) {
            QNLogger.log(TAG, "count = " + (int) count + "----countNum = " + lastCount);
            // Both sides hold sign-extended bytes, so counters from 0x80 to 0xFF still compare
            // consistently.
            if (count != lastCount) {
                callback.onResult(result);
                QNLogger.log(TAG, "广播身高测量成功");
            }
        } else {
            // Every unstable record triggers onError with this text.
            String error = "n/a";
            callback.onError(error);
            QNLogger.log(TAG, "广播身高测量失败，错误为：" + error);
        }

        // This is updated for stable packets only.
        if (isStabilize) {
            lastCount = count;
        }
    }

    @Override
    public void setUser(HeightUser user) {
        this.user = user;
    }
}
