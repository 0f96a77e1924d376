/*
 * Declares shared constants and nothing else: string keys, action and extra names, unit labels,
 * device type names and small integer codes. Every field sits in an interface, so each is
 * implicitly public, static and final. Those initialised with literals are compile-time constants,
 * which Java copies into each class that reads them. After changing a value, every user must be
 * recompiled, or it keeps the old one. Several names share a value, and several values repeat
 * under different names. Code that compares ints or strings sees only the value and cannot tell
 * which constant was used.
 */
package constants;

public interface AppConstants {

    String userGuideKey = "sp_key_user_guide";

    /**
     * Set to three. Code that counts attempts against this limit gets three tries when it starts
     * at zero and stops once the count reaches the limit.
     */
    int maxRetryCount = 3;

    int defaultPeriodDays = 30;

    /**
     * The two period tags are distinct lowercase strings. String equality is case-sensitive, so
     * "Morning" would match neither.
     */
    String morningTag = "morning";
    String afternoonTag = "afternoon";

    /*weight unit*/
    String weightUnitLb = "lb";
    String weightUnitKg = "kg";
    String weightUnitSt = "st";
    /**
     * A separate value from weightUnitSt, not a variant of it. An equals test against "st" is
     * false for "st_only", so each unit needs its own branch.
     */
    String weightUnitStOnly = "st_only";

    String voiceSwitchKey = "voice_switch";

    String bodyShapeKey = "body_shape";
    String bodyAgeKey = "body_age";

    String firstEnterKey = "first_enter";

    String googleFitSwitchKey = "google_fit_switch";

    String fitBitSwitchKey = "fit_bit_switch";
    String fitBitAccessTokenKey = "fit_bit_access_token";
    /**
     * Unlike most keys here, this one and fitBitBearerKey are uppercase. Key strings match
     * exactly, so changing their case would make them different keys.
     */
    String fitBitUserIdKey = "FIT_BIT_USERID";
    String fitBitRefreshTokenKey = "fit_bit_refresh_token";
    String fitBitBearerKey = "FIT_BIT_BEAR";
    String reduceKey = "sp_key_reduce";
    String sHealthSwitchKey = "sHealth_switch";
    String fitBitRefreshTokenTimeKey = "fit_bit_refresh_token_time";
    String colorKey = "sp_key_color";
    String addKey = "sp_key_add";
    String actionThemeColor = "action_themecolor";


    String steadyKey = "sp_key_steady";
    String actionRedDog = "action_red_dog";
    String redDogFlagKey = "key_red_dog_flag";
    String actionProductRedDog = "action_product_red_dog";

    String systemLastIdKey = "key_system_last_id";

    String actionDeleteHistoryData = "action_delete_history_data";

    /**
     * Holds the same int as modeTwoAlt, typeTwo, valueTwo and codeTwo. A switch that used two of
     * these as case labels would fail to compile as duplicate labels.
     */
    int modeTwo = 2;
    String unknownMeasurement = "unknown_measurement";
    String actionSendKnownMeasure = "action_send_known_measure";


    String measurementKey = "measurement";
    String messageKey = "message";
    String bleDebugKey = "ble_debug";

    String newPassWordKey = "key_new_pass_word";
    String updateMessageKey = "key_update_message";

    /**
     * A zero/one pair. Other names in this file repeat the same two numbers, such as
     * switchOff/switchOn, flagOff/flagOn and stateZero/stateOne.
     */
    int statusOff = 0;
    int statusOn = 1;

    /**
     * Type codes declared out of numeric order. When adding one, check its number against all the
     * int constants here, because equal values cannot be told apart at runtime.
     */
    int typeTwelve = 12;
    int typeNine = 9;
    int typeEight = 8;
    int typeEleven = 11;
    int typeFifteen = 15;
    int typeTwentyOne = 21;

    int typeSeventeen = 17;
    int typeEighteen = 18;

    String actionUpdateWspScaleUser = "action_update_wsp_scale_user";


    String qnWifiName = "Scale-Wifi";

    String actionSendUnknownMeasure = "action_send_unknown_measure";

    /**
     * Ends with an underscore, so text appended to it follows directly. For example,
     * lastSyncTimeKeyPrefix + "7" gives "key_sp_last_syn_time_7". The same holds for
     * previousTimeKeyPrefix, measureFragmentVsIdKeyPrefix, clockStatusKeyPrefix and
     * clockTimeKeyPrefix.
     */
    String lastSyncTimeKeyPrefix = "key_sp_last_syn_time_";

    String previousTimeKeyPrefix = "key_sp_previous_time_";

    String measureFragmentVsIdKeyPrefix = "key_measure_fragment_vs_id_";

    String oldestDataIdKey = "key_oldest_data_id";
    String actionMeasureFragmentVsItemChange = "action_measure_fragment_vs_item_change";

    /**
     * A two-character dash string, not null and not empty. A check with isEmpty() is false for it,
     * so code must compare against this constant itself.
     */
    String emptyValue = "--";

    String measureFragmentVsServerIdKey = "key_measure_fragment_vs_server_id";

    String measureMethodKey = "measure_method";
    int modeTwoAlt = 2;

    String areaCodeKey = "sp_key_area_code";
    String voiceReduceNameKey = "voice_reduce_name";
    String voiceSteadyNameKey = "voice_steady_name";
    String alarmClockHourKey = "alarm_clock_hour";
    String voiceBabyNameKey = "voice_baby_name";
    String actionBodyComposition = "action_body_composition";
    String actionHeightUnit = "action_height_unit";
    String actionWeightUnit = "action_weight_unit";
    /**
     * Equal to flagEnabled, flagEnabledAlt, flagOn, typeOne, valueOne, countOne, optionOne,
     * optionOneAlt, codeOne, levelOne, stateOne and switchOn. All of these read as 1.
     */
    int flagOne = 1;
    String systemAreaCodeKey = "sp_key_area_code_system";
    String themeColorIndexKey = "sp_key_theme_color_index";
    String themeColorKey = "theme_color";
    String languageKey = "sp_key_language";
    String localeKey = "sp_key_locale";
    String languageAreaKey = "sp_key_language_area";
    String isSettingLanguageKey = "is_setting_language";
    String clockStatusKeyPrefix = "clock_status_";
    String systemLanguageKey = "sp_key_system_language";
    String alarmClockStatusKey = "alarm_clock_status";
    String clockTimeKeyPrefix = "clock_time_";
    String alarmClockMinuteKey = "alarm_clock_minute";
    String alarmClockReportKey = "alarm_clock_report";
    String alarmClockAlarmNameKey = "alarm_clock_alarm_name";
    String lockFlagKey = "lock_flag";
    String lockPwdKey = "lock_pwd";
    String voiceAddNameKey = "voice_add_name";
    int typeTwo = 2;
    int typeFour = 4;
    String unitWeightKey = "unit_weight";

    String bleOpenAlertKey = "KEY_BLE_OPEN_ALERT";

    String blePermissionAlertKey = "KEY_BLE_PERMISSION_ALERT";

    String gpsOpenAlertKey = "KEY_GPS_OPEN_ALERT";

    String activityPermissionKey = "KEY_ACTIVITY_PERMISSION";

    /**
     * Zero, like statusNone, statusIdle, resultNone, modeDefault and typeDefault, so a field left
     * at Java's int default of 0 already equals each of them.
     */
    int noneCode = 0;

    String clearDeviceInfoDataKey = "key_clear_deviceinfo_data";

    String batteryResidKey = "key_sp_battery_resid";

    String extraErrorUrlKey = "extra_error_url";


    String extraErrorCodeKey = "extra_error_code";

    String isTouristEnterKey = "key_is_tourist_enter";

    String broadcastDebugErrorKey = "broadcast_debug_error";
    int levelEight = 8;

    int levelOne = 1;

    String replaceSpValueKey = "key_replace_sp_value";


    String isFirstEnterKey = "key_is_first_enter";


    String localServerPortKey = "local_server_port";
    String actionBackToFront = "action_back_to_front";
    String showBrandSwitchKey = "key_show_brand_switch";
    String showBrandMallKey = "key_show_brand_mall";
    /**
     * The three device type strings differ only in their text. Code that picks a device kind by
     * equals on these values falls through to no match for any other string, including null-safe
     * checks on an unknown type.
     */
    String deviceTypeScale = "scale";
    String deviceTypeHeightMeter = "height_meter";
    String deviceTypeHeightWeightScale = "height_weight_scale";
    String bluetoothNameLimitKey = "bluetooth_name_limit_key";
    String allowCommonDeviceLimitKey = "allow_common_device_limit_key";
    /**
     * Minus one, like indexNone and invalidIndex. For indexes this lies below the valid range
     * starting at 0, so it can never be taken for a real position.
     */
    int invalidValue = -1;
    String brandNameLimitKey = "brand_name_limit_key";
    int switchOn = 1;
    int switchOff = 0;

    String measureFragmentVsTimestampKey = "key_measure_fragment_vs_timestamp";
    int stateZero = 0;
    int stateOne = 1;
    String isShowLocationKey = "key_is_show_location";

    int typeSixteen = 16;

    String extraErrorMsgKey = "extra_error_msg";
    int levelThree = 3;

    String batteryLevelKey = "key_sp_battery_level";

    /**
     * The alignment in this block is spacing only. It has no effect on the declared types or
     * values.
     */
    int     statusNone                                      = 0;

    String  keyOtherLoginMessage                            = "key_other_login_message";

    String  actionLogoutTypeNoTourist                       = "action_logout_type_no_tourist";

    String  actionLogoutTypeHasTourist                      = "action_logout_type_has_tourist";

    String  keyUnitHeight                                   = "unit_height";

    String  unitInch                                        = "inch";

    String  unitCm                                          = "cm";

    String  unitFt                                          = "ft";

    String  keyUnitCapacity                                 = "unit_capacity";

    int     flagEnabled                                     = 1;

    int     flagDisabled                                    = 0;

    int     flagEnabledAlt                                  = 1;

    String  actionChangeUser                                = "action_change_user";

    String  loginAccount                                    = "login_account";

    String  keyControlVersion                               = "key_control_version";

    /** 是否需要删除数据库 */
    String  keyIsDeleteSql                                  = "key_is_delete_sql";

    /**
     * Set to 85, above scoreLimitLow at 36. A score checked against both reads 36 to 85 as the
     * middle band, depending on whether the comparisons include the ends.
     */
    int     scoreLimitHigh                                  = 85;

    int     scoreLimitLow                                   = 36;

    String  keyIsFirstEnterHistoryFromMeasureFragment       = "key_is_first_enter_history_from_measure_fragment";

    int     statusIdle                                      = 0;

    String  keyIsFirstEnterGuide                            = "key_is_first_enter_guide";

    String  keyIsFirstEnterHistoryFromChartFragment         = "key_is_first_enter_history_from_chart_fragment";

    String  keyIsFirstEnterMeasureFragment                  = "key_is_first_enter_measure_fragment";

    String  keySleepGoal                                    = "key_sleep_goal";


    int     typeOne                                         = 1;

    /** 传输 Action 与 Extra：婴幼儿更新完成 */
    String  actionBabyUpdateCompleted                       = "action_baby_update_completed";

    String  extraBabyId                                     = "extra_baby_id";

    String  actionAccountMergeActivityFinish                = "action_account_merge_activity_finish";

    String  isShowLocalUserMask                             = "is_show_local_user_mask";

    String  isLocalMeasure                                  = "is_local_measure";

    String  indexExtensionKey                               = "index_extension";


    /** 第三方登录类型：谷歌 */
    String  loginTypeGoogle                                 = "google";

    /**
     * An int code that a caller can pass when starting an activity for a result. A returned result
     * carries the same number only if that caller used this constant.
     */
    int     requestCodeLogin                                = 456;

    int     resultNone                                      = 0;

    /**
     * One, with resultNone at zero. These do not match Android's Activity.RESULT_OK, which is -1,
     * so they must not be mixed with the platform codes.
     */
    int     resultOk                                        = 1;

    String  extraThirdPartyOpenid                           = "extra_third_party_openid";

    String  extraThirdParty                                 = "extra_third_party";

    String  extraThirdAccountStatus                         = "extra_third_account_status";

    String  extraThirdAccountEmail                          = "extra_third_account_email";

    /**
     * These mass field names use camelCase, unlike the snake_case keys elsewhere. Code that looks
     * up keys by exact string depends on this spelling.
     */
    String  waterMass                                       = "waterMass";

    String  bodyfatMass                                     = "bodyfatMass";

    String  keyIsOperated                                   = "key_is_operated";

    String  skeletalMuscleMass                              = "skeletalMuscleMass";

    String  proteinMass                                     = "proteinMass";

    /** 第三方登录类型：脸书 */
    String  loginTypeFacebook                               = "facebook";

    int     valueZero                                       = 0;

    String  keyIsFirstUse                                   = "key_is_first_use";

    /**
     * A plain lowercase string. Any equals test against it is case-sensitive.
     */
    String  adminAccount                                    = "admin";

    int     flagOff                                         = 0;

    String  messageContent                                  = "message_content";

    String  messageTime                                     = "message_time";

    int     modeDefault                                     = 0;

    String  messageId                                       = "message_id";

    int     indexNone                                       = -1;

    int     valueTwo                                        = 2;

    int     typeDefault                                     = 0;

    int     valueOne                                        = 1;

    int     flagOn                                          = 1;



    int     levelZero                                       = 0;

    int     countZero                                       = 0;

    int     countOne                                        = 1;

    int     optionOne                                       = 1;

    String  deleteAccount                                   = "delete_account";

    int     codeOne                                         = 1;

    int     codeTwo                                         = 2;

    int     codeThree                                       = 3;

    int     invalidIndex                                    = -1;

    String  usernameKey                                     = "username";

    String  sessionKey                                      = "session_key";

    /**
     * Unlike the other action names, this one starts with "kit_new_" rather than "action_". A
     * receiver filtering on the action must use this exact string.
     */
    String  actionUserLogout                                = "kit_new_action_user_logout";

    String  keyOtherLogin                                   = "key_other_login";

    /**
     * Equal to optionOne. Both are 1, so swapping one for the other changes no behaviour.
     */
    int     optionOneAlt                                    = 1;
}
