// Stand-in for the wrist SDK util WristByteUtils: unsigned byte-to-int helpers for the band's packets.
package com.dravanex.wrist.utils;

public class WristByteUtils {

    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }

    public static int twoBytesToInt(byte high, byte low) {
        return (toUnsignedInt(high) << 8) | toUnsignedInt(low);
    }

    public static int threeBytesToInt(byte high, byte mid, byte low) {
        return (toUnsignedInt(high) << 16) | (toUnsignedInt(mid) << 8) | toUnsignedInt(low);
    }

    /** length bytes from offset, lowest byte first. */
    public static int bytesToInt(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | toUnsignedInt(data[offset + i]);
        }
        return value;
    }
}
