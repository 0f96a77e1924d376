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

    /** The value's low n bytes, high first. */
    public static byte[] intToBytes(int value, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[n - 1 - i] = (byte) (value >> (8 * i));
        return b;
    }

    public static byte[] listToBytes(java.util.List<Byte> list) {
        byte[] b = new byte[list.size()];
        for (int i = 0; i < b.length; i++) b[i] = list.get(i);
        return b;
    }

    /** Bytes as hex pairs separated by spaces. */
    public static String bytesToHex(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte x : data) sb.append(String.format("%02X ", x & 0xff));
        return sb.toString().trim();
    }

    /** The bytes cut into chunks of at most size bytes (the first chunk at most firstSize). */
    public static java.util.ArrayList<byte[]> splitBytes(byte[] data, int firstSize, int size) {
        java.util.ArrayList<byte[]> chunks = new java.util.ArrayList<>();
        int i = 0;
        while (i < data.length) {
            int n = Math.min(chunks.isEmpty() ? firstSize : size, data.length - i);
            chunks.add(java.util.Arrays.copyOfRange(data, i, i + n));
            i += n;
        }
        return chunks;
    }

    /** Each byte as 0-255. */
    public static int[] toIntArray(byte[] data) {
        int[] v = new int[data.length];
        for (int i = 0; i < data.length; i++) v[i] = data[i] & 0xff;
        return v;
    }

    /** Text as the scale takes it (ASCII bytes). */
    public static byte[] stringToBytes(String text) {
        return text.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }
}
