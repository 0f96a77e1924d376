/*
 * Interface-held constants: integer codes, UUID strings, one name string and four long timeouts
 * from 20000 down to 500. Several names are aliases: code13Alt equals code13, and code10Alt and
 * code11Alt equal code10 and code11, so comparisons cannot tell them apart.
 */
package constants;

public interface BleConstants {

    int code10 = 10;

    int code11 = 11;

    int code12 = 12;

    int code13 = 13;

    int code15 = 15;

    int code14 = 14;

    int code16 = 16;

    String uuid0af0 = "00000af0-0000-1000-8000-00805f9b34fb";

    int code13Alt = 13;

    int code1 = 1;

    String extraCmdGroupIndex = "extra_cmd_group_index";

    int code2 = 2;

    int code3 = 3;

    int code5 = 5;

    int code4 = 4;

    int code7 = 7;

    /**
     * The UUID strings share the Bluetooth base UUID and differ only in their 16-bit part.
     */
    String uuid0af6 = "00000af6-0000-1000-8000-00805f9b34fb";

    String uuid0af7 = "00000af7-0000-1000-8000-00805f9b34fb";

    String uuid0af1 = "00000af1-0000-1000-8000-00805f9b34fb";

    String uuid0af2 = "00000af2-0000-1000-8000-00805f9b34fb";

    String uuidff00 = "0000ff00-0000-1000-8000-00805f9b34fb";

    String uuidff01 = "0000ff01-0000-1000-8000-00805f9b34fb";

    String qnBand = "QN-Band";

    long timeout20000 = 20000L;

    long timeout10000 = 10000L;

    long timeout5000 = 5000L;

    long timeout500 = 500L;

    int code10Alt = 10;

    int code11Alt = 11;

    int code20 = 20;

    int code21 = 21;

    int code22 = 22;

    int code23 = 23;

    int code8 = 8;

    int code9 = 9;

    int code6 = 6;
}
