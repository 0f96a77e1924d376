/*
 * Bluetooth UUIDs held as strings, each a 16-bit value set into the base UUID
 * 0000xxxx-0000-1000-8000-00805f9b34fb. UUID.toString() returns lowercase hex, so these lowercase
 * literals compare directly with a parsed UUID's text. UUID.fromString turns one into an object
 * when an object is needed.
 */
package o00O0Ooo;

/**
 * Определяет константы UUID сервисов.
 */
public interface ServiceUuidConstant {
    String UUID_FFA0 = "0000ffa0-0000-1000-8000-00805f9b34fb";
    /**
     * 181b, 181d, 181c and 1805 are the standard Body Composition, Weight Scale, User Data and
     * Current Time services, and 2a9b to 2a9f, 2a80, 2a85, 2a8c, 2a8e and 2a2b are characteristics
     * defined for them.
     */
    String UUID_181B = "0000181b-0000-1000-8000-00805f9b34fb";
    String UUID_2A9B = "00002a9b-0000-1000-8000-00805f9b34fb";
    String UUID_2A8E = "00002a8e-0000-1000-8000-00805f9b34fb";
    String UUID_2A9C = "00002a9c-0000-1000-8000-00805f9b34fb";
    String UUID_FFE2 = "0000ffe2-0000-1000-8000-00805f9b34fb";
    String UUID_180A = "0000180a-0000-1000-8000-00805f9b34fb";
    String UUID_FFE1_CHAR = "0000ffe1-0000-1000-8000-00805f9b34fb";
    String UUID_FFE0 = "0000ffe0-0000-1000-8000-00805f9b34fb";
    String UUID_FFA1 = "0000ffa1-0000-1000-8000-00805f9b34fb";
    String UUID_FFA3 = "0000ffa3-0000-1000-8000-00805f9b34fb";
    String UUID_FFA2 = "0000ffa2-0000-1000-8000-00805f9b34fb";
    String UUID_FFA4 = "0000ffa4-0000-1000-8000-00805f9b34fb";
    String UUID_1805 = "00001805-0000-1000-8000-00805f9b34fb";
    String UUID_2A2B = "00002a2b-0000-1000-8000-00805f9b34fb";
    String UUID_FFF1 = "0000fff1-0000-1000-8000-00805f9b34fb";
    String UUID_181C = "0000181c-0000-1000-8000-00805f9b34fb";
    String UUID_FFF2 = "0000fff2-0000-1000-8000-00805f9b34fb";
    String UUID_2A9F = "00002a9f-0000-1000-8000-00805f9b34fb";
    String UUID_2A8C = "00002a8c-0000-1000-8000-00805f9b34fb";
    String UUID_2A85_CHAR = "00002a85-0000-1000-8000-00805f9b34fb";
    String UUID_2A80_CHAR = "00002a80-0000-1000-8000-00805f9b34fb";
    String UUID_2AFF = "00002aff-0000-1000-8000-00805f9b34fb";
    String UUID_181D = "0000181d-0000-1000-8000-00805f9b34fb";
    String UUID_2A9E_CHAR = "00002a9e-0000-1000-8000-00805f9b34fb";
    String UUID_2A9D = "00002a9d-0000-1000-8000-00805f9b34fb";
    String UUID_2A25 = "00002a25-0000-1000-8000-00805f9b34fb";
}
