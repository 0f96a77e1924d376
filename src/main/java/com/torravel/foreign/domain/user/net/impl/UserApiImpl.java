/*
 * Turns user, account, notice, goal and scale operations into RxJava Observables over the shared
 * ApiClient. Each public method wraps a private helper in Observable.create, so nothing is sent
 * until subscription and every new subscription sends the request again. A helper builds a
 * RequestParams, calls get, post or put with a URL constant, emits the JsonObject reply and then
 * completes. Anything a helper throws is turned by Observable.create into onError. The apiClient
 * field is the only state the methods share. A few helpers handle a null reply: most of them
 * complete without a value, and requestLogin fails with LoginException.
 */
package com.torravel.foreign.domain.user.net.impl;

import android.util.Log;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiClient;
import com.torravel.foreign.domain.base.http.RequestParams;
import com.torravel.foreign.domain.base.http.util.JsonUtils;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean;
import com.torravel.foreign.domain.user.bean.UserGoalBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Date;

import javax.security.auth.login.LoginException;

import api.UserApi;
import helper.ParamsHelper;
import ixnoRia.StringUtils;

/**
 * The URL_* constants used unqualified below are not declared in this class, so they come through
 * the UserApi interface it implements.
 */
public class UserApiImpl implements UserApi {

    /**
     * Every request in the class goes through this client. It is assigned once in the constructor
     * and never reassigned.
     */
    ApiClient apiClient;

    /**
     * The caller supplies the client and owns it. Whatever base URL, session and headers it
     * applies are shared by every endpoint below.
     */
    public UserApiImpl(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<JsonObject> updateGoalDate(long id, Date date) {
        // The date is formatted when updateGoalDate is called, not when the Observable is
        // subscribed. A later subscription therefore still sends the text for the date given here.
        String dateText = DateUtils.formatDateYmd(date);
        // The lambda captures dateText and id. Each subscription issues a fresh PUT to
        // URL_USER_GOAL with those same values.
        return Observable.create(emitter -> requestUpdateGoalDate(dateText, id, emitter));
    }

    @Override
    public Observable<JsonObject> uploadScales(String scales) {
        // The scales argument is passed through unchanged as one string in the "scales" field. Any
        // list encoding must be done by the caller.
        return Observable.create(emitter -> requestUploadScales(scales, emitter));
    }

    @Override
    public Observable<JsonObject> checkLoginByEmail(String email) {
        return Observable.create(emitter -> requestUsersByEmail(email, emitter));
    }

    @Override
    public Observable<JsonObject> requestScaleUser(String userId, String scaleMac) {
        // The helper takes the MAC first and the user id second, the reverse of this method's
        // parameters.
        return Observable.create(emitter -> requestScaleUserByMacAndUser(scaleMac, userId, emitter));
    }

    @Override
    public Observable<JsonObject> bindThirdParty(String thirdParty, String openId) {
        return Observable.create(emitter -> requestBindThirdParty(thirdParty, openId, emitter));
    }

    @Override
    public Observable<JsonObject> syncUserGoal(UserGoalBean goal) {
        // Goal values are read from the bean only at subscription time. Changes made to goal
        // before subscribing are included in the request.
        return Observable.create(emitter -> requestSyncUserGoal(goal, emitter));
    }

    @Override
    public Observable<JsonObject> requestUserById(long id) {
        // Without the emitter argument, this call would resolve to the same-named private overload
        // below rather than to itself.
        return Observable.create(emitter -> requestUserById(id, emitter));
    }

    @Override
    public Observable<JsonObject> updateExtraParams(String key, String extra) {
        return Observable.create(emitter -> requestUpdateExtraParams(extra, emitter));
    }

    @Override
    public Observable<JsonObject> uploadAgreements(String agreements) {
        return Observable.create(emitter -> requestUploadAgreements(agreements, emitter));
    }

    @Override
    public Observable<JsonObject> saveEntry(RequestParams params, int type) {
        // A type of -1 selects the create-entry URL. Any other value selects the update URL.
        return Observable.create(emitter -> requestSaveEntry(type, params, emitter));
    }

    @Override
    public Observable<JsonObject> saveRecord(RequestParams params, int type) {
        // A type of -1 posts to URL_CREATE_RECORD. Every other value goes down the update branch
        // of requestSaveRecord.
        return Observable.create(emitter -> requestSaveRecord(type, params, emitter));
    }

    @Override
    public Observable<JsonObject> updateIndexExtension(int indexExtension) {
        return Observable.create(emitter -> requestUpdateIndexExtension(indexExtension, emitter));
    }

    @Override
    public Observable<JsonObject> requestRemoveScaleUsers(String scaleUsers) {
        // This public method and the private helper share a name. They are told apart only by the
        // extra emitter parameter.
        return Observable.create(emitter -> requestRemoveScaleUsers(scaleUsers, emitter));
    }

    @Override
    public Observable<JsonObject> checkLoginAccount(String login) {
        return Observable.create(emitter -> requestCheckLogin(login, emitter));
    }

    @Override
    public Observable<JsonObject> requestSessionTerminal(RequestParams params) {
        // The caller's params are posted as-is to URL_SESSION_TERMINAL. No fields are added here.
        return Observable.create(emitter -> requestSessionTerminal(params, emitter));
    }

    @Override
    public Observable<JsonObject> requestUserConfigs() {
        // The method reference works because the private requestUserConfigs(ObservableEmitter)
        // matches ObservableOnSubscribe's single method.
        return Observable.create(this::requestUserConfigs);
    }

    @Override
    public Observable<JsonObject> requestLogInParams(RequestParams params) {
        // A GET with caller-built params. The helper sends only what the caller put in.
        return Observable.create(emitter -> requestUserByParams(params, emitter));
    }

    @Override
    public Observable<JsonObject> verifyEmailCode(String email, String code) {
        // Delegates to the private three-argument overload, which POSTs email and code to
        // URL_VERIFY_EMAIL_CODE.
        return Observable.create(emitter -> verifyEmailCode(email, code, emitter));
    }

    @Override
    public Observable<JsonObject> requestRecordDomainChanges(long lastId) {
        // A lastId of 0 is treated as no cursor: the helper then sends the GET without a last_id
        // field.
        return Observable.create(emitter -> requestRecordDomainChanges(lastId, emitter));
    }

    @Override
    public Observable<JsonObject> register(String email, String extra, String areaCode) {
        // Arguments are reordered here: the helper expects extra first, then email and areaCode.
        return Observable.create(emitter -> requestRegister(extra, email, areaCode, emitter));
    }

    @Override
    public Observable<JsonObject> requestUserInfo(String id) {
        // A blank or null id is left out of the request entirely, not sent as an empty value.
        return Observable.create(emitter -> requestUserInfo(id, emitter));
    }

    @Override
    public Observable<ManageScaleUserBean> requestManageScaleUsers(String mac) {
        // This is the only method that emits a typed bean instead of a JsonObject. The helper
        // parses the reply with JsonUtils before emitting it.
        return Observable.create(emitter -> requestManageScaleUsers(mac, emitter));
    }

    @Override
    public Observable<JsonObject> checkLoginByOpenId(String thirdParty, String openId) {
        // The third-party name and open id are posted as third_party and third_openid to
        // URL_LOGIN_OPEN_ID.
        return Observable.create(emitter -> requestLoginOpenId(thirdParty, openId, emitter));
    }

    @Override
    public Observable<JsonObject> requestHasPassword() {
        return Observable.create(this::requestHasPassword);
    }

    @Override
    public Observable<JsonObject> updateStatus(String id, int status) {
        // The status is always sent. The id is added only when it is not blank.
        return Observable.create(emitter -> requestUpdateStatus(id, status, emitter));
    }

    @Override
    public Observable<JsonObject> quickLogin(RequestParams params) {
        // The caller's params go straight to URL_QUICK_LOGIN. Unlike login(params, true, ...), no
        // device_version is added.
        return Observable.create(emitter -> requestQuickLogin(params, emitter));
    }

    @Override
    public Observable<JsonObject> requestSettings() {
        return Observable.create(this::requestSettings);
    }

    @Override
    public Observable<JsonObject> updateScaleUsers(String scaleUserIds, String mac) {
        // The helper takes the MAC first, the reverse of this method's parameters.
        return Observable.create(emitter -> requestUpdateScaleUsers(mac, scaleUserIds, emitter));
    }

    @Override
    public Observable<JsonObject> deleteByIds(String ids) {
        // Sent as a PUT. A blank ids string sends the request with no ids field.
        return Observable.create(emitter -> requestDeleteByIds(ids, emitter));
    }

    @Override
    public Observable<JsonObject> updateBindStatus(String email, long bUserId, int status) {
        // Reordered for the helper, which expects bUserId, status and then email.
        return Observable.create(emitter -> requestUpdateBindStatus(bUserId, status, email, emitter));
    }

    @Override
    public Observable<JsonObject> userLoginByThirdParty(String email, String password, String account, int accountType) {
        // The int accountType picks which account field the helper fills. Values 1, 2 and 3 map to
        // the facebook, twitter and line account fields; any other value sends only email and
        // password.
        return Observable.create(emitter -> requestThirdPartyLogin(email, password, accountType, account, emitter));
    }

    @Override
    public Observable<JsonObject> loginBySessionKey(String sessionKey) {
        // Adds the stored device version to the request. A null reply completes the stream without
        // emitting a value.
        return Observable.create(emitter -> requestLoginBySessionKey(sessionKey, emitter));
    }

    @Override
    public Observable<JsonObject> requestGoalData(RequestParams params) {
        // A null reply from URL_GOAL_DATA completes the stream without a value instead of emitting
        // null.
        return Observable.create(emitter -> requestGoalData(params, emitter));
    }

    @Override
    public Observable<JsonObject> requestNoticesAfter(long lastId) {
        return Observable.create(emitter -> requestNoticesAfter(lastId, emitter));
    }

    @Override
    public Observable<JsonObject> updateNotificationFlag(int flag) {
        // The flag is sent under allow_notification_flag exactly as given. No range check is made.
        return Observable.create(emitter -> requestUpdateNotificationFlag(flag, emitter));
    }

    @Override
    public Observable<JsonObject> bindMac(String scaleMac, String userId) {
        return Observable.create(emitter -> requestBindMac(scaleMac, userId, emitter));
    }

    @Override
    public Observable<JsonObject> login(RequestParams params, boolean quick, boolean resetExtension) {
        // Both flags are booleans and the helper takes them as (resetExtension, quick), the
        // reverse of this method's order. Swapping them here would still compile but send the
        // wrong request.
        return Observable.create(emitter -> requestLogin(params, resetExtension, quick, emitter));
    }

    @Override
    public Observable<JsonObject> requestNotices(long lastNoticeId, int limit) {
        // A lastNoticeId of 0 leaves the cursor out. The limit is always sent, even when it is 0.
        return Observable.create(emitter -> requestNotices(lastNoticeId, limit, emitter));
    }

    @Override
    public Observable<JsonObject> requestSettingsAll() {
        return Observable.create(this::requestSettingsAll);
    }

    @Override
    public Observable<JsonObject> requestBindScale(String scaleUsers) {
        // The scaleUsers string is posted unchanged under scale_users to URL_BIND_SCALE.
        return Observable.create(emitter -> requestBindScale(scaleUsers, emitter));
    }

    @Override
    public Observable<JsonObject> requestScaleByMac(String scaleMAC) {
        return Observable.create(emitter -> requestScaleByMac(scaleMAC, emitter));
    }

    @Override
    public Observable<JsonObject> requestUserForUserId(long userId) {
        // Delegates to requestUserDetail, which sends the id with a PUT rather than a GET.
        return Observable.create(emitter -> requestUserDetail(userId, emitter));
    }

    @Override
    public Observable<JsonObject> requestUserSync() {
        // Posts an empty parameter set to URL_USER_SYNC, so only the client's own session data
        // identifies the user.
        return Observable.create(this::requestUserSync);
    }

    @Override
    public Observable<JsonObject> logout() {
        // Logout sends no parameters. The request relies entirely on what apiClient attaches
        // itself.
        return Observable.create(this::requestLogout);
    }

    @Override
    public Observable<JsonObject> sendEmailCode(String email) {
        return Observable.create(emitter -> requestSendEmailCode(email, emitter));
    }

    @Override
    public Observable<JsonObject> updateScaleName(String scaleName, String internalModel, String mac) {
        // All three values are posted even when null. The helper does no blank checks.
        return Observable.create(emitter -> requestUpdateScaleName(scaleName, internalModel, mac, emitter));
    }

    @Override
    public Observable<JsonObject> syncByIds(String ids) {
        // A blank ids string sends the POST to URL_SYNC_BY_IDS with no ids field.
        return Observable.create(emitter -> requestSyncByIds(ids, emitter));
    }

    @Override
    public Observable<JsonObject> uploadToken(String token) {
        return Observable.create(emitter -> requestUploadToken(token, emitter));
    }

    @Override
    public Observable<JsonObject> updateEmail(String email, String extra, String id) {
        // The helper takes email, id and then extra, so the last two arguments are swapped here.
        return Observable.create(emitter -> requestUpdateEmail(email, id, extra, emitter));
    }

    @Override
    public Observable<JsonObject> authorizeByToken(String token) {
        // Exchanges a token for a session by posting it as "token" to URL_SESSION_BY_TOKEN.
        return Observable.create(emitter -> requestSessionByToken(token, emitter));
    }

    @Override
    public Observable<JsonObject> getUserInfoByIds(String ids) {
        // Sent as a POST even though it reads data. The ids string is passed through unchanged.
        return Observable.create(emitter -> requestByIds(ids, emitter));
    }

    @Override
    public Observable<JsonObject> registerByThirdParty(String account, int accountType) {
        // The helper takes accountType first, the reverse of this method's order.
        return Observable.create(emitter -> requestRegisterByThirdParty(accountType, account, emitter));
    }

    @Override
    public Observable<JsonObject> unbindThirdParty(String thirdParty) {
        return Observable.create(emitter -> requestUnbindThirdParty(thirdParty, emitter));
    }

    @Override
    public Observable<JsonObject> uploadUserParams(RequestParams params) {
        // The caller's params are posted unchanged to URL_USER_PARAMS.
        return Observable.create(emitter -> requestUploadUserParams(params, emitter));
    }

    @Override
    public Observable<JsonObject> requestBrandInfo(String sessionKey, String brandName, String appId) {
        // The session key travels under terminal_user_session_key, the same field name used by
        // requestLoginBySessionKey.
        return Observable.create(emitter -> requestBrandInfo(sessionKey, brandName, appId, emitter));
    }

    /** E-mail (or phone) and password sign-in; the country goes as area_code. */
    @Override
    public Observable<JsonObject> loginWithAccount(String account, String password, String countryCode) {
        // The params are built inside the lambda, so each subscription starts from a new
        // RequestParams. requestLogin is called with resetExtension and quick both false: no
        // index_extension is added, the target is URL_LOGIN, and a null reply ends in
        // LoginException.
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putString("email", account);
            // The password is placed by ParamsHelper, not as a plain "password" field as in
            // requestThirdPartyLogin.
            ParamsHelper.putPassword(params, password, null);
            params.putString("area_code", countryCode);
            requestLogin(params, false, false, emitter);
        });
    }

    /** Forgot password: sends the account a code by e-mail (the reply is the envelope). */
    @Override
    public Observable<JsonObject> getUserByName(String email) {
        // Reuses the same helper as sendEmailCode, so the two public methods send identical
        // requests.
        return Observable.create(emitter -> requestSendEmailCode(email, emitter));
    }

    /** Forgot password: the new password for the account whose code was validated (id from validate_code). */
    @Override
    public Observable<JsonObject> fetchUserTokenRemote(String email, String password, String id) {
        // There is no null check on the reply here. It goes straight to onNext, unlike the
        // register and login helpers.
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putString("email", email);
            ParamsHelper.putPassword(params, password, null);
            params.putString("id", id);
            // The id passed in must be the one returned by the earlier code check. This method
            // does not fetch it itself.
            emitter.onNext(apiClient.post(URL_RESET_PASSWORD, params));
            emitter.onComplete();
        });
    }

    /**
     * The reply is emitted whatever it contains. Deciding whether the code matched is left to the
     * subscriber.
     */
    private void verifyEmailCode(String email, String code, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams familyService = new RequestParams();
        familyService.putString("email", email);
        familyService.putString("code", code);
        emitter.onNext(apiClient.post(URL_VERIFY_EMAIL_CODE, familyService));
        emitter.onComplete();
    }

    private void requestUserByParams(RequestParams params, ObservableEmitter<JsonObject> emitter) throws Exception {
        // Unlike most helpers, this one builds no params of its own. It issues a GET with exactly
        // what the caller supplied.
        emitter.onNext(apiClient.get(URL_USER_BY_PARAMS, params));
        emitter.onComplete();
    }

    private void requestByIds(String ids, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("ids", ids);
        emitter.onNext(apiClient.post(URL_BY_IDS, params));
        emitter.onComplete();
    }

    /**
     * The thirdParty int selects the account field. For example, 3 with accountId "abc" adds
     * line_account=abc. Values outside 1 to 3 fall to default and add nothing, so only email and
     * password are sent.
     */
    private void requestThirdPartyLogin(String email, String password, int thirdParty, String accountId, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("email", email);
        // The password is put as a plain field here, not through ParamsHelper.putPassword as in
        // loginWithAccount and fetchUserTokenRemote.
        params.putString("password", password);
        switch (thirdParty) {
            case 1:
                params.putString("facebook_account", accountId);
                break;
            case 2:
                params.putString("twitter_account", accountId);
                break;
            case 3:
                params.putString("line_account", accountId);
                break;
            default:
                break;
        }
        // The same POST is made whether or not an account field was added by the switch.
        emitter.onNext(apiClient.post(URL_THIRD_PARTY_LOGIN, params));
        emitter.onComplete();
    }

    private void requestUsersByEmail(String email, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("email", email);
        emitter.onNext(apiClient.get(URL_USERS_BY_EMAIL, params));
        emitter.onComplete();
    }

    /**
     * Identical fields to requestBindThirdParty. Only the target URL differs.
     */
    private void requestLoginOpenId(String thirdParty, String thirdOpenId, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("third_party", thirdParty);
        params.putString("third_openid", thirdOpenId);
        emitter.onNext(apiClient.post(URL_LOGIN_OPEN_ID, params));
        emitter.onComplete();
    }

    private void requestSettings(ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // An empty RequestParams is still passed, since the client's get takes one.
        emitter.onNext(apiClient.get(URL_SETTINGS, params));
        emitter.onComplete();
    }

    private void requestNoticesAfter(long lastId, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // A lastId of 0 is the "no cursor" value: for example, 0 sends a bare GET, while 57 sends
        // last_id=57.
        if (lastId != 0) {
            params.putLong("last_id", lastId);
        }
        emitter.onNext(apiClient.get(URL_NOTICES_AFTER, params));
        emitter.onComplete();
    }

    private void requestBindScale(String scaleUsers, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("scale_users", scaleUsers);
        emitter.onNext(apiClient.post(URL_BIND_SCALE, params));
        emitter.onComplete();
    }

    private void requestSessionByToken(String token, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams familyService = new RequestParams();
        familyService.putString("token", token);
        emitter.onNext(apiClient.post(URL_SESSION_BY_TOKEN, familyService));
        emitter.onComplete();
    }

    private void requestDeleteByIds(String ids, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams familyService = new RequestParams();
        // A blank ids value is dropped rather than sent empty. The PUT still goes out with no ids
        // field.
        if (StringUtils.isNotBlank(ids)) {
            familyService.putString("ids", ids);
        }
        emitter.onNext(apiClient.put(URL_DELETE_BY_IDS, familyService));
        emitter.onComplete();
    }

    private void requestScaleByMac(String scaleMAC, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams familyService = new RequestParams();
        familyService.putString("mac", scaleMAC);
        emitter.onNext(apiClient.get(URL_SCALE_BY_MAC, familyService));
        emitter.onComplete();
    }

    private void requestGoalData(RequestParams params, ObservableEmitter<JsonObject> emitter) throws Exception {
        // The reply is held in a local so a null reply can be skipped. Without the check, a null
        // onNext in RxJava 2 would turn into an error.
        JsonObject object = apiClient.post(URL_GOAL_DATA, params);
        if (object != null) {
            emitter.onNext(object);
        }
        emitter.onComplete();
    }

    private void requestUserDetail(long userId, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams familyService = new RequestParams();
        familyService.putLong("id", userId);
        // A single id lookup sent with PUT, not GET.
        emitter.onNext(apiClient.put(URL_USER_DETAIL, familyService));
        emitter.onComplete();
    }

    private void requestSaveEntry(int type, RequestParams params, ObservableEmitter<JsonObject> emitter) throws Exception {
        JsonObject object;
        // Only the exact value -1 chooses create. For example, type 0 or 5 both go to
        // URL_UPDATE_ENTRY.
        if (type == -1) {
            object = apiClient.post(URL_CREATE_ENTRY, params);
        } else {
            object = apiClient.post(URL_UPDATE_ENTRY, params);
        }
        // The reply is emitted without a null check.
        emitter.onNext(object);
        emitter.onComplete();
    }

    private void requestScaleUserByMacAndUser(String scaleMac, String userId, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("mac", scaleMac);
        params.putString("user_id", userId);
        emitter.onNext(apiClient.post(URL_SCALE_USER_BY_MAC_USER, params));
        emitter.onComplete();
    }

    /**
     * The same shape as requestSettings, but against URL_SETTINGS_ALL.
     */
    private void requestSettingsAll(ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        emitter.onNext(apiClient.get(URL_SETTINGS_ALL, params));
        emitter.onComplete();
    }

    private void requestUpdateEmail(String email, String id, String extra, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("email", email);
        params.putString("id", id);
        // ParamsHelper copies the extra string into params after email and id are set. The null
        // third argument is passed unchanged.
        ParamsHelper.fillExtraParams(params, extra, null);
        emitter.onNext(apiClient.put(URL_UPDATE_EMAIL, params));
        emitter.onComplete();
    }

    /**
     * Shared by sendEmailCode and getUserByName, so both send email to URL_SEND_EMAIL_CODE.
     */
    private void requestSendEmailCode(String email, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("email", email);
        emitter.onNext(apiClient.post(URL_SEND_EMAIL_CODE, params));
        emitter.onComplete();
    }

    private void requestManageScaleUsers(String mac, ObservableEmitter<ManageScaleUserBean> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("mac", mac);
        JsonObject object = apiClient.get(URL_MANAGE_SCALE_USERS, params);
        // The JSON reply is converted to ManageScaleUserBean through the JsonUtils singleton
        // before being emitted. Subscribers never see the raw JsonObject.
        emitter.onNext(JsonUtils.INSTANCE.fromJson(object, ManageScaleUserBean.class));
        emitter.onComplete();
    }

    private void requestBrandInfo(String sessionKey, String brandName, String appId, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("terminal_user_session_key", sessionKey);
        params.putString("brand_name", brandName);
        params.putString("app_id", appId);
        // All three values are sent as query parameters of a GET to URL_BRAND_INFO.
        emitter.onNext(apiClient.get(URL_BRAND_INFO, params));
        emitter.onComplete();
    }

    private void requestRecordDomainChanges(long lastId, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // Like requestNoticesAfter, a lastId of 0 omits last_id and any other value is sent as is.
        if (lastId != 0) {
            params.putLong("last_id", lastId);
        }
        emitter.onNext(apiClient.get(URL_RECORD_CHANGES, params));
        emitter.onComplete();
    }

    private void requestLogout(ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // An empty body is posted. The session being ended is whatever apiClient carries.
        emitter.onNext(apiClient.post(URL_LOGOUT, params));
        emitter.onComplete();
    }

    private void requestHasPassword(ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        emitter.onNext(apiClient.get(URL_HAS_PASSWORD, params));
        emitter.onComplete();
    }

    private void requestUserInfo(String id, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // When id is blank the GET goes out with no id at all.
        if (StringUtils.isNotBlank(id)) {
            params.putString("id", id);
        }
        emitter.onNext(apiClient.get(URL_USER_INFO, params));
        emitter.onComplete();
    }

    private void requestNotices(long lastNoticeId, int limit, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // The cursor is sent under last_notice_id and omitted for 0. The limit is added
        // unconditionally afterwards, so a limit of 0 is still sent.
        if (lastNoticeId != 0) {
            params.putLong("last_notice_id", lastNoticeId);
        }
        params.putInt("limit", limit);
        emitter.onNext(apiClient.get(URL_NOTICES, params));
        emitter.onComplete();
    }

    private void requestUserById(long id, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // The long id is sent as is, with no check for 0 or negative values.
        params.putLong("id", id);
        emitter.onNext(apiClient.get(URL_USER_BY_ID, params));
        emitter.onComplete();
    }

    private void requestCheckLogin(String login, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("login", login);
        // The login string is sent as a GET query field with no blank check.
        emitter.onNext(apiClient.get(URL_CHECK_LOGIN, params));
        emitter.onComplete();
    }

    private void requestUpdateStatus(String id, int status, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // The id is optional but status is always sent. For example, a blank id with status 2
        // sends only status=2.
        if (StringUtils.isNotBlank(id)) {
            params.putString("id", id);
        }
        params.putInt("status", status);
        emitter.onNext(apiClient.post(URL_UPDATE_STATUS, params));
        emitter.onComplete();
    }

    private void requestUserConfigs(ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // The configs request carries no fields of its own.
        emitter.onNext(apiClient.get(URL_USER_CONFIGS, params));
        emitter.onComplete();
    }

    private void requestRegister(String extra, String email, String areaCode, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // Extra fields are applied first. Email, area_code and version are then put by name.
        ParamsHelper.fillExtraParams(params, extra, null);
        params.putString("email", email);
        params.putString("area_code", areaCode);
        // The version comes from ConfigStore under device_info_version, with "0" given as the
        // default. requestLogin reads the same key but sends it as device_version.
        params.putString("version", ConfigStore.INSTANCE.getString("device_info_version", "0", 0L));
        JsonObject object = apiClient.post(URL_REGISTER, params);
        // A null reply completes the stream without a value, so subscribers must handle an empty
        // completion.
        if (object != null) {
            emitter.onNext(object);
        }
        emitter.onComplete();
    }

    private void requestUpdateScaleUsers(String mac, String scaleUserIds, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("mac", mac);
        params.putString("scale_user_ids", scaleUserIds);
        // The MAC and id list are posted as given. Formatting of scaleUserIds is up to the caller.
        emitter.onNext(apiClient.post(URL_UPDATE_SCALE_USERS, params));
        emitter.onComplete();
    }

    private void requestLoginBySessionKey(String sessionKey, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("terminal_user_session_key", sessionKey);
        // The same stored version as in registration, sent under "version".
        params.putString("version", ConfigStore.INSTANCE.getString("device_info_version", "0", 0L));
        JsonObject object = apiClient.post(URL_SESSION_LOGIN, params);
        // A null reply ends the stream empty rather than with an error.
        if (object != null) {
            emitter.onNext(object);
        }
        emitter.onComplete();
    }

    private void requestUpdateExtraParams(String extra, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // Only the fields ParamsHelper writes from extra are sent, with a PUT to URL_UPDATE_EXTRA.
        ParamsHelper.fillExtraParams(params, extra, null);
        emitter.onNext(apiClient.put(URL_UPDATE_EXTRA, params));
        emitter.onComplete();
    }

    private void requestUpdateNotificationFlag(int flag, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // The int is sent as given. No values are enforced here.
        params.putInt("allow_notification_flag", flag);
        emitter.onNext(apiClient.post(URL_NOTIFICATION_FLAG, params));
        emitter.onComplete();
    }

    private void requestBindThirdParty(String thirdParty, String thirdOpenId, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("third_party", thirdParty);
        params.putString("third_openid", thirdOpenId);
        // It differs from requestLoginOpenId only in posting to URL_BIND_THIRD_PARTY.
        emitter.onNext(apiClient.post(URL_BIND_THIRD_PARTY, params));
        emitter.onComplete();
    }

    private void requestSyncUserGoal(UserGoalBean goal, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // Four bean values are sent as decimals and two as ints, with a PUT to URL_USER_GOAL. This
        // is the same endpoint requestUpdateGoalDate uses for only weight_goal_date and id.
        params.putLong("id", goal.timestamp);
        params.putDecimal("weight_goal", goal.weightGoal);
        params.putDecimal("bodyfat_goal", goal.fatGoal);
        params.putDecimal("initial_weight", goal.waterGoal);
        params.putDecimal("initial_bodyfat", goal.muscleGoal);
        params.putInt("reach_goal_weight_flag", goal.type);
        params.putInt("reach_goal_bodyfat_flag", goal.level);
        emitter.onNext(apiClient.put(URL_USER_GOAL, params));
        emitter.onComplete();
    }

    private void requestSyncByIds(String ids, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // A blank ids string sends the POST with no ids field.
        if (StringUtils.isNotBlank(ids)) {
            params.putString("ids", ids);
        }
        emitter.onNext(apiClient.post(URL_SYNC_BY_IDS, params));
        emitter.onComplete();
    }

    private void requestUploadAgreements(String agreements, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // The agreements string is posted unchanged.
        params.putString("agreements", agreements);
        emitter.onNext(apiClient.post(URL_AGREEMENTS, params));
        emitter.onComplete();
    }

    private void requestBindMac(String scaleMac, String userId, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("mac", scaleMac);
        params.putString("user_id", userId);
        // Same fields as requestScaleUserByMacAndUser, posted to URL_BIND_MAC instead.
        emitter.onNext(apiClient.post(URL_BIND_MAC, params));
        emitter.onComplete();
    }

    private void requestQuickLogin(RequestParams params, ObservableEmitter<JsonObject> emitter) throws Exception {
        // The caller's params are posted untouched. Compare requestLogin's quick path, which adds
        // device_version before using the same URL.
        emitter.onNext(apiClient.post(URL_QUICK_LOGIN, params));
        emitter.onComplete();
    }

    private void requestUploadToken(String token, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("token", token);
        // Sent under "token", to URL_UPLOAD_TOKEN.
        emitter.onNext(apiClient.post(URL_UPLOAD_TOKEN, params));
        emitter.onComplete();
    }

    private void requestUnbindThirdParty(String thirdParty, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("third_party", thirdParty);
        // Only the third-party name is sent. The account to unbind is left to the client's
        // session.
        emitter.onNext(apiClient.post(URL_UNBIND_THIRD_PARTY, params));
        emitter.onComplete();
    }

    private void requestUpdateIndexExtension(int indexExtension, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putInt("index_extension", indexExtension);
        // A null reply is skipped so the stream completes empty instead of failing on a null
        // onNext.
        JsonObject object = apiClient.post(URL_INDEX_EXTENSION, params);
        if (object != null) {
            emitter.onNext(object);
        }
        emitter.onComplete();
    }

    private void requestUploadScales(String scales, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("scales", scales);
        // One string field "scales", posted as given.
        emitter.onNext(apiClient.post(URL_SCALES, params));
        emitter.onComplete();
    }

    private void requestSaveRecord(int type, RequestParams params, ObservableEmitter<JsonObject> emitter) throws Exception {
        JsonObject object;
        // Only -1 selects URL_CREATE_RECORD. Every other type takes the branch below, which logs
        // the URL and params at debug level before posting to the URL held in url.
        if (type == -1) {
            object = apiClient.post(URL_CREATE_RECORD, params);
        } else {
            String url = URL_UPDATE_ENTRY;
            Log.d("post", "url: " + url + ", params: " + params);
            object = apiClient.post(url, params);
        }
        // The reply is emitted without a null check on either branch.
        emitter.onNext(object);
        emitter.onComplete();
    }

    private void requestRemoveScaleUsers(String scaleUsers, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        params.putString("scale_users", scaleUsers);
        // Same field as requestBindScale, posted to URL_REMOVE_SCALE_USERS instead.
        emitter.onNext(apiClient.post(URL_REMOVE_SCALE_USERS, params));
        emitter.onComplete();
    }

    private void requestRegisterByThirdParty(int accountType, String account, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // Same 1, 2 and 3 mapping as requestThirdPartyLogin. Any other accountType sends no
        // account field, only the version.
        switch (accountType) {
            case 1:
                params.putString("facebook_account", account);
                break;
            case 2:
                params.putString("twitter_account", account);
                break;
            case 3:
                params.putString("line_account", account);
                break;
            default:
                break;
        }
        params.putString("version", ConfigStore.INSTANCE.getString("device_info_version", "0", 0L));
        // Shares URL_REGISTER with requestRegister but sends no email, area_code or extra fields.
        JsonObject object = apiClient.post(URL_REGISTER, params);
        if (object != null) {
            emitter.onNext(object);
        }
        emitter.onComplete();
    }

    private void requestUserSync(ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // An empty POST to URL_USER_SYNC.
        emitter.onNext(apiClient.post(URL_USER_SYNC, params));
        emitter.onComplete();
    }

    private void requestUpdateGoalDate(String dateText, long id, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // Only the date and id are sent. The other goal fields are left to requestSyncUserGoal,
        // which uses the same PUT endpoint.
        params.putString("weight_goal_date", dateText);
        params.putLong("id", id);
        emitter.onNext(apiClient.put(URL_USER_GOAL, params));
        emitter.onComplete();
    }

    private void requestLogin(RequestParams params, boolean resetExtension, boolean quick, ObservableEmitter<JsonObject> emitter) throws Exception {
        // This writes into the caller's RequestParams object, so the caller's instance is changed
        // in place. The same stored version appears elsewhere under "version"; here the key is
        // device_version.
        params.putString("device_version", ConfigStore.INSTANCE.getString("device_info_version", "0", 0L));
        // Only when resetExtension is true is index_extension set to 0. Otherwise any value the
        // caller put is kept.
        if (resetExtension) {
            params.putInt("index_extension", 0);
        }
        JsonObject object;
        // quick picks URL_QUICK_LOGIN and otherwise URL_LOGIN. For example, loginWithAccount
        // passes false and so always reaches URL_LOGIN.
        if (quick) {
            object = apiClient.post(URL_QUICK_LOGIN, params);
        } else {
            object = apiClient.post(URL_LOGIN, params);
        }
        // Unlike the other null-guarding helpers, a null reply here fails the stream with
        // LoginException. onComplete is reached only on success.
        if (object != null) {
            emitter.onNext(object);
            emitter.onComplete();
        } else {
            emitter.onError(new LoginException());
        }
    }

    private void requestSessionTerminal(RequestParams params, ObservableEmitter<JsonObject> emitter) throws Exception {
        // The caller's params are posted unchanged to URL_SESSION_TERMINAL.
        emitter.onNext(apiClient.post(URL_SESSION_TERMINAL, params));
        emitter.onComplete();
    }

    private void requestUpdateBindStatus(long bUserId, int status, String email, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // The id is sent as b_user_id next to status and email. None of them is checked before
        // posting.
        params.putLong("b_user_id", bUserId);
        params.putInt("status", status);
        params.putString("email", email);
        emitter.onNext(apiClient.post(URL_BIND_STATUS, params));
        emitter.onComplete();
    }

    private void requestUpdateScaleName(String scaleName, String internalModel, String mac, ObservableEmitter<JsonObject> emitter) throws Exception {
        RequestParams params = new RequestParams();
        // All three values are posted even if null or blank.
        params.putString("scale_name", scaleName);
        params.putString("internal_model", internalModel);
        params.putString("mac", mac);
        emitter.onNext(apiClient.post(URL_SCALE_NAME, params));
        emitter.onComplete();
    }

    private void requestUploadUserParams(RequestParams params, ObservableEmitter<JsonObject> emitter) throws Exception {
        // The caller builds every field. This helper adds nothing.
        emitter.onNext(apiClient.post(URL_USER_PARAMS, params));
        emitter.onComplete();
    }

    /** Registers this device's push (FCM) token for the signed-in user. */
    public Observable<JsonObject> registerFcmToken(String token) {
        // The URL is built by joining ApiConfig.baseUrl and the path when the lambda runs. A
        // baseUrl changed before subscription is therefore picked up.
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putString("fcm_token", token);
            emitter.onNext(apiClient.post(com.torravel.foreign.domain.base.http.ApiConfig.baseUrl + "fcm_tokens/create_fcm_token", params));
            emitter.onComplete();
        });
    }

    /** Removes this device's push (FCM) token from the backend. */
    public Observable<JsonObject> deleteFcmToken(String token) {
        // Same body shape as registerFcmToken, differing only in the delete path appended to
        // baseUrl.
        return Observable.create(emitter -> {
            RequestParams params = new RequestParams();
            params.putString("fcm_token", token);
            emitter.onNext(apiClient.post(com.torravel.foreign.domain.base.http.ApiConfig.baseUrl + "fcm_tokens/delete_fcm_token", params));
            emitter.onComplete();
        });
    }
}
