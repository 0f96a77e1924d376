/*
 * Static helpers for tape readings. They decode a hex-encoded reading into a number, take a model
 * code from scan advertisement data, and convert between centimetres and inches. Every rounding
 * step here uses BigDecimal mode 1 (ROUND_DOWN), so values are truncated toward zero, not rounded.
 */
package tape;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.BleLogger;

import java.math.BigDecimal;
import java.util.List;

import constants.TapeConstants;

public class TapeUtils {
    public static final double CM_PER_INCH = 2.54d;
    public static final int SCALE_DECIMALS = 2;
    private static final String TAG = "enerOener0Oo0";

    // Decodes a hex string of ASCII digits and inserts the decimal point
    public static Double parseTapeValue(String str, int i) {
        // Each pair of hex characters becomes one char, so str must have even length or substring
        // throws. For example "313233343536" gives "123456". Code 0 gives "123.456" → 123.4, and
        // any other code gives "12.3456" → 12.34.
        StringBuilder sb = new StringBuilder();
        int i2 = 0;
        while (i2 < str.length()) {
            int i3 = i2 + 2;
            sb.append((char) Integer.parseInt(str.substring(i2, i3), 16));
            i2 = i3;
        }
        if (i == 0) {
            return new BigDecimal(sb.insert(3, ".").toString()).setScale(1, 1).doubleValue();
        }
        return new BigDecimal(sb.insert(2, ".").toString()).setScale(2, 1).doubleValue();
    }

    /**
     * Returns "" when the name is not "QN-Tape". It returns MODEL_DEFAULT when the scan service
     * UUID is missing. Otherwise it formats the first two bytes of the first manufacturer entry as
     * hex, so 0x12, 0x0A gives "120A". If that entry is missing or shorter than two bytes, the
     * result is "".
     */
    public static String getModelCode(ScanResult scanResult) {
        String str;
        if (!"QN-Tape".equals(scanResult.getDevice().getName())) {
            return "";
        }
        SparseArray<byte[]> manufacturerData = scanResult.getScanRecord().getManufacturerSpecificData();
        List<ParcelUuid> serviceUuids = scanResult.getScanRecord().getServiceUuids();
        if (serviceUuids == null || !serviceUuids.contains(new ParcelUuid(TapeConstants.SCAN_SERVICE_UUID))) {
            str = TapeConstants.MODEL_DEFAULT;
        } else {
            String format = "";
            if (manufacturerData != null && manufacturerData.size() > 0) {
                byte[] valueAt = manufacturerData.valueAt(0);
                if (valueAt != null && valueAt.length > 1) {
                    format = String.format("%02X%02X", Byte.valueOf(valueAt[0]), Byte.valueOf(valueAt[1]));
                }
            }
            BleLogger.logWithTag(TAG, "decodeInternalModel:" + format);
            str = format;
        }
        return str;
    }

    public static Double toInches(Double d) {
        // For example 100 cm / 2.54 = 39.3700… truncates to 39.37. Converting back gives 99.9, not
        // 100.
        return new BigDecimal(d.doubleValue() / 2.54d).setScale(2, 1).doubleValue();
    }

    public static Double toCentimeters(Double d) {
        return new BigDecimal(d.doubleValue() * 2.54d).setScale(1, 1).doubleValue();
    }
}
