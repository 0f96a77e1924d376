// Stand-in for the wrist SDK util BytesUtils: turns the OTA data string into bytes.
package com.dravanex.wrist.utils;

public class BytesUtils {

    /** One byte per char, keeping its low 8 bits. */
    public static byte[] stringToBytes(String str) {
        char[] chars = str.toCharArray();
        byte[] data = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            data[i] = (byte) chars[i];
        }
        return data;
    }
}
