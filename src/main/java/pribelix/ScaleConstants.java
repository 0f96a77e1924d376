/*
 * Gathers shared constants as implicitly public static final interface fields: scale model codes,
 * small numeric codes, string keys, broadcast action names and two brand-name strings. None of
 * them has behaviour. Every value is a compile-time constant, so Java copies it into each class
 * that uses it, and changing one needs those classes to be recompiled.
 */
package pribelix;

public interface ScaleConstants {

    /**
     * Each full model string is the same short code behind a shared prefix and a hyphen. Every
     * short code here has a full form except CS30C.
     */
    String MODEL_CS10 = "CS10";
    String MODEL_CS10C = "CS10C";
    String MODEL_FULL_CS10= "Yolanda-CS10";
    String MODEL_FULL_CS10C= "Yolanda-CS10C";

    String MODEL_CS20E = "CS20E";
    String MODEL_FULL_CS20E = "Yolanda-CS20E";

    String MODEL_CS20F = "CS20F";
    String MODEL_FULL_CS20F = "Yolanda-CS20F";
    String MODEL_CS20G = "CS20G";
    String MODEL_FULL_CS20G = "Yolanda-CS20G";

    String MODEL_CS20A = "CS20A";
    String MODEL_CS30A = "CS30A";

    String MODEL_FULL_CS30A = "Yolanda-CS30A";
    String MODEL_CS30C = "CS30C";
    /**
     * The full form of MODEL_CS20A is declared apart from it but follows the same pattern.
     */
    String MODEL_FULL_CS20A = "Yolanda-CS20A";
    double THRESHOLD_TWO = 2;
    double THRESHOLD_FIFTY = 50;
    int MODE_ZERO = 0;
    int MODE_ONE = 1;
    int SEQ_ZERO = 0;
    int SEQ_ONE = 1;
    int SEQ_TWO = 2;
    int SEQ_THREE = 3;
    int SEQ_FOUR = 4;
    int SEQ_FIVE = 5;
    int SEQ_SIX = 6;
    int SEQ_SEVEN = 7;
    /**
     * Holds 3, the same as SEQ_THREE, so comparisons cannot tell the two apart.
     */
    int SEQ_THREE_B= 3;

    int LEVEL_ZERO = 0;
    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;
    int LEVEL_THREE = 3;


    /**
     * STATUS_ZERO and STATE_ZERO both hold 0, and STATUS_TWO and STATE_TWO both hold 2, so a
     * status value and a state value compare equal at those numbers.
     */
    int STATUS_NEGATIVE_TWO = -2;
    int STATUS_ZERO = 0;
    int STATUS_ONE= 1;
    int STATUS_TWO = 2;
    int STATE_NEGATIVE_ONE= -1;
    int STATE_TWO = 2;
    int STATE_ZERO=0;
    /**
     * This and the other KEY_ strings name stored entries rather than hold data, so changing the
     * text means an entry saved under the old text is no longer found through the constant.
     */
    String  KEY_USER_ID= "key_user_id";
    /**
     * The text differs from HistoryCacheKeys.KEY_HISTORY_CACHE_PREFIX, which adds a leading key_,
     * so the two prefixes build different keys from the same suffix.
     */
    String HISTORY_CACHE_PREFIX="history_cache_";
    /**
     * Holds -1, the same value as STATE_NEGATIVE_ONE.
     */
    int CODE_UNKNOWN = -1;
    String CURRENT_DEVICE="current_device";
    /** 当前使用的手环 */
    String CURRENT_WRIST="current_wrist";
    String  LATEST_WRIST_MAC= "latest_wrist_mac";
    /**
     * The two brand-name strings are Chinese text rather than key-style identifiers.
     */
    String BRAND_NAME_SECONDARY = "贝雅";
    String BRAND_NAME_PRIMARY = "云康宝";

    /**
     * 是否来自主页面
     */
    String KEY_IS_FROM_MAIN = "key_is_from_main";

    /**
     * 绑定设备形式
     */
    String KEY_BIND_DEVICE_FORM_TYPE = "bind_device_form_type";
    /**
     * Like MODE_ONE, SEQ_ONE, LEVEL_ONE and STATUS_ONE, this and MEASURE_STATE_ONE hold 1, so only
     * the constant's name shows which group a 1 belongs to.
     */
    int FORM_TYPE_ONE = 1;

    int MEASURE_STATE_ONE = 1;

    /**
     *  测量结束广播
     */
    String ACTION_MEASURE_FINISH = "broadcast_measure_finish";

    /**
     * 测量提示失败广播
     */
    String ACTION_MEASURE_TIPS_FAILURE = "broadcast_measure_tips_failure";

    /**
     * 测量模式
     */
    String MEASURE_MODEL = "measure_model";

    /**
     * 测量提示成功广播
     */
    String ACTION_MEASURE_TIPS_SUCCESS = "broadcast_measure_tips_success";


    /**
     * 双秤配对的 mac
     */
    String KEY_DOUBLE_SCALE_PAIR_MAC = "key_double_scale_pair_mac";
    /**
     * 双秤描述
     */
    String KEY_DOUBLE_SCALE_DESC = "key_double_scale_desc";
    /**
     * 是否来自双秤
     */
    String KEY_IS_FROM_DOUBLE_SCALE = "key_is_from_double_scale";
    /**
     * 双秤型号
     */
    String KEY_DOUBLE_SCALE_MODEL = "key_double_scale_model";
    /**
     * 是否来自 wsp 秤
     */
    String KEY_IS_FROM_WSP_SCALE = "key_is_from_wsp_scale";
    /**
     * 是否显示 wsp full 错误
     */
    String KEY_IS_SHOW_WSP_FULL_ERROR = "key_is_show_wsp_full_error";

    /**
     * 是否显示 wsp 网络错误
     */
    String KEY_IS_SHOW_WSP_NETWORK_ERROR = "key_is_show_wsp_network_error";

    /**
     * Most ACTION_ values begin with broadcast_, but ACTION_LATEST_MEASURED_DATA_UPDATE begins
     * with action_, so a test on the broadcast_ prefix would miss it.
     */
    String ACTION_SHOW_WSP_PROCESS_ERROR = "broadcast_show_wsp_process_error";

    /**
     * 临时使用广播
     */
    String ACTION_TEMPORARY_USE = "broadcast_temporary_use";

    /**
     * 临时使用数据广播
     */
    String ACTION_TEMPORARY_USE_DATA = "broadcast_temporary_use_data";

    /**
     * 临时使用结束广播
     */
    String ACTION_TEMPORARY_USE_FINISH = "broadcast_temporary_use_finish";

    /**
     * 临时使用正在连接广播
     */
    String ACTION_TEMPORARY_USE_CONNECTING = "broadcast_temporary_use_connecting";

    /**
     * 临时使用超时广播
     */
    String ACTION_TEMPORARY_USE_OVER_TIME = "broadcast_temporary_use_over_time";

    /**
     * 测量提示结束广播
     */
    String ACTION_MEASURE_TIPS_FINISH = "broadcast_measure_tips_finish";

    /**
     * 不再提示八电极秤说明
     */
    String KEY_NO_WARN_EIGHT_SCALE_DESC = "key_no_warn_eight_scale_desc";


    /**
     * 最新测量数据更新广播
     */
    String ACTION_LATEST_MEASURED_DATA_UPDATE = "action_latest_measured_data_update";

    String KEY_WRIST_BAND_VERSION = "sp_wrist_band_version_new";


    /**
     * 婴儿测量数据更新广播
     */
    String ACTION_BABY_MEASURE_DATA_UPDATE = "broadcast_baby_measure_data_update";

    String EXTRA_BABY_MEASURE_DATA = "extra_baby_measure_data";

    /**
     * 扫描身高设备结果
     */
    String KEY_SCAN_HEIGHT_DEVICE_RESULT = "scan_height_device_result";
    /**
     * 状态
     */
    String KEY_STATE="key_state";

    String KEY_IS_USER_VISITOR="key_is_user_visitor";
    /**
     * 秤用户不足结束广播
     */
    String ACTION_SCALE_USER_INSUFFICIENT_FINISH = "broadcast_scale_user_insufficient_finish_action";
}
