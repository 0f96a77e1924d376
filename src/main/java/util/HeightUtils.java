/*
 * Static helpers for a Bluetooth height-measuring device, with no shared mutable state. They
 * classify scan results by device name, manufacturer data, raw advertisement bytes and service
 * UUID. They also build command packets with a trailing additive checksum, split byte arrays into
 * chunks, and convert inches and feet to rounded centimetres. isHeightScaleDevice is the gate:
 * getDeviceType calls it first, and decodeInternalModel picks a model code from getDeviceType's
 * result.
 */
package util;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.BleLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * 身高测量仪工具
 */
public class HeightUtils {

    private static final String TAG = "HeightUtils";
    /**
     * Parsed as base 16 (65535) and compared with the first manufacturer-data key.
     */
    private static final String COMPANY_ID_HEX = "ffff";
    /**
     * Exact definition of the inch in centimetres.
     */
    private static final double CM_PER_INCH = 2.54d;
    /**
     * 蓝牙服务UUID
     */
    private static final String BLUETOOTH_SERVICE_UUID = "00008ba0-0000-1000-8000-00805f9b34fb";


    /**
     * 双模设备
     */
    public static final int DEVICE_TYPE_DUAL = 2;

    /**
     * 设备为仅广播设备
     */
    public static final int DEVICE_TYPE_BROADCAST = 1;

    /**
     * Each byte becomes one char by sign extension, so bytes 0x80 to 0xFF map to chars U+FF80 to
     * U+FFFF.
     */
    public static String bytesToString(byte[] bytes) {

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append((char) bytes[i]);
        }
        return sb.toString();
    }

    /**
     * Returns the current Unix time in seconds as four little-endian bytes, each held in an int
     * from 0 to 255. For example, 0x65A1B2C3 gives {0xC3, 0xB2, 0xA1, 0x65}.
     */
    public static int[] getTimestampBytes() {

        int[] timestamp = new int[4];
        long ts = Calendar.getInstance().getTimeInMillis() / 1000;
        for (int i = 0; i < timestamp.length; i++) {
            // 按小端序取秒级时间戳的每个字节
            timestamp[i] = (int) (ts >> (8 * i)) & 0xff;
        }
        return timestamp;

    }

    /**
     * Values keep the byte's sign, so 0xFF becomes -1, not 255.
     */
    public static int[] toIntArray(byte[] data) {

        if (null == data) {
            return null;
        }
        int[] result = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = data[i];
        }
        return result;
    }

    /**
     * 判断是否为身高测量仪：设备名为QN-HT的双模设备，或制造商ID为0xFFFF且广播特征匹配，或含指定蓝牙服务UUID。
     *
     * @param scanResult -
     * @return -
     */
    public static boolean isHeightScaleDevice(ScanResult scanResult) {
        SparseArray<byte[]> data = scanResult.getScanRecord().getManufacturerSpecificData();
        // A record without manufacturer data is rejected here, before the name test, so even a
        // dual-mode name match needs some manufacturer data.
        if (null == data || data.size() <= 0) {
            return false;
        }
        if ("QN-HT".equals(scanResult.getDeviceName())) {
            BleLogger.log(TAG, "双模身高测量仪");
            return true;
        }
        // 特征识别
        boolean condition = decodeCompanyId(scanResult.getScanRecord()) == Integer
                .parseInt(COMPANY_ID_HEX, 16);
        // Only records whose first manufacturer-data key equals 0xFFFF go on to the byte-pattern
        // and service-UUID tests.
        if (!condition) {
            return false;
        }
        // Reads indexes 0 to 4 and 7 to 8 of the raw record, so the record must hold at least 9
        // bytes. Both hex texts must match their fixed patterns.
        byte[] advData = scanResult.getScanRecord().getBytes();
        String adv1 = String.format("%02X%02X%02X%02X%02X", advData[0],
                advData[1], advData[2], advData[3], advData[4]);
        String adv2 = String.format("%02X%02X", advData[7],
                advData[8]);
        if ("0201061BFF".equals(adv1) && "AA01".equals(adv2)) {
            BleLogger.log(TAG, "广播身高测量仪");
            return true;
        }

        // 仅蓝牙连接设备
        List<ParcelUuid> parcelUuidsList = scanResult.getScanRecord().getServiceUuids();
        if (null != parcelUuidsList && parcelUuidsList.contains(new ParcelUuid(
                UUID.fromString(BLUETOOTH_SERVICE_UUID)))) {
            BleLogger.log(TAG, "蓝牙身高测量仪");
            return true;
        }
        BleLogger.log(TAG, "设备非身高测量仪");
        return false;
    }

    /**
     * 获取设备类型
     * {@link #isHeightScaleDevice(ScanResult) }
     *
     * @param scanResult -
     * @return -
     */
    public static int getDeviceType(ScanResult scanResult) {
        // Repeats the name and service-UUID tests to tell the kinds apart: a name match gives 2,
        // the service UUID gives 0, any other match gives 1, and a non-device gives -1. A record
        // that matches both the byte pattern and the service UUID is typed 0.
        if (isHeightScaleDevice(scanResult)) {
            if ("QN-HT".equals(scanResult.getDeviceName())) {
                BleLogger.log(TAG, "双模身高测量仪");
                return DEVICE_TYPE_DUAL;
            }
            List<ParcelUuid> parcelUuidsList = scanResult.getScanRecord().getServiceUuids();
            if (null != parcelUuidsList && parcelUuidsList.contains(new ParcelUuid(
                    UUID.fromString(BLUETOOTH_SERVICE_UUID)))) {
                return 0;
            }
            return DEVICE_TYPE_BROADCAST;
        }
        return -1;

    }

    /**
     * Returns the key of the first manufacturer data entry as company id, or 0 if there is none.
     */
    private static int decodeCompanyId(ScanRecord scanRecord) {
        int fff;
        SparseArray<byte[]> manufacturerData = scanRecord.getManufacturerSpecificData();
        if (manufacturerData == null || manufacturerData.size() <= 0) {
            fff = 0;
        } else {
            // SparseArray keys are sorted ascending, so when several ids are present this is the
            // smallest.
            fff = manufacturerData.keyAt(0);
        }
        BleLogger.log("HeightUtils", "decodeCompanyID:" + Integer.toHexString(fff));
        return fff;
    }

    /**
     * 解析内部型号：双模设备取制造商数据前两字节，仅广播设备返回0002，其余返回0001，非身高测量仪返回空串。
     *
     * @param scanResult -
     */
    public static String decodeInternalModel(ScanResult scanResult) {
        int deviceType = getDeviceType(scanResult);
        if (deviceType == -1) {
            BleLogger.log(TAG, "解析内部型号时，校验设备为非公司设备");
            return "";
        }
        // This default covers type 0 (service-UUID devices) and a dual device whose first
        // manufacturer payload is shorter than two bytes.
        String scc = "0001";
        if (deviceType == DEVICE_TYPE_DUAL) {
            SparseArray<byte[]> data = scanResult.getScanRecord().getManufacturerSpecificData();
            if (data != null && data.size() > 0) {
                byte[] bytes = data.valueAt(0);
                if (bytes != null && bytes.length > 1) {
                    // For example, a payload starting {0x12, 0x34} gives "1234".
                    scc = String.format("%02X%02X", bytes[0], bytes[1]);
                }
            }
        } else if (deviceType == DEVICE_TYPE_BROADCAST) {
            scc = "0002";
        }
        BleLogger.log("HeightUtils", "decodeInternalModel:" + scc);
        return scc;
    }

    public static double feetToCmRounded(double feet, int scale) {
        // feet * 12 gives inches. For example, 5.5 ft at scale 1 gives 66 in, then 167.64 cm, then
        // 167.6.
        return roundStringToDouble(String.valueOf(inchesToCm(feet * 12)), scale);
    }

    public static double feetInchesToCmRounded(int feet, double inches, int scale) {
        // For example, 5 ft 7 in at scale 0 gives 67 in, then 170.18 cm, then 170.
        return roundStringToDouble(String.valueOf(inchesToCm(feet * 12 + inches)), scale);
    }

    /**
     * Packet layout is header, total length (args + 4), command, args, then checksum. The last
     * byte starts at 0 and adds every earlier byte with byte overflow, that is, the sum mod 256.
     * For example, header 0x10, command 0x02 and args {0x05} give {0x10, 0x05, 0x02, 0x05, 0x1C}.
     * The length byte wraps once there are more than 251 args.
     */
    public static byte[] buildPacket(int header, int command, int... args) {

        byte[] data = new byte[args.length + 4];
        data[0] = (byte) header;
        data[1] = (byte) (args.length + 4);
        data[2] = (byte) command;
        for (int i = 0; i < args.length; i++) {
            data[i + 3] = (byte) args[i];
        }
        // check sum
        for (int i = 0; i < data.length - 1; i++) {
            data[data.length - 1] += data[i];
        }
        return data;

    }

    public static double inchesToCmRounded(double inches, int scale) {
        return roundStringToDouble(String.valueOf(inchesToCm(inches)), scale);
    }

    /**
     * Reads pairs of hex digits in either case, and an odd trailing digit is ignored. An empty
     * string returns null, and a non-hex character throws NumberFormatException. For example,
     * "A1ff" gives {0xA1, 0xFF}.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex.length() < 1) {
            return null;
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length() / 2; i++) {
            int h1 = Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16);
            int h2 = Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (h1 * 16 + h2);
        }
        return result;
    }

    /**
     * First chunk is frontLength bytes, middle chunks are everyLength bytes, and the last chunk
     * takes the rest. For example, 10 bytes with front 3 and every 4 give list_l = 7 / 4 + 1 = 2,
     * plus 1 for the remainder, so 3 chunks sized 3, 4 and 3. Input no longer than frontLength
     * comes back as the same array in a one-element list. everyLength must be positive once bytes
     * exceed frontLength.
     */
    public static ArrayList<byte[]> splitBytes(byte[] bytes, int frontLength,
                                               int everyLength) {

        int list_l;
        if (bytes.length > frontLength) {
            list_l = ((bytes.length - frontLength) / everyLength) + 1;
            if (((bytes.length - frontLength) % everyLength) != 0) {
                list_l++;
            }
        } else {
            list_l = 1;
        }
        ArrayList<byte[]> lists = new ArrayList<>(list_l);
        if (list_l == 1) {
            lists.add(bytes);
            return lists;
        }
        int length = 0, mathLength;
        for (int i = 0; i < list_l; i++) {
            if (i == 0) {
                mathLength = frontLength;
            } else if (i == (list_l - 1)) {
                // Here i is the last index and at least 1, so Math.abs leaves i - 1 unchanged.
                mathLength = bytes.length - frontLength
                        - (Math.abs(i - 1) * everyLength);
            } else {
                mathLength = everyLength;
            }
            byte[] tmps = new byte[mathLength];
            BleLogger.logDetail("ConvertUtils", "splitArray--size:" + mathLength);
            System.arraycopy(bytes, length, tmps, 0, mathLength);
            lists.add(tmps);
            length += mathLength;
        }
        return lists;
    }

    /**
     * Keeps only the low 8 bits of each char, so chars above U+00FF lose their high byte.
     */
    public static byte[] stringToBytes(String str) {

        char[] bytes = str.toCharArray();
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        return data;
    }

    public static double roundStringToDouble(String value, int scale) {
        // Rounding the decimal text avoids binary error: "2.345" at scale 2 gives 2.35 under
        // HALF_UP. Malformed text throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    /**
     * Unsigned 16-bit big-endian value from 0 to 65535; for example, 0x01 and 0x2C give 300.
     */
    public static int bytesToInt(byte hByte, byte lByte) {

        int h8 = (hByte & 0xff) << 8;
        int l8 = (lByte & 0xff);
        return h8 + l8;
    }

    public static double fahrenheitToCelsius(double fn) {
        // For example, 212 gives 100.0; the result is rounded to 11 decimal places.
        BigDecimal bigDecimal = new BigDecimal((fn - 32) / 1.8);
        return bigDecimal.setScale(11, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double roundDouble(double value, int scale) {
        // new BigDecimal(double) takes the exact binary value, so 2.675 (stored slightly below)
        // rounds to 2.67 at scale 2, unlike roundStringToDouble.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    private static double inchesToCm(double height) {
        return height * CM_PER_INCH;
    }

}
