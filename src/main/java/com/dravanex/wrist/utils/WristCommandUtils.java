package com.dravanex.wrist.utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Byte helpers the band's command frames are built with. */
public class WristCommandUtils {

    public static byte[] toByteArray(List<Byte> bytes) {
        byte[] out = new byte[bytes.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = bytes.get(i);
        }
        return out;
    }

    public static ArrayList<Byte> bytesToList(byte[] bytes) {
        ArrayList<Byte> out = new ArrayList<>(bytes.length);
        for (byte b : bytes) {
            out.add(b);
        }
        return out;
    }

    /** Text as the band shows it (UTF-8); null is sent as nothing. */
    public static byte[] stringToBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    /** Splits a payload into frame bodies: the first holds firstSize bytes, each later one otherSize. */
    public static ArrayList<byte[]> splitPackets(byte[] bytes, int firstSize, int otherSize) {
        ArrayList<byte[]> out = new ArrayList<>();
        int at = 0;
        int size = firstSize;
        do {
            int n = Math.min(size, bytes.length - at);
            byte[] part = new byte[n];
            System.arraycopy(bytes, at, part, 0, n);
            out.add(part);
            at += n;
            size = otherSize;
        } while (at < bytes.length);
        return out;
    }
}
