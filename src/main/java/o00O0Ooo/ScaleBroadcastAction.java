/*
 * String keys for broadcast actions and for the extras that carry their results, with a few
 * numeric limits, flags and time values mixed in. Every field is implicitly public static final
 * and a compile-time constant. Each class that reads one keeps the value it was compiled with, so
 * changing a value here means recompiling those classes as well.
 */
package o00O0Ooo;

/**
 * Most actions and extras share the "com.dravanex.scale.constant." prefix. A receiver matches an
 * action only by its exact string, so sender and receiver must use the same constant.
 */
public interface ScaleBroadcastAction {
    /**
     * Key lookup is case-sensitive, so a value stored under this exact text is not found under a
     * different spelling; most keys end in upper case, but a few end in lower case.
     */
    String EXTRA_IS_SUPPORT_APP_SWITCH_UNIT = "com.dravanex.scale.constant.EXTRA_IS_SUPPORT_APP_SWITCH_UNIT";
    String EXTRA_SWITCH_MICRO_MEASURE_MODE_RESULT = "com.dravanex.scale.constant.EXTRA_SWITCH_MICRO_MEASURE_MODE_RESULT";
    String EXTRA_IS_WEIGHT_NEGATIVE = "com.dravanex.scale.constant.EXTRA_IS_WEIGHT_NEGATIVE";
    String EXTRA_IS_WEIGHT_OVERLOAD = "com.dravanex.scale.constant.EXTRA_IS_WEIGHT_OVERLOAD";
    String EXTRA_SCAN_RESULT_DATA = "com.dravanex.scale.constant.EXTRA_SCAN_RESULT_DATA";
    String EXTRA_IS_STEADY = "com.dravanex.scale.constant.EXTRA_IS_STEADY";
    String EXTRA_SCALE_VERSION = "com.dravanex.scale.constant.EXTRA_SCALE_VERSION";
    String EXTRA_WEIGHTRADIO = "com.dravanex.scale.constant.EXTRA_WEIGHTRADIO";
    String EXTRA_IS_STANDBY = "com.dravanex.scale.constant.EXTRA_IS_STANDBY";
    String EXTRA_IS_SUPPORT_APP_PEEL = "com.dravanex.scale.constant.EXTRA_IS_SUPPORT_APP_PEEL";
    String EXTRA_SUPPORT_UNIT_LIST = "com.dravanex.scale.constant.EXTRA_SUPPORT_UNIT_LIST";
    String EXTRA_SCALE_OVERTIME = "com.dravanex.scale.constant.EXTRA_SCALE_OVERTIME";
    String EXTRA_IS_SUPPORT_SET_SCALE_OVERTIME = "com.dravanex.scale.constant.EXTRA_IS_SUPPORT_SET_SCALE_OVERTIME";
    String EXTRA_CUR_UNIT_RATIO = "com.dravanex.scale.constant.EXTRA_CUR_UNIT_RATIO";
    String IS_SUPPORT_MICRO_MEASURE_MODE = "com.dravanex.scale.constant.IS_SUPPORT_MICRO_MEASURE_MODE";
    String EXTRA_BLE_VERSION = "com.dravanex.scale.constant.EXTRA_BLE_VERSION";
    String BROADCAST_FOOD_GET_SCALE = "com.dravanex.scale.constant.BROADCAST_FOOD_GET_SCALE";
    String FOODIET_MAX_WEIGHT = "com.dravanex.scale.constant.FOODIET_MAX_WEIGHT";
    String BROADCAST_WRITE_SCALE_MODEL = "com.dravanex.scale.constant.BROADCAST_WRITE_SCALE_MODEL";
    /**
     * The part after the prefix is lower case here, unlike most keys, and has to be written
     * exactly this way on both sides.
     */
    String EXTRA_END_AUTOMATION = "com.dravanex.scale.constant.extra_end_automation";
    String EXTRA_WRITE_SCALE_MODEL_INTERNALMODEL = "com.dravanex.scale.constant.EXTRA_WRITE_SCALE_MODEL_INTERNALMODEL";
    String EXTRA_WRITE_SCALE_MODEL_MAC = "com.dravanex.scale.constant.EXTRA_WRITE_SCALE_MODEL_MAC";
    String BROADCAST_WRITE_SCALE_MODEL_SUCCESS = "com.dravanex.scale.constant.BROADCAST_WRITE_SCALE_MODEL_SUCCESS";
    /**
     * The action text ends in broadcast_action_end_automation, not the field name, so a logged
     * action string won't match a search for BROADCAST_END_AUTOMATION.
     */
    String BROADCAST_END_AUTOMATION = "com.dravanex.scale.constant.broadcast_action_end_automation";
    String EXTRA_GET_SN = "com.dravanex.scale.constant.EXTRA_GET_SN";
    String BROADCAST_GET_SN = "com.dravanex.scale.constant.BROADCAST_GET_SN";
    String BROADCAST_VA_USER_REGISTER_DATA = "com.dravanex.scale.constant.BROADCAST_VA_USER_REGISTER_DATA";
    String BROADCAST_VA_USER_DELETE_DATA = "com.dravanex.scale.constant.BROADCAST_VA_USER_DELETE_DATA";
    String BROADCAST_VA_USER_VISIT_DATA = "com.dravanex.scale.constant.BROADCAST_VA_USER_VISIT_DATA";
    String BROADCAST_VA_UPDATE_USERINFO_WITHOUT_VISIT = "com.dravanex.scale.constant.BROADCAST_VA_UPDATE_USERINFO_WITHOUT_VISIT";
    String EXTRA_VA_UPDATE_USERINFO_WITHOUT_VISIT_INDEX = "com.dravanex.scale.constant.EXTRA_VA_UPDATE_USERINFO_WITHOUT_VISIT_INDEX";
    String EXTRA_WIFI_CONNECT_STATUS = "com.dravanex.scale.constant.EXTRA_WIFI_CONNECT_STATUS";
    String BROADCAST_GET_USER_DELETE_DATA = "com.dravanex.scale.constant.BROADCAST_GET_USER_DELETE_DATA";
    String BROADCAST_GET_USER_REGISTER_DATA = "com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA";
    String EXTRA_USER_REGISTER_DATA = "com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA";
    String EXTRA_USER_DELETE_DATA = "com.dravanex.scale.constant.EXTRA_USER_DELETE_DATA";
    String BROADCAST_GET_USER_DEFINED_DELETE_DATA = "com.dravanex.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA";
    String BROADCAST_GET_USER_VISIT_DATA = "com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA";
    String EXTRA_USER_DEFINED_DELETE_DATA = "com.dravanex.scale.constant.EXTRA_USER_DEFINED_DELETE_DATA";
    String EXTRA_USER_VISIT_DATA = "com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA";
    /**
     * Differs from EXTRA_WIFI_CONNECT_STATUS only by the EXTRA_ part of its text, so these are two
     * separate keys: a value stored under one is not read under the other.
     */
    String WIFI_CONNECT_STATUS = "com.dravanex.scale.constant.WIFI_CONNECT_STATUS";
    String EXTRA_ON_SYNC_USER_INDEX = "com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_INDEX";
    String BROADCAST_ON_SYNC_USER_INFO_COMPLETE = "com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE";
    String BROADCAST_ON_READY_READ_WEIGHT_BODY_DATA = "com.dravanex.scale.constant.BROADCAST_ON_READY_READ_WEIGHT_BODY_DATA";
    String EXTRA_ON_SYNC_USER_ID = "com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_ID";
    String EXTRA_ON_SYNC_USER_RESULT = "com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_RESULT";
    /**
     * STABLE_WEIGHT and BROADCAST_GET_STABLE_WEIGHT are different strings, so matching on one
     * never matches the other.
     */
    String STABLE_WEIGHT = "com.dravanex.scale.constant.STABLE_WEIGHT";
    String BROADCAST_GET_SCALE_OTA_INFO = "com.dravanex.scale.constant.BROADCAST_GET_SCALE_OTA_INFO";
    String EXTRA_OTA_SCALE_VERSION = "com.dravanex.scale.constant.EXTRA_OTA_SCALE_VERSION";
    String EXTRA_OTA_BLE_VERSION = "com.dravanex.scale.constant.EXTRA_OTA_BLE_VERSION";
    String EXTRA_IS_SUPPORT_OTA = "com.dravanex.scale.constant.EXTRA_IS_SUPPORT_OTA";
    String EXTRA_VA_UPDATE_USERINFO_WITHOUT_VISIT_RESULT = "com.dravanex.scale.constant.EXTRA_VA_UPDATE_USERINFO_WITHOUT_VISIT_RESULT";
    /**
     * These two differ from OtaConstant's action_ota_progress and extra_ota_progress strings, so a
     * receiver keyed to one set does not see values sent under the other.
     */
    String BROADCAST_GET_OTA_PROGRESS = "com.dravanex.scale.constant.BROADCAST_GET_OTA_PROGRESS";
    String EXTRA_OTA_PROGRESS = "com.dravanex.scale.constant.EXTRA_OTA_PROGRESS";
    String BROADCAST_GET_WSP_BOW_LOCATION = "com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION";
    String EXTRA_WSP_BOW_LOCATION = "com.dravanex.scale.constant.EXTRA_WSP_BOW_LOCATION";
    String BROADCAST_GET_WSP_BOW_SN = "com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_SN";
    /**
     * This action and EXTRA_WSP_WIFI_INFO lack the shared prefix and are lower case, so a check
     * for that prefix would miss them.
     */
    String BROADCAST_WSP_WIFI_INFO = "broadcast_wsp_wifi_info";
    String EXTRA_GET_WSP_BOW_SN = "com.dravanex.scale.constant.EXTRA_GET_WSP_BOW_SN";
    String EXTRA_WSP_WIFI_INFO = "extra_wsp_wifi_info";
    String BROADCAST_GET_WSP_RESET_RESULT = "com.dravanex.scale.constant.BROADCAST_GET_WSP_RESET_RESULT";
    /**
     * Declared long, so adding it to or subtracting it from a long time value stays in long
     * arithmetic; the value itself would also fit in an int.
     */
    long BASE_TIMESTAMP_2000 = 946656000;
    String BROADCAST_GET_BATTERY_DATA = "com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA";
    String EXTRA_BATTERY_DATA = "com.dravanex.scale.constant.EXTRA_BATTERY_DATA";
    String EXTRA_IS_PREGNANT_WOMAN = "com.dravanex.scale.constant.EXTRA_IS_PREGNANT_WOMAN";
    String BROADCAST_GET_IS_SUPPORT_DATA = "com.dravanex.scale.constant.BROADCAST_GET_IS_SUPPORT_DATA";
    String IS_SUPPORT_HEART_DATA = "com.dravanex.scale.constant.IS_SUPPORT_HEART_DATA";

    String BROADCAST_SET_SCALE_OVERTIME_RESULT = "com.dravanex.scale.constant.BROADCAST_SET_SCALE_OVERTIME_RESULT";
    String BROADCAST_FOODIET_BLE_PEEL = "com.dravanex.scale.constant.BROADCAST_FOODIET_BLE_PEEL";
    String BROADCAST_GET_FOOD_SCALE_DATA = "com.dravanex.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA";
    /**
     * Declared long, so it can be added to a long clock reading or passed as a long delay without
     * a cast.
     */
    long TIMEOUT_MS_1500 = 1500;
    /**
     * Declared double, so arithmetic with an int is done in floating point: WEIGHT_300 / 8 is
     * 37.5, not the 37 that integer division gives.
     */
    double WEIGHT_300 = 300;
    long TIMEOUT_MS_4500 = 4500;
    /**
     * Also a double; when compared with an int, the int is widened to double first.
     */
    double WEIGHT_10 = 10;
    String EXTRA_SCALE = "com.dravanex.scale.constant.EXTRA_SCALE";
    String EXTRA_USER = "com.dravanex.scale.constant.EXTRA_USER";
    String EXTRA_NOT_CHECK_GPS_PERMISSION = "com.dravanex.scale.constant.EXTRA_NOT_CHECK_GPS_PERMISSION";
    String EXTRA_WEIGHT = "com.dravanex.scale.constant.EXTRA_WEIGHT";
    String BROADCAST_GET_REAL_TIME_WEIGHT = "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT";
    String EXTRA_WEIGHT_LEFT = "com.dravanex.scale.constant.EXTRA_WEIGHT_LEFT";
    String EXTRA_IS_18888_SCREEN = "com.dravanex.scale.constant.EXTRA_IS_18888_SCREEN";
    String EXTRA_IS_HOLD_BABY = "com.dravanex.scale.constant.EXTRA_IS_HOLD_BABY";
    String EXTRA_LB_PRECISION = "com.dravanex.scale.constant.EXTRA_LB_PRECISION";
    String BROADCAST_GET_REAL_TIME_DATA = "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA";
    String EXTRA_MEASURED_DATA = "com.dravanex.scale.constant.EXTRA_MEASURED_DATA";
    String BROADCAST_GET_STORE_DATA = "com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA";
    String EXTRA_STORE_DATAS = "com.dravanex.scale.constant.EXTRA_STORE_DATAS";
    String EXTRA_IS_WEIGHT_PEEL = "com.dravanex.scale.constant.EXTRA_IS_WEIGHT_PEEL";
    String EXTRA_SET_SCALE_OVERTIME_RESULT = "com.dravanex.scale.constant.EXTRA_SET_SCALE_OVERTIME_RESULT";
    String BROADCAST_SWITCH_MICRO_MEASURE_MODE_RESULT = "com.dravanex.scale.constant.BROADCAST_SWITCH_MICRO_MEASURE_MODE_RESULT";
    /**
     * Neither name has a BROADCAST_ or EXTRA_ part, and EIGHT_RES_OVERWRITE_COMPLETE's text
     * differs from BROADCAST_EIGHT_RES_OVERWRITE_COMPLETE further down, so the two never match
     * each other.
     */
    String EIGHT_RES_OVERWRITE_COMPLETE = "com.dravanex.scale.constant.EIGHT_RES_OVERWRITE_COMPLETE";
    String EIGHT_RES_OVERWRITE_RESULT = "com.dravanex.scale.constant.EIGHT_RES_OVERWRITE_RESULT";
    String BROADCAST_UPDATE_IDENTIFY_WEIGHT_RESULT = "com.dravanex.scale.constant.BROADCAST_UPDATE_IDENTIFY_WEIGHT_RESULT";
    String EXTRA_UPDATE_IDENTIFY_WEIGHT = "com.dravanex.scale.constant.EXTRA_UPDATE_IDENTIFY_WEIGHT";
    String BROADCAST_GET_IS_SUPPORT_UPDATE_USERINFO_WITHOUT_VISIT = "com.dravanex.scale.constant.BROADCAST_GET_IS_SUPPORT_UPDATE_USERINFO_WITHOUT_VISIT";
    String BROADCAST_GET_VA_SCALE_INFO = "com.dravanex.scale.constant.BROADCAST_GET_VA_SCALE_INFO";
    String BROADCAST_SET_USER_SCALE_CONFIG_RESULT = "com.dravanex.scale.constant.BROADCAST_SET_USER_SCALE_CONFIG_RESULT";
    /**
     * The SUPPORT_FLAG_ values run 5 to 9 and are not powers of two, so OR-ing them cannot keep
     * them apart as a mask: 5 | 6 is 7, equal to SUPPORT_FLAG_7.
     */
    int SUPPORT_FLAG_8 = 8;
    int SUPPORT_FLAG_6 = 6;
    /**
     * Lower-case key without the shared prefix, like the other extra_is_support_ keys here; it
     * matches only this exact text.
     */
    String EXTRA_IS_SUPPORT_IDENTIFY_WEIGHT = "extra_is_support_identify_weight";
    int SUPPORT_FLAG_5 = 5;
    String EXTRA_GET_WSP_RESET_RESULT = "com.dravanex.scale.constant.EXTRA_GET_WSP_RESET_RESULT";
    /**
     * The matching action name carries the prefix, but this key does not and is lower case.
     */
    String EXTRA_IS_SUPPORT_UPDATE_USERINFO_WITHOUT_VISIT = "extra_is_support_update_userinfo_without_visit";
    String BROADCAST_GET_DEVICE_SUPPORT_FUNCTION = "com.dravanex.scale.constant.BROADCAST_GET_DEVICE_SUPPORT_FUNCTION";
    String EXTRA_IS_SUPPORT_CONTROL_FAT_MEASUREMENT = "extra_is_support_control_fat_measurement";
    int SUPPORT_FLAG_9 = 9;
    /**
     * FLAG_NONE is -1, outside the 5 to 9 range of the SUPPORT_FLAG_ values.
     */
    int FLAG_NONE = -1;
    /**
     * Scene strings carry no prefix, and two scenes are told apart only by their exact text.
     */
    String SCENE_REGISTER_SCALE_USER = "scene_register_scale_user";
    String SCENE_OVERWRITE_WHEN_CONNECT = "scene_overwrite_when_connect";   // 秤连接成功后的覆盖
    String BROADCAST_GET_STABLE_WEIGHT = "com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT";
    int SUPPORT_FLAG_7 = 7;
    String BROADCAST_EIGHT_RES_OVERWRITE_COMPLETE = "com.dravanex.scale.constant.BROADCAST_EIGHT_RES_OVERWRITE_COMPLETE";
    String EXTRA_SET_USER_SCALE_CONFIG_RESULT = "com.dravanex.scale.constant.EXTRA_SET_USER_SCALE_CONFIG_RESULT";
}
