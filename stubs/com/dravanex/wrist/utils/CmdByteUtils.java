// Stand-in for the wrist SDK util CmdByteUtils: turns a command's byte list into an array.
package com.dravanex.wrist.utils;

import java.util.List;

public class CmdByteUtils {

    public static byte[] listToBytes(List<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }
}
