package com.dravanex.wrist.utils;

/** Text sent to the band: the band takes digits, '+' and ASCII letters only, others are left out. */
public class WristTextUtils {

    public static String encodeText(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c < 0x80 && c >= 0x20) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
