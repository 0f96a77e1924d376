/*
 * Decodes notification frames from a connected height meter, whose first byte selects the frame
 * type. A 0xFA frame builds and stores a result from its unit and value bytes. A following 0xFC
 * frame either delivers that stored result once or maps its error byte to a message for onError.
 * Delivery therefore needs 0xFA to arrive before 0xFC, with the stored result shared between the
 * two.
 */
package com.dravanex.qnheightdecoder.decode;

import com.dravanex.qnble.utils.QNLogger;
import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import numberutil.NumberUtils;

public class HeightDecoderImpl implements HeightDecoder {

    private final String TAG = "HeightDecoderImpl";
    private HeightUser user;
    private HeightDecoderCallback callback;

    /**
     * Pending result from the latest 0xFA frame, cleared once delivered.
     */
    private HeightMeasureResult result;

    public HeightDecoderImpl(HeightUser user, HeightDecoderCallback callback) {
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onDataReceived(UUID uuid, byte[] data) {
        if (data == null) {
            return;
        }

        // Frames shorter than 12 bytes are dropped whatever their type.
        if (data.length < 12) {
            QNLogger.log(TAG, "数据长度异常，不进行测量数据的解析");
            return;
        }

        // data[0] is sign-extended, so the cases cast to byte to match; 0xFC reads as -4. Other
        // types are ignored.
        int type = data[0];
        switch (type) {
            case (byte) 0xFC:
                if (data[5] == 0x01) {
                    // Sends the result built by the last 0xFA frame once; nothing is sent if no
                    // new 0xFA frame has arrived since.
                    if (result != null) {
                        callback.onResult(result);
                        result = null;
                        QNLogger.log(TAG, "身高测量成功");
                    }
                } else {
                    String error;
                    // Masking with 0xFF lets the 0xA0 case match a byte that would otherwise be
                    // negative.
                    switch (data[6] & 0xFF) {
                        case 0x01:
                            error = "Weight sensor error";
                            break;
                        case 0x02:
                            error = "Temp sensor error";
                            break;
                        case 0xA0:
                            error = "Data trans error";
                            break;
                        default:
                            error = "n/a";
                            break;
                    }
                    callback.onError(error);
                    QNLogger.log(TAG, "身高测量失败，错误为：" + error);
                }
                break;
            // The value is data[6] plus data[7] tenths; a new frame replaces any result not yet
            // delivered.
            case (byte) 0xFA:
                int unit = data[5];
                int integerPart = data[6] & 0xff;
                int decimal = data[7] & 0xff;
                double height = 0;
                result = new HeightMeasureResult();
                if (unit == 1) {
                    // In cm, bytes 170 and 5 give 170.5 before NumberUtils rounds to two places.
                    double d = decimal * 1 / 10.0;
                    height = NumberUtils.roundString(String.valueOf(integerPart + d), 2);
                    result.setHeightUnit("cm");
                } else if (unit == 2) {
                    double d = decimal * 1 / 10.0;
                    height = NumberUtils.ftToCm(integerPart, d, 2);
                    result.setHeightUnit("ft");
                } else if (unit == 3) {
                    double d = integerPart + decimal * 1 / 10.0;
                    height = NumberUtils.inchesToCmRounded(d, 2);
                    result.setHeightUnit("inch");
                } else {
                    // An unknown unit still stores a result, with height 0 and no unit set.
                    QNLogger.log(TAG, "未识别的测量单位");
                }
                Date date = Calendar.getInstance().getTime();
                result.setMac(user.getMac());
                result.setModel(user.getModel());
                result.setEncryptionKey(user.getEncryptionKey());
                result.setMeasureTime(date);
                result.setHeight(height);
                break;
        }
    }

    @Override
    public void setUser(HeightUser user) {
        this.user = user;
    }
}
