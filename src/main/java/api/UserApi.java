/*
 * Declares the user backend for RxJava: each URL constant is built once from ApiConfig's user or
 * base address, and each call answers an Observable of backend JSON, except
 * requestManageScaleUsers, which answers a bean. The abstract calls are what an implementing class
 * must supply. The default methods add a second set of names, each mapping onto one abstract call,
 * often reordering or converting arguments, or else onto notImplemented. A call without an
 * implementation returns normally; only its subscriber sees the UnsupportedOperationException.
 * DeviceInfoService reuses two of the scale paths declared here, so editing them changes both
 * interfaces.
 */
package api;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.base.http.RequestParams;
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean;
import com.torravel.foreign.domain.user.bean.UserGoalBean;

import io.reactivex.Observable;

import java.util.Date;

/**
 * The user backend: its URLs, the calls UserApiImpl makes, and the calls UserRepositoryImpl makes.
 * Repository calls that UserApiImpl makes under another name point at it; the others have no
 * implementation yet and fail when subscribed (see {@link #notImplemented}).
 */
public interface UserApi {

    // Paths the login filter (HttpUtils) names keep those names; the others are this app's own.
    String URL_LOGIN = ApiConfig.userUrl + "users/sign_in.json";
    /**
     * Each constant is userUrl or baseUrl plus a fixed path, evaluated once when the interface is
     * first used; changing ApiConfig's address later does not rebuild these strings.
     */
    String URL_SESSION_LOGIN = ApiConfig.userUrl + "users/session_sign_in.json";
    String URL_REGISTER = ApiConfig.userUrl + "users/sign_up.json";
    String URL_SEND_EMAIL_CODE = ApiConfig.userUrl + "users/send_code.json";
    String URL_VERIFY_EMAIL_CODE = ApiConfig.userUrl + "users/validate_code.json";
    String URL_RESET_PASSWORD = ApiConfig.userUrl + "users/reset_password.json";
    String URL_CHECK_LOGIN = ApiConfig.userUrl + "users/validate_account.json";
    String URL_USERS_BY_EMAIL = ApiConfig.userUrl + "users/validate_user_column.json";
    String URL_AGREEMENTS = ApiConfig.userUrl + "users/agree_or_not.json";
    String URL_QUICK_LOGIN = ApiConfig.userUrl + "users/quick_sign_in.json";
    String URL_LOGOUT = ApiConfig.userUrl + "users/sign_out.json";
    String URL_THIRD_PARTY_LOGIN = ApiConfig.userUrl + "users/third_sign_in.json";
    /**
     * The three third_accounts paths here sit on ApiConfig.baseUrl and carry no .json suffix,
     * unlike the users/ paths around them on userUrl.
     */
    String URL_LOGIN_OPEN_ID = ApiConfig.baseUrl + "third_accounts/sign_in_for_third_account";
    String URL_BIND_THIRD_PARTY = ApiConfig.baseUrl + "third_accounts/bind_third_account";
    String URL_UNBIND_THIRD_PARTY = ApiConfig.baseUrl + "third_accounts/unbind_third_account";
    String URL_SESSION_BY_TOKEN = ApiConfig.userUrl + "users/session_by_token.json";
    String URL_SESSION_TERMINAL = ApiConfig.userUrl + "users/session_terminal.json";
    String URL_USER_SYNC = ApiConfig.userUrl + "users/sync.json";
    String URL_USER_INFO = ApiConfig.userUrl + "users/info.json";
    String URL_USER_BY_ID = ApiConfig.userUrl + "users/show.json";
    String URL_USER_DETAIL = ApiConfig.userUrl + "users/detail.json";
    String URL_USER_BY_PARAMS = ApiConfig.userUrl + "users/find.json";
    String URL_USER_CONFIGS = ApiConfig.userUrl + "users/configs.json";
    String URL_USER_PARAMS = ApiConfig.userUrl + "users/update_params.json";
    /**
     * The same address string as SystemNet.UPDATE_GOAL_URL, userUrl plus users/update_goal.json.
     */
    String URL_USER_GOAL = ApiConfig.userUrl + "users/update_goal.json";
    String URL_UPDATE_EMAIL = ApiConfig.userUrl + "users/update_email.json";
    String URL_UPDATE_EXTRA = ApiConfig.userUrl + "users/update_extra.json";
    String URL_UPDATE_STATUS = ApiConfig.userUrl + "users/update_status.json";
    String URL_INDEX_EXTENSION = ApiConfig.userUrl + "users/update_index_extension.json";
    String URL_NOTIFICATION_FLAG = ApiConfig.userUrl + "users/update_notification_flag.json";
    String URL_HAS_PASSWORD = ApiConfig.userUrl + "users/password_present.json";
    String URL_UPLOAD_TOKEN = ApiConfig.userUrl + "users/upload_token.json";
    String URL_BRAND_INFO = ApiConfig.userUrl + "users/brand_info.json";
    String URL_SETTINGS = ApiConfig.userUrl + "settings/show.json";
    String URL_SETTINGS_ALL = ApiConfig.userUrl + "settings/list.json";
    String URL_BY_IDS = ApiConfig.userUrl + "users/list_by_ids.json";
    String URL_DELETE_BY_IDS = ApiConfig.userUrl + "users/delete_by_ids.json";
    String URL_SYNC_BY_IDS = ApiConfig.userUrl + "users/sync_by_ids.json";
    String URL_CREATE_ENTRY = ApiConfig.userUrl + "users/create_member.json";
    String URL_UPDATE_ENTRY = ApiConfig.userUrl + "users/update_member.json";
    String URL_CREATE_RECORD = ApiConfig.userUrl + "users/create_record.json";
    String URL_BIND_STATUS = ApiConfig.userUrl + "users/update_bind_status.json";
    String URL_GOAL_DATA = ApiConfig.userUrl + "users/goal_data.json";
    String URL_NOTICES = ApiConfig.userUrl + "notices/list.json";
    String URL_NOTICES_AFTER = ApiConfig.userUrl + "notices/list_after.json";
    String URL_RECORD_CHANGES = ApiConfig.userUrl + "records/changes.json";
    String URL_BIND_MAC = ApiConfig.userUrl + "scales/bind_mac.json";
    String URL_BIND_SCALE = ApiConfig.userUrl + "scale_users/bind.json";
    /**
     * DeviceInfoService.URL_UPLOAD aliases this constant, so a new path here also moves the scale
     * upload that DeviceInfoService declares.
     */
    String URL_SCALES = ApiConfig.userUrl + "scales/upload.json";
    /**
     * DeviceInfoService.URL_DEVICE_BY_MAC aliases this constant.
     */
    String URL_SCALE_BY_MAC = ApiConfig.userUrl + "scales/show_by_mac.json";
    String URL_SCALE_NAME = ApiConfig.userUrl + "scales/update_name.json";
    String URL_SCALE_USER_BY_MAC_USER = ApiConfig.userUrl + "scale_users/show.json";
    String URL_MANAGE_SCALE_USERS = ApiConfig.userUrl + "scale_users/list.json";
    String URL_UPDATE_SCALE_USERS = ApiConfig.userUrl + "scale_users/update.json";
    String URL_REMOVE_SCALE_USERS = ApiConfig.userUrl + "scale_users/remove.json";

    // ---- implemented by UserApiImpl

    Observable<JsonObject> updateGoalDate(long id, Date date);

    Observable<JsonObject> uploadScales(String scales);

    Observable<JsonObject> checkLoginByEmail(String email);

    Observable<JsonObject> requestScaleUser(String userId, String scaleMac);

    /**
     * Binding needs both the platform name and its open id, while unbindThirdParty below takes
     * only the platform name.
     */
    Observable<JsonObject> bindThirdParty(String thirdParty, String openId);

    Observable<JsonObject> syncUserGoal(UserGoalBean goal);

    Observable<JsonObject> requestUserById(long id);

    Observable<JsonObject> updateExtraParams(String key, String extra);

    Observable<JsonObject> uploadAgreements(String agreements);

    Observable<JsonObject> saveEntry(RequestParams params, int type);

    Observable<JsonObject> saveRecord(RequestParams params, int type);

    Observable<JsonObject> updateIndexExtension(int indexExtension);

    Observable<JsonObject> requestRemoveScaleUsers(String scaleUsers);

    Observable<JsonObject> checkLoginAccount(String login);

    Observable<JsonObject> requestSessionTerminal(RequestParams params);

    Observable<JsonObject> requestUserConfigs();

    Observable<JsonObject> requestLogInParams(RequestParams params);

    Observable<JsonObject> verifyEmailCode(String email, String code);

    Observable<JsonObject> requestRecordDomainChanges(long lastId);

    Observable<JsonObject> register(String email, String extra, String areaCode);

    Observable<JsonObject> requestUserInfo(String id);

    /**
     * The only call here typed to a bean rather than JsonObject; getManageScaleUser below, which
     * must answer JsonObject, does not forward here and fails instead.
     */
    Observable<ManageScaleUserBean> requestManageScaleUsers(String mac);

    Observable<JsonObject> checkLoginByOpenId(String thirdParty, String openId);

    Observable<JsonObject> requestHasPassword();

    Observable<JsonObject> updateStatus(String id, int status);

    Observable<JsonObject> quickLogin(RequestParams params);

    Observable<JsonObject> requestSettings();

    Observable<JsonObject> updateScaleUsers(String scaleUserIds, String mac);

    Observable<JsonObject> deleteByIds(String ids);

    Observable<JsonObject> updateBindStatus(String email, long bUserId, int status);

    Observable<JsonObject> userLoginByThirdParty(String email, String password, String account, int accountType);

    Observable<JsonObject> loginBySessionKey(String sessionKey);

    Observable<JsonObject> requestGoalData(RequestParams params);

    Observable<JsonObject> requestNoticesAfter(long lastId);

    Observable<JsonObject> updateNotificationFlag(int flag);

    Observable<JsonObject> bindMac(String scaleMac, String userId);

    /**
     * syncUsers below feeds this call, passing its two booleans by position into quick and
     * resetExtension.
     */
    Observable<JsonObject> login(RequestParams params, boolean quick, boolean resetExtension);

    Observable<JsonObject> requestNotices(long lastNoticeId, int limit);

    Observable<JsonObject> requestSettingsAll();

    Observable<JsonObject> requestBindScale(String scaleUsers);

    Observable<JsonObject> requestScaleByMac(String scaleMAC);

    Observable<JsonObject> requestUserForUserId(long userId);

    Observable<JsonObject> requestUserSync();

    Observable<JsonObject> logout();

    Observable<JsonObject> sendEmailCode(String email);

    Observable<JsonObject> updateScaleName(String scaleName, String internalModel, String mac);

    Observable<JsonObject> syncByIds(String ids);

    Observable<JsonObject> uploadToken(String token);

    Observable<JsonObject> updateEmail(String email, String extra, String id);

    Observable<JsonObject> authorizeByToken(String token);

    Observable<JsonObject> getUserInfoByIds(String ids);

    Observable<JsonObject> registerByThirdParty(String account, int accountType);

    Observable<JsonObject> unbindThirdParty(String thirdParty);

    Observable<JsonObject> uploadUserParams(RequestParams params);

    Observable<JsonObject> requestBrandInfo(String sessionKey, String brandName, String appId);

    // ---- called by UserRepositoryImpl: under another name in UserApiImpl where the call and its
    // parameters match; the rest have no implementation

    default Observable<JsonObject> getOptionalById(String macComp) {
        // macComp is passed through unchanged as the token; no check or conversion happens on the
        // way.
        return authorizeByToken(macComp);
    }

    default Observable<JsonObject> getSessionUser(String sessionKey) {
        // The session key goes through unchanged, so this and loginBySessionKey are one call under
        // two names.
        return loginBySessionKey(sessionKey);
    }

    default Observable<JsonObject> getUserByName(String name) {
        // Returns notImplemented's error Observable: calling the method never throws, and the
        // failure reaches only a subscriber's onError, so a caller that never subscribes never
        // notices.
        return notImplemented("getUserByName");
    }

    default Observable<JsonObject> saveUserGoal(UserGoalBean goal) {
        // Same bean, same call: a goal saved through this name and one synced through syncUserGoal
        // take one path.
        return syncUserGoal(goal);
    }

    default Observable<JsonObject> getAllUsers() {
        // Takes no arguments; the answer is whatever requestUserSync returns for the whole user
        // set.
        return requestUserSync();
    }

    default Observable<JsonObject> uploadUserWithTypeRemote(RequestParams params, int userType) {
        return notImplemented("uploadUserWithTypeRemote");
    }

    default Observable<JsonObject> uploadUserRemote(RequestParams params, int type) {
        return notImplemented("uploadUserRemote");
    }

    default Observable<JsonObject> fetchUserTokenRemote(String u1, String username, String password) {
        return notImplemented("fetchUserTokenRemote");
    }

    default Observable<JsonObject> getUserDetail(long id) {
        // getUserDetail goes to requestUserForUserId, while getUserById below goes to
        // requestUserById; both take the same long but reach different implemented calls.
        return requestUserForUserId(id);
    }

    default Observable<JsonObject> getUserStatus(long id, int status) {
        return notImplemented("getUserStatus");
    }

    default Observable<JsonObject> getUserById(long id) {
        return requestUserById(id);
    }

    default Observable<JsonObject> getUserList() {
        return notImplemented("getUserList");
    }

    default Observable<JsonObject> getUserInfo(String s, String token, String unicode) {
        return notImplemented("getUserInfo");
    }

    default Observable<JsonObject> verifyEmail(String mac, String user) {
        // Despite their names, mac is sent as the email and user as the verification code, by
        // position.
        return verifyEmailCode(mac, user);
    }

    default Observable<JsonObject> getUserByMacAndUser(String method, String methodUser) {
        // The arguments swap: requestScaleUser takes the user id first and the MAC second, so
        // getUserByMacAndUser(mac, user) becomes requestScaleUser(user, mac); keep the swap if
        // either signature changes.
        return requestScaleUser(methodUser, method);
    }

    default Observable<JsonObject> getUserByLogin(RequestParams params) {
        return requestLogInParams(params);
    }

    default Observable<JsonObject> getByIds(String userId) {
        // The single userId string is passed on as the ids list, so a caller wanting several users
        // must join them itself in the form getUserInfoByIds expects.
        return getUserInfoByIds(userId);
    }

    default Observable<JsonObject> setNotificationFlag(int flag) {
        return updateNotificationFlag(flag);
    }

    default Observable<JsonObject> getManageScaleUser(String mac) {
        // No forwarding to requestManageScaleUsers is possible, since that call answers a
        // ManageScaleUserBean rather than JsonObject.
        return notImplemented("getManageScaleUser");
    }

    default Observable<JsonObject> getByIndexExtension(String url) {
        return notImplemented("getByIndexExtension");
    }

    default Observable<JsonObject> getByOptionalIds(String ids) {
        return notImplemented("getByOptionalIds");
    }

    default Observable<JsonObject> getPrivacyPolicy(RequestParams params) {
        return notImplemented("getPrivacyPolicy");
    }

    default Observable<JsonObject> syncUsers(RequestParams params, boolean isMetric, boolean isRemote) {
        // The booleans map by position: isMetric becomes login's quick flag and isRemote its
        // resetExtension flag, so syncUsers(p, true, false) calls login(p, true, false).
        return login(params, isMetric, isRemote);
    }

    default Observable<JsonObject> getUsersByCategory(String phone) {
        return notImplemented("getUsersByCategory");
    }

    default Observable<JsonObject> getSettings() {
        return requestSettings();
    }

    default Observable<JsonObject> removeScaleUsers(String scaleUsers) {
        return requestRemoveScaleUsers(scaleUsers);
    }

    default Observable<JsonObject> verifyUser(String variate) {
        // The value is checked as a login account through checkLoginAccount, not through
        // checkLoginByEmail or checkLoginByOpenId.
        return checkLoginAccount(variate);
    }

    default Observable<JsonObject> updateStatusById(String token, int accountType) {
        return notImplemented("updateStatusById");
    }

    default Observable<JsonObject> updateUserProfile(RequestParams params) {
        return notImplemented("updateUserProfile");
    }

    default Observable<JsonObject> updateUserSettings(RequestParams params) {
        return notImplemented("updateUserSettings");
    }

    default Observable<JsonObject> getUserProfile() {
        return notImplemented("getUserProfile");
    }

    default Observable<JsonObject> getAccountInfo() {
        return notImplemented("getAccountInfo");
    }

    default Observable<JsonObject> getUserRecord(long id) {
        return notImplemented("getUserRecord");
    }

    default Observable<JsonObject> deleteUser(long id) {
        // The id becomes its decimal string as a one-element ids list, so deleteUser(42) calls
        // deleteByIds("42").
        return deleteByIds(String.valueOf(id));
    }

    default Observable<JsonObject> updateUserValue(String s, long id, int i) {
        // Positional mapping onto updateBindStatus: s is the email, id the bound user id and i the
        // status.
        return updateBindStatus(s, id, i);
    }

    default Observable<JsonObject> getUserBinding(String s, String s1) {
        return notImplemented("getUserBinding");
    }

    default Observable<JsonObject> getUsersByType(int type) {
        return notImplemented("getUsersByType");
    }

    default Observable<JsonObject> loginWithAccount(String s, String s1, String s2) {
        return notImplemented("loginWithAccount");
    }

    default Observable<JsonObject> loginWithCode(String s, String s1) {
        return notImplemented("loginWithCode");
    }

    default Observable<JsonObject> loginWithToken(String s, int i) {
        // Of the loginWith names, only loginWithAccountType below reaches an implemented call;
        // this one and the two above fail on subscribe.
        return notImplemented("loginWithToken");
    }

    default Observable<JsonObject> loginWithAccountType(String s, String s1, String s2, int i) {
        // Positional mapping onto userLoginByThirdParty: s is the email, s1 the password, s2 the
        // account and i the account type.
        return userLoginByThirdParty(s, s1, s2, i);
    }

    default Observable<JsonObject> updateBirthday(long id, Date date) {
        // Unlike updateGoalDate, which takes the same id and Date, this has no implementation and
        // fails on subscribe.
        return notImplemented("updateBirthday");
    }

    /** The error a call without an implementation gives its subscriber. */
    static Observable<JsonObject> notImplemented(String call) {
        // Observable.error defers the failure: each subscriber's onError receives an
        // UnsupportedOperationException whose message names the call, for example
        // UserApi.getUserByName has no implementation; nothing is thrown when the default method
        // itself runs.
        return Observable.error(new UnsupportedOperationException("UserApi." + call + " has no implementation"));
    }
}
