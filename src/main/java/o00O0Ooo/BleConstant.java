/*
 * Bluetooth values used to find and address devices: channel and profile numbers, advertised
 * names, service and characteristic UUIDs and model codes. The UUID fields are built once by
 * UUID.fromString when the interface is initialised. The other fields are compile-time constants,
 * so each class that reads one keeps its own copy.
 */
package o00O0Ooo;

import java.util.UUID;

public interface BleConstant {
    /**
     * The byte-typed values fit in a byte, so they go into byte arrays without a cast.
     */
    byte MAX_CHANNEL_16 = 16;
    int CHANNEL_5 = 5;
    int CHANNEL_6 = 6;
    int CHANNEL_7 = 7;
    int CHANNEL_10 = 10;
    byte CHANNEL_2_FLAG = 2;
    byte CHANNEL_1_FLAG = 1;
    byte CHANNEL_4 = 4;
    byte CHANNEL_8 = 8;
    byte PROFILE_TYPE_1 = 1;
    byte PROFILE_TYPE_2 = 2;
    String NAME_SCALE1 = "QN-Scale1";
    String NAME_S3 = "QN-S3";
    String NAME_KS = "QN-KS";
    String NAME_QS1 = "QS1";
    String NAME_BAND = "QN-Band";
    int VALUE_2 = 2;
    String DEVICE_INFO_SERVICE_UUID = "0000180a-0000-1000-8000-00805f9b34fb";
    String MANUFACTURER_NAME_CHAR_UUID = "00002a25-0000-1000-8000-00805f9b34fb";
    /**
     * NAME_SCALE is a prefix of NAME_SCALE1, so a startsWith test on NAME_SCALE also accepts a
     * QN-Scale1 name.
     */
    String NAME_SCALE = "QN-Scale";
    int VALUE_3 = 3;
    int VALUE_4 = 4;
    int VALUE_1 = 1;
    UUID UUID_FFE0_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    UUID UUID_FFE1 = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    UUID UUID_FFE3 = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");
    UUID UUID_FFF0 = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    UUID UUID_FFF1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    UUID UUID_FFF2 = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    UUID UUID_180F = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    UUID UUID_2A19 = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    UUID UUID_1800 = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    UUID UUID_2A00 = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");
    UUID UUID_FFE4 = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    UUID UUID_FFE2 = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    UUID UUID_FFE5 = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    /**
     * These two are full 128-bit UUIDs, not built on the Bluetooth base UUID like the 0000xxxx
     * ones, so they have no 16-bit short form.
     */
    UUID CHAR_WRITE_UUID = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    UUID CHAR_NOTIFY_UUID = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");
    UUID UUID_FEB3 = UUID.fromString("0000feb3-0000-1000-8000-00805f9b34fb");
    /**
     * final fixes only the array reference, so writing to an element changes the codes for every
     * reader; equals matching on these uppercase codes is case-sensitive.
     */
    String[] MODEL_CODES = {"03CC", "03CD", "03D0", "0400", "0407"};
}
