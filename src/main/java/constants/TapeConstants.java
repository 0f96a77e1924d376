/*
 * Constants for the tape device: precision codes, advertised names and model, characteristic and
 * scan UUIDs, and intent keys.
 */
package constants;

import java.util.UUID;

/**
 * Tape SDK 常量类
 */
public interface TapeConstants {

    /**
     * 卷尺小数点精度
     */
    int TYPE_ONE_DECIMAL = 0;
    /**
     * TapeUtils.parseTapeValue reads these codes. 0 puts the point after three digits, and any
     * other value puts it after two.
     */
    int TYPE_TWO_DECIMAL = 1;


    /**
     * 设备型号
     */
    String DEVICE_NAME = "ES-Tape";
    /**
     * TapeUtils.getModelCode returns this when SCAN_SERVICE_UUID is not among the advertised
     * service UUIDs.
     */
    String MODEL_DEFAULT = "0001";

    /**
     * UUID 常量
     */
    String NOTIFY_CHAR_UUID = "0783B03E-8535-B5A0-7140-A304D2495CB7";
    /**
     * Matches the notify UUID except for the last hex digit.
     */
    String WRITE_CHAR_UUID = "0783B03E-8535-B5A0-7140-A304D2495CB8";

    /**
     * 扫描服务UUID
     */
    UUID SCAN_SERVICE_UUID = UUID.fromString("0000fd00-0000-1000-8000-00805f9b34fb");

    /**
     * Intent 常量
     */
    String EXTRA_USER = "com.dravanex.tape.EXTRA_TAPE_USER";
    String ACTION_GET_MEASURE_DATA = "com.dravanex.tape.ACTION_GET_TAPE_MEASURE_DATA";
    String EXTRA_MEASURE_DATA = "com.dravanex.tape.EXTRA_TAPE_MEASURE_DATA";
}
