package constants;

/**
 * Interface fields are implicitly public static final. The int and String ones here are
 * compile-time constants, so their values are copied into each caller when it compiles, and a
 * changed value only reaches code that is recompiled.
 */
public interface AppConstants {

    /**
     * statusNone, statusIdle, resultNone, valueZero, flagOff, flagDisabled, modeDefault,
     * typeDefault, stateZero, levelZero and countZero all hold 0, so a value set through one name
     * compares equal to all the others. Changing one of them leaves the rest at 0.
     */
    int     statusNone                                      = 0;

    String  keyOtherLoginMessage                            = "key_other_login_message";

    String  actionLogoutTypeNoTourist                       = "action_logout_type_no_tourist";

    String  actionLogoutTypeHasTourist                      = "action_logout_type_has_tourist";

    /**
     * Each String below is used by its exact text, not by its field name. An entry written under a
     * key is found again only with the same characters, so a rename of the field is harmless but
     * an edit to the value is not.
     */
    String  keyUnitHeight                                   = "unit_height";

    String  unitInch                                        = "inch";

    String  unitCm                                          = "cm";

    String  unitFt                                          = "ft";

    String  keyUnitCapacity                                 = "unit_capacity";

    /**
     * flagEnabled, flagEnabledAlt, flagOn, valueOne, optionOne and optionOneAlt all hold 1, so any
     * one of them matches a value set through another.
     */
    int     flagEnabled                                     = 1;

    int     flagDisabled                                    = 0;

    int     flagEnabledAlt                                  = 1;

    String  actionChangeUser                                = "action_change_user";

    String  loginAccount                                    = "login_account";

    String  keyControlVersion                               = "key_control_version";

    /** 是否需要删除数据库 */
    String  keyIsDeleteSql                                  = "key_is_delete_sql";

    /**
     * The pair only makes sense while scoreLimitLow stays below scoreLimitHigh, as with 36 and 85
     * here.
     */
    int     scoreLimitHigh                                  = 85;

    int     scoreLimitLow                                   = 36;

    String  keyIsFirstEnterHistoryFromMeasureFragment       = "key_is_first_enter_history_from_measure_fragment";

    int     statusIdle                                      = 0;

    String  keyIsFirstEnterGuide                            = "key_is_first_enter_guide";

    String  keyIsFirstEnterHistoryFromChartFragment         = "key_is_first_enter_history_from_chart_fragment";

    String  keyIsFirstEnterMeasureFragment                  = "key_is_first_enter_measure_fragment";

    String  keySleepGoal                                    = "key_sleep_goal";

    int     typeTwo                                         = 2;

    int     typeOne                                         = 1;

    /** 传输 Action 与 Extra：婴幼儿更新完成 */
    String  actionBabyUpdateCompleted                       = "action_baby_update_completed";

    String  extraBabyId                                     = "extra_baby_id";

    String  actionAccountMergeActivityFinish                = "action_account_merge_activity_finish";

    String  isShowLocalUserMask                             = "is_show_local_user_mask";

    String  isLocalMeasure                                  = "is_local_measure";

    /**
     * This is the same text as the JSON name on UserProfile.indexExtension.
     */
    String  indexExtensionKey                               = "index_extension";

    /**
     * invalidValue, indexNone and invalidIndex all hold -1.
     */
    int     invalidValue                                    = -1;

    /** 第三方登录类型：谷歌 */
    String  loginTypeGoogle                                 = "google";

    int     requestCodeLogin                                = 456;

    int     resultNone                                      = 0;

    int     resultOk                                        = 1;

    String  extraThirdPartyOpenid                           = "extra_third_party_openid";

    String  extraThirdParty                                 = "extra_third_party";

    String  extraThirdAccountStatus                         = "extra_third_account_status";

    String  extraThirdAccountEmail                          = "extra_third_account_email";

    /**
     * waterMass, bodyfatMass, skeletalMuscleMass and proteinMass are camelCase, while most other
     * keys here are snake_case. Match the spelling exactly.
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

    int     stateZero                                       = 0;

    int     stateOne                                        = 1;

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
     * Unlike the other action strings, this one carries a "kit_new_" prefix, and matching needs
     * the full text.
     */
    String  actionUserLogout                                = "kit_new_action_user_logout";

    String  keyOtherLogin                                   = "key_other_login";

    int     optionOneAlt                                    = 1;
}
