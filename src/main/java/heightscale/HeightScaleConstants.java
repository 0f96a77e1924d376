/*
 * Shared constants for the height scale: two device-name strings, string keys named as actions and
 * extras for real-time height, measurement failure and results, and Bluetooth UUIDs. The constants
 * carry no logic; other code matches against them.
 */
package heightscale;

import java.util.UUID;

public interface HeightScaleConstants {

    String DEVICE_NAME_HS = "QN-HS";
    String DEVICE_NAME_HS2 = "QN-HS2";

    /**
     * 高度计单位
     */
    String EXTRA_HEIGHT_MODE = "com.dravanex.heightscale.EXTRA_HEIGHT_MODE";

    String ACTION_REAL_TIME_HEIGHT = "com.dravanex.heightscale.ACTION_REAL_TIME_HEIGHT";
    String EXTRA_REAL_TIME_HEIGHT = "com.dravanex.heightscale.EXTRA_REAL_TIME_HEIGHT";
    /**
     * 测量身高失败
     */
    String ACTION_MEASURE_HEIGHT_FAIL = "com.dravanex.heightscale.ACTION_MEASURE_HEIGHT_FAIL";

    /**
     * 结果相关
     */
    String ACTION_HEIGHT_RESULT = "com.dravanex.heightscale.ACTION_HEIGHT_RESULT";
    String EXTRA_HEIGHT_RESULT = "com.dravanex.heightscale.EXTRA_HEIGHT_RESULT";
    String EXTRA_HEIGHT = "com.dravanex.heightscale.EXTRA_HEIGHT";

    /**
     * Each UUID here puts a 16-bit short value into the standard Bluetooth base UUID.
     * UUID.fromString reads hex in either case, so the upper-case digits below behave the same as
     * lower-case.
     */
    UUID UUID_ABF0 = UUID.fromString("0000abf0-0000-1000-8000-00805f9b34fb");
    UUID UUID_ABF1 = UUID.fromString("0000abf1-0000-1000-8000-00805f9b34fb");
    UUID UUID_ABF2 = UUID.fromString("0000abf2-0000-1000-8000-00805f9b34fb");

    UUID UUID_78B2 = UUID
            .fromString("000078B2-0000-1000-8000-00805f9b34fb");
    UUID UUID_8A82 = UUID
            .fromString("00008A82-0000-1000-8000-00805f9b34fb");
    UUID UUID_8A83 = UUID
            .fromString("00008A83-0000-1000-8000-00805f9b34fb");

}
