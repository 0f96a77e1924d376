// Stand-in for the scale SDK's byte helpers (which can't be had here): big-endian frame fields as the decoders read them.
package byteutil;

public class ByteUtils {

    public static int byteToInt(byte b) {
        return b & 0xff;
    }

    /** Two bytes, high first. */
    public static int bytesToInt(byte high, byte low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    /** An impedance field: two bytes, high first, times the factor (0.1 gives ohms from tenths). */
    public static double decodeResistance(byte high, byte low, double factor) {
        return bytesToInt(high, low) * factor;
    }

    /** Text as the scale sends it (ASCII, trailing zeros dropped). */
    public static String bytesToString(byte[] data) {
        int n = data.length;
        while (n > 0 && data[n - 1] == 0) n--;
        return new String(data, 0, n, java.nio.charset.StandardCharsets.US_ASCII);
    }
}
