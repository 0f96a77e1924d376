/*
 * Helpers for BLE scans and upgrade data: reading a model code from advertising data, recognising
 * devices by one advertised service UUID, a 16-bit byte sum, and stepping a string's last hex
 * byte.
 */
package com.dravanex.wrist.utils;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.BleLogger;

import java.util.List;
import java.util.UUID;

public class WristBleUtils {

    private static final String TAG = "WristBleUtils";

    public static String decodeInternalModel(ScanRecord record) {
        String internalModelStr = "0001"; //内部type

        // SparseArray keeps keys sorted, so valueAt(0) is the lowest manufacturer id; its first
        // two bytes become four uppercase hex digits, e.g. 0x0A, 0xFF gives "0AFF", otherwise
        // "0001" stays.
        SparseArray<byte[]> manufacturerData = record.getManufacturerSpecificData();
        if (manufacturerData != null && manufacturerData.size() > 0) {
            byte[] bytes = manufacturerData.valueAt(0);
            if (bytes != null && bytes.length > 1) {
                internalModelStr = String.format("%02X%02X", bytes[0], bytes[1]);
            }
        }
        BleLogger.info(TAG, "decodeInternalModel:" + internalModelStr);
        return internalModelStr;
    }


    public static int sumBytes(byte[] bytes) {
        int count = 0;
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 0xff;
            count += value;
            // Masking after each add keeps the sum in 16 bits; 0xFFFF plus 0x02 wraps to 0x0001.
            count &= 0xffff;
        }
        return count;
    }

    /**
     * 判断是否是手环设备
     */
    public static boolean isWristDevice(ScanResult result) {
        if (result.getScanRecord() == null) {
            return false;
        }

        boolean isWristDevice = false;
        List<ParcelUuid> serviceUuidList = result.getScanRecord().getServiceUuids();
        // A device counts only when this exact 128-bit service UUID is in its advertised list.
        if (serviceUuidList != null && serviceUuidList.contains(new ParcelUuid(UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb")))) {
            isWristDevice = true;
            BleLogger.info(TAG, "isWristDevice--是acmeWrist设备:" + result);
        }
        return isWristDevice;
    }


    public static String incrementLastByte(String hexString) {
        // 获取十六进制字符串的最后一个字节
        String lastByteStr = hexString.substring(hexString.length() - 2, hexString.length());

        // 将最后一个字节转换成整数
        int lastByteInt = Integer.parseInt(lastByteStr, 16);

        // 将最后一个字节加一
        lastByteInt++;

        // 将新的最后一个字节转换成十六进制字符串
        String newLastByteStr = Integer.toHexString(lastByteInt).toUpperCase();
        // A one-digit result is padded; spliceLeft never equals a value from 1 to 15, so the zero
        // always goes in front, e.g. "AB0E" becomes "AB0F".
        if (newLastByteStr.length() == 1) {
            String spliceLeft = newLastByteStr + "0";
            String spliceRight = "0" + newLastByteStr;

            if (Integer.parseInt(spliceLeft, 16) == lastByteInt) {
                newLastByteStr = spliceLeft;
            } else if (Integer.parseInt(spliceRight, 16) == lastByteInt) {
                newLastByteStr = spliceRight;
            }

        } else if ("100".equals(newLastByteStr)) {
            newLastByteStr = "00";
        }


        return hexString.substring(0, hexString.length() - 2) + newLastByteStr;
    }

}
