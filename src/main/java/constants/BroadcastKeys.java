/*
 * Interface-held integer codes and string keys, all compile-time constants that referencing
 * classes copy in. The codes form two blocks, 1001 to 1033 and 2001 to 2024, plus 0, 1 and 2.
 * Declaration order is not numeric, so check the whole block for a free value before adding one.
 */
package constants;

public interface BroadcastKeys {

    /**
     * Values in the 1001–1033 block are distinct, so a switch over them has no duplicate labels.
     */
    int code1005 = 1005;

    /**
     * Key strings must match exactly, including case, wherever the same key is read back.
     */
    String extraOtaData = "extra_ota_data";

    String actionDisconnect = "action_disconnect";

    String actionSendCmd = "action_send_cmd";

    String extraWristCmdType = "extra_wrist_cmd_type";

    int code1002 = 1002;

    int code1001 = 1001;

    int code1003 = 1003;

    int code1004 = 1004;

    int code1006 = 1006;

    int code1007 = 1007;

    int code1008 = 1008;

    int code1010 = 1010;

    int code1009 = 1009;

    int code1011 = 1011;

    int code1012 = 1012;

    int code1014 = 1014;

    int code1013 = 1013;

    int code1015 = 1015;

    int code1020 = 1020;

    int code1017 = 1017;

    int code1016 = 1016;

    int code1018 = 1018;

    int code1019 = 1019;

    int code1022 = 1022;

    int code1021 = 1021;

    int code1023 = 1023;

    int code1025 = 1025;

    int code1024 = 1024;

    int code1026 = 1026;

    int code1027 = 1027;

    /**
     * A 2000-block value declared among the 1000-block codes.
     */
    int code2005 = 2005;

    int code1031 = 1031;

    int code1029 = 1029;

    int code1030 = 1030;

    int code1032 = 1032;

    int code1033 = 1033;

    /**
     * The rest of the 2000 block starts here, also out of numeric order.
     */
    int code2002 = 2002;

    int code2001 = 2001;

    int code2003 = 2003;

    int code2004 = 2004;

    int code2009 = 2009;

    int code2007 = 2007;

    int code2006 = 2006;

    int code2008 = 2008;

    int code2010 = 2010;

    int code2012 = 2012;

    int code2013 = 2013;

    int code2014 = 2014;

    int code2015 = 2015;

    int code2016 = 2016;

    /**
     * code1028 sits after the 2000 codes yet fills the 1000 block's gap.
     */
    int code1028 = 1028;

    int code2017 = 2017;

    int code2018 = 2018;

    int code2019 = 2019;

    int code2020 = 2020;

    int code2021 = 2021;

    int code2023 = 2023;

    int code2022 = 2022;

    int code2024 = 2024;

    /**
     * code0, code1 and code2 are the only values below 1001 here.
     */
    int code0 = 0;

    String extraCurHeartMax = "extra_cur_heart_max";

    String extraHeartModelWithInterval = "extra_heart_model_with_interval";

    String extraCurSetAlarm = "extra_cur_set_alarm";

    String extraHeartRateRemind = "extra_heart_rate_remind";

    String extraBindDeviceUser = "extra_bind_device_user";

    String extraSportResult = "extra_sport_result";

    String extraSportStatus = "extra_sport_status";

    String extraUnbindDeviceUser = "extra_unbind_device_user";

    int code1 = 1;

    /**
     * Action keys begin with action_ and the remaining string keys with extra_.
     */
    String actionGetBleState = "action_get_ble_state";

    int code2 = 2;

    String actionConnect = "action_connect";

    String extraCurWristDevice = "extra_cur_wrist_device";

    String extraDirectlyWrist = "extra_directly_wrist";

    String extraCurBleUser = "extra_cur_ble_user";

    String extraCurCallPhone = "extra_cur_call_phone";

    String extraCurWristUnit = "extra_cur_wrist_unit";

    String extraCurSetMills = "extra_cur_set_mills";

    String extraCurSetSedentary = "extra_cur_set_sedentary";

    String extraCurSetMsg = "extra_cur_set_msg";

    String extraCurSetGoal = "extra_cur_set_goal";

    String extraClearSetData = "extra_clear_set_data";

    String extraConfigDisturbData = "extra_config_disturb_data";

    String extraSectionSetData = "extra_section_set_data";

    String extraCurSetEnable = "extra_cur_set_enable";

    String extraSynTodayDataAll = "extra_syn_today_data_all";

    String extraSynHistoryDataAll = "extra_syn_history_data_all";

    String extraSendSportData = "extra_send_sport_data";

    /**
     * Declared last but belongs to the 2001–2024 block, between code2010 and code2012.
     */
    int code2011 = 2011;
}
