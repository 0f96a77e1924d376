/*
 * Names for WSP commands: one action string, one extra key, string command tags and int types from
 * 800 to 819. None of the strings carries the com.dravanex prefix, and every field is a
 * compile-time constant.
 */
package o00O0Ooo;

public interface WspCommandConstant {
    String ACTION_SEND_WSP_CMD = "action_send_wsp_cmd";
    /**
     * Tags mix upper and lower case, and comparison is by exact text, so each tag has to be used
     * as written.
     */
    String EXTRA_TYPE_UPDATE_MEASURE_RECORD = "EXTRA_TYPE_UPDATE_MEASURE_RECORD";
    int TYPE_819 = 819;
    int TYPE_814 = 814;
    String EXTRA_TYPE_START_OTA_VERSION = "EXTRA_TYPE_START_OTA_VERSION";
    String EXTRA_TYPE_START_OTA_OTHER = "EXTRA_TYPE_START_OTA_OTHER";
    String EXTRA_WSP_CMD_TYPE = "extra_wsp_cmd_type";
    String EXTRA_TYPE_SYNC_TIME = "extra_type_sync_time";
    int TYPE_800 = 800;
    int TYPE_801 = 801;
    String EXTRA_TYPE_USER_REGISTER = "extra_type_user_register";
    int TYPE_802 = 802;
    String EXTRA_TYPE_USER_VISIT = "extra_type_user_visit";
    int TYPE_810 = 810;
    int TYPE_809 = 809;
    int TYPE_813 = 813;
    String EXTRA_TYPE_USER_LIST_DELETE = "extra_type_user_list_delete";
    String EXTRA_TYPE_USER_INFO_MODIFY = "extra_type_user_info_modify";
    int TYPE_815 = 815;
    int TYPE_816 = 816;
    String EXTRA_TYPE_USER_DEFINED_LIST_DELETE = "EXTRA_TYPE_USER_DEFINED_LIST_DELETE";
    int TYPE_817 = 817;
    int TYPE_818 = 818;
}
