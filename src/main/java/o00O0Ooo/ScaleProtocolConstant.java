/*
 * Hex-text codes, advertising prefixes, a timeout and small ints, all held as compile-time
 * constants.
 */
package o00O0Ooo;

/**
 * Определяет константы, связанные с протоколом Scale.
 */
public interface ScaleProtocolConstant {
    String ADV_PREFIX_0609 = "0201060609";
    int VALUE_1 = 1;
    String ADV_PREFIX_1BFF = "0201061BFF";
    String CODE_AACC = "AACC";
    String CODE_AABB = "AABB";
    String CODE_AA75 = "AA75";
    String CODE_7A5F = "7A5F";
    String CODE_7A60 = "7A60";
    long TIMEOUT_MS_5000 = 5000;
    /**
     * The only lower-case code here, so String.equals won't match it against upper-case hex text
     * such as FEFE.
     */
    String CODE_FEFE = "fefe";
    double WEIGHT_100 = 100;
    String MAC_ZERO = "0000000000";
    int VALUE_0 = 0;
    int PROTOCOL_VERSION_2 = 2;
    int PROTOCOL_VERSION_3 = 3;
}
