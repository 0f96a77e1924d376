/*
 * Shared constants: text and number codes, device model and name strings, hex prefixes, UUID
 * strings, a connect timeout, and broadcast action names with extra keys, all under one
 * package-style prefix.
 */
package velderel;

/**
 * Fields of an interface are implicitly public static final, so implementing classes and
 * HeightMeterConstants.NAME references read them directly.
 */
public interface HeightMeterConstants {

    /**
     * These codes are zero-padded text, so compare them as strings; "0001" and "1" are not equal.
     */
    String MSG_CODE_01 = "0001";
    String MSG_CODE_02 = "0002";

    /**
     * The values skip 27 and 33.
     */
    int MSG_CODE_20 = 20;
    int MSG_CODE_21 = 21;
    int MSG_CODE_22 = 22;
    int MSG_CODE_23 = 23;
    int MSG_CODE_24 = 24;
    int MSG_CODE_25 = 25;
    int MSG_CODE_26 = 26;
    int MSG_CODE_28 = 28;
    int MSG_CODE_29 = 29;
    int MSG_CODE_30 = 30;
    int MSG_CODE_31 = 31;
    int MSG_CODE_32 = 32;
    int MSG_CODE_34 = 34;
    int MSG_CODE_35 = 35;

    int MSG_CODE_201 = 201;
    int MSG_CODE_202 = 202;

    int STATUS_CODE_00 = 0;
    int STATUS_CODE_01 = 1;
    int STATUS_CODE_02 = 2;

    String DEVICE_MODEL = "QN-HT";
    String DEVICE_NAME = "Height-Meter";

    /**
     * Hex text with two digits per byte: five bytes and two bytes.
     */
    String ADV_DATA_PREFIX = "0201061BFF";
    String COMMAND_PREFIX = "AA01";

    String UUID_E4648BA0 = "E4648BA0-EE01-11E8-B568-0800200C9A66";
    String UUID_E4648BA1 = "E4648BA1-EE01-11E8-B568-0800200C9A66";

    String UUID_FFF1 = "0000FFF1-0000-1000-8000-00805F9B34FB";
    String UUID_FFF0 = "0000FFF0-0000-1000-8000-00805F9B34FB";
    String UUID_FFF2 = "0000FFF2-0000-1000-8000-00805F9B34FB";

    String EXTRA_HEIGHT_USER = "com.dravanex.qnheightdecoder.extra_height_user";


    /**
     * 连接超时时间
     */
    long CONNECT_TIMEOUT_MS = 5 * 1000;

    //------------------------获取高度广播---------------------
    /**
     * 获取测量高度广播
     */
    String ACTION_GET_MEASURE_HEIGHT = "com.dravanex.qnheightdecoder.action_get_measure_height";
    /**
     * Extra key read with ACTION_GET_MEASURE_HEIGHT; each action except ACTION_WRITE_TIME has such
     * a paired key.
     */
    String EXTRA_MEASURE_HEIGHT = "com.dravanex.qnheightdecoder.extra_measure_height";


    /**
     * 获取测量高度失败广播
     */
    String ACTION_GET_MEASURE_FAIL = "com.dravanex.qnheightdecoder.action_get_measure_fail";
    String EXTRA_MEASURE_FAIL_MESSAGE = "com.dravanex.qnheightdecoder.extra_measure_fail_message";

    /**
     * 获取高度体重仪Wi-Fi信息
     */
    String ACTION_GET_HEIGHT_WIFI_INFO = "com.dravanex.qnheightdecoder.action_get_height_wifi_info";
    String EXTRA_GET_HEIGHT_WIFI_INFO = "com.dravanex.qnheightdecoder.extra_get_height_wifi_info";


    /**
     * 设置时间
     */
    String ACTION_WRITE_TIME = "com.dravanex.qnheightdecoder.action_write_time";

}
