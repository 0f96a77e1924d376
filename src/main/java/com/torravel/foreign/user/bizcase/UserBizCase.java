/*
 * Turns user-account operations into Observables built from user-repository calls and passed
 * through the inherited execute: profile sync, phone change, delete, save, login, password and
 * language. A consumer shared by several methods reads the "device_binds_ary" array from a
 * response and replaces the locally stored bound devices for the currently loaded user. Sync,
 * phone change and save also push the locally stored language tag to the server once their stream
 * completes. syncUser assembles the profile request body field by field and picks the
 * social-account field from the account type.
 */
package com.torravel.foreign.user.bizcase;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseObserver;
import com.torravel.foreign.domain.base.bizcase.BaseBizCase;
import com.torravel.foreign.domain.base.http.RequestParams;
import com.torravel.foreign.domain.measure.repository.DeviceRepository;

import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.store.LanguageStore;
import com.torravel.foreign.user.utils.ImageLoader;
import com.torravel.health.base.BaseResponse;

import io.reactivex.Observable;

import functions.ResultConsumer;

import ixnoRia.StringUtils;

import logging.Logger;

import region.RegionHelper;

public class UserBizCase extends BaseBizCase {
    UserRepositoryImpl userRepository = new UserRepositoryImpl();
    DeviceRepository scaleDeviceRepository = new DeviceRepository();
    /**
     * handleDeviceBinds writes bound devices through this repository.
     */
    DeviceRepository deviceRepository = new DeviceRepository();

    /**
     * Built once in the constructor and reused by changePhone, deleteUser, saveUser and
     * parseOpenFlag, so each response they see goes through handleDeviceBinds.
     */
    private ResultConsumer<JsonObject> deviceBindConsumer;

    public UserBizCase() {
        deviceBindConsumer = response -> {
            handleDeviceBinds(response);
        };
    }

    /**
     * Stored devices are replaced only when the array is present, not JSON null, and non-empty. A
     * missing or empty array leaves them untouched. The owner is whatever user UserManager loads
     * at the moment the response arrives.
     */
    private void handleDeviceBinds(JsonObject data) throws Exception {
        JsonElement bindsElement = data.get("device_binds_ary");
        JsonArray deviceBindsArray = bindsElement != null && !bindsElement.isJsonNull()
                ? bindsElement.getAsJsonArray() : null;
        if (deviceBindsArray != null && deviceBindsArray.size() > 0) {
            // Lưu các thiết bị đã liên kết vào DB cho user hiện tại
            deviceRepository.replaceDevices(deviceBindsArray, com.torravel.foreign.user.model.UserManager.loadUser().serverId);
        }
    }

    /**
     * A missing "open_flag" counts as 0. Any value other than -1, including that default, also
     * stores device binds from the same response. So open_flag 1 saves binds and returns 1, while
     * -1 skips them and returns -1.
     */
    private Integer parseOpenFlag(JsonObject data) throws Exception {
        int openFlag = data.has("open_flag") ? data.get("open_flag").getAsInt() : 0;
        if (openFlag != -1) {
                deviceBindConsumer.accept(data);
        }
        return openFlag;
    }

    /**
     * Account type 1, 2 or 3 adds the Facebook, Twitter or Line account respectively, and 0 adds
     * sell_flag instead. Avatar, email, third_party and third_openid are sent only when non-blank,
     * and every other field is put even when empty.
     */
    public Observable<JsonObject> syncUser(
            UserModel userModel,
            String userServerIdStr,
            int accountType,
            String userStatusStr,
            String deviceTypeStr,
            String extraInfoStr,
            boolean isSyncRequired
    ) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(userModel.avatar)) {
            params.put("avatar", userModel.avatar);
        }
        params.put("gender", userModel.gender);

        switch (accountType) {
            case 1:
                params.put("facebook_account", userModel.facebookAccount);
                break;
            case 2:
                params.put("twitter_account", userModel.twitterAccount);
                break;
            case 3:
                params.put("line_account", userModel.lineAccount);
                break;
            default:
                break;
        }

        if (StringUtils.isNotBlank(userModel.email)) {
            params.put("email", userModel.email);
        }
        if (StringUtils.isNotBlank(userServerIdStr)) {
            // Runs only for a non-blank userServerIdStr, which is handed to RegionHelper together
            // with the params.
            RegionHelper.putAreaCode(params, userServerIdStr, null);
        }
        if (StringUtils.isNotBlank(userStatusStr)) {
            // userStatusStr is sent under third_party and deviceTypeStr under third_openid, each
            // only when non-blank.
            params.put("third_party", userStatusStr);
        }
        if (StringUtils.isNotBlank(deviceTypeStr)) {
            params.put("third_openid", deviceTypeStr);
        }
        if (accountType == 0) {
            params.put("sell_flag", userModel.sellFlag);
        }

        params.put("account_name", userModel.accountName);
        // The birthday is formatted by DateUtils before sending; the log line below formats it a
        // second time just for output.
        params.put("birthday", DateUtils.formatBirthday(userModel.birthday));
        Logger.info("LoginCase", "birthday是:  " + DateUtils.formatBirthday(userModel.birthday));
        params.put("waistline", userModel.waistline);
        params.put("hip", userModel.hip);
        params.put("height", userModel.height);
        params.put("height_unit", userModel.heightUnit);
        params.put("weight_unit", userModel.weightUnit);
        params.put("area_code", extraInfoStr);
        params.put("person_type", userModel.personType);
        params.put("phone", userModel.phoneNumber);
        params.put("region_code", userModel.regionCode);
        params.put("person_body_shape", userModel.personBodyShape);
        params.put("person_goal", userModel.personGoal);

        // The second argument is true for any nonzero account type, so a value of 4 still counts
        // as a social login even though no account field was added. saveLanguageSetting runs only
        // on successful completion, not on error.
        return execute(userRepository.requestUserSync(
                        params,
                        accountType != 0,
                        isSyncRequired
                ))
                .doOnComplete(this::saveLanguageSetting);
    }

    public Observable<JsonObject> changePhone(String regionCode, String phoneNumber) {
        // Each response updates device binds before reaching the subscriber. If handleDeviceBinds
        // throws, RxJava turns that into onError, and the language is then not saved.
        return execute(userRepository.requestUserPhone(regionCode, phoneNumber))
                .doOnNext(deviceBindConsumer)
                .doOnComplete(this::saveLanguageSetting);
    }

    public Observable<Integer> fetchUserType(String str, int i) {
        // Emits the open flag instead of the JSON; storing device binds happens as a side effect
        // of the mapping unless the flag is -1.
        return execute(userRepository.requestUserType(str, i))
                .map(this::parseOpenFlag);
    }

    public Observable<JsonObject> deleteUser(String userId) {
        // Updates device binds from each response but, unlike save and phone change, does not push
        // the language.
        return execute(userRepository.requestUserDelete(userId))
                .doOnNext(deviceBindConsumer);
    }

    public Observable<JsonObject> saveUser(String userId, String userLatestWeightJsonObj, String userProfile) {
        // Same tap-then-complete chain as changePhone: device binds are stored per response, then
        // the language is saved on completion.
        return execute(userRepository.requestUserSave(userId, userLatestWeightJsonObj, userProfile))
                .doOnNext(deviceBindConsumer)
                .doOnComplete(this::saveLanguageSetting);
    }

    public Observable<JsonObject> registerUser(RequestParams params) {
        return execute(userRepository.requestUserRegister(params));
    }

    public Observable<JsonObject> updateUser(String param) {
        return execute(userRepository.requestUserUpdate(param));
    }

    public Observable<JsonObject> logoutUser(RequestParams params) {
        return execute(userRepository.requestUserLogout(params));
    }

    public Observable getUserById(int userId) {
        return execute(userRepository.requestUserById(userId));
    }

    public Observable<JsonObject> saveUserSettings(RequestParams params) {
        return execute(userRepository.requestUserSettings(params));
    }



    public Observable<JsonObject> checkUser(String countryCode, String accountToken) {
        return execute(userRepository
                .requestUserCheck(countryCode, accountToken));
    }

    public Observable<JsonObject> fetchAvatar (String account) {
        return execute(userRepository
                .requestUserAvatar(account));
    }

    public Observable<JsonObject> fetchLastMeasure(String updateTime) {
        return execute(userRepository.requestUserLastMeasure(updateTime));
    }

    public Observable<JsonObject> updatePassword(String countryCode, String identifier, String password, int userType) {
        return execute(userRepository.requestUserPasswordUpdate(countryCode, identifier, password, userType));
    }


    public Observable fetchCurrentUser() {
        return execute(userRepository.requestCurrentUser());
    }

    public Observable bindThirdParty(String openId, String token, String type) {
        return execute(userRepository.fetchUserToken(openId, token, type));
    }

    public Observable<JsonObject> loginByPassword(String account, String password, String countryCode) {
        return execute(userRepository.loginWithAccount(account, password, countryCode));
    }

    public Observable<JsonObject> loginByToken(String token) {
        // The second argument to loginWithToken is fixed at 0 here, so callers cannot choose it.
        return execute(userRepository.loginWithToken(token, 0));
    }

    public Observable getUserByToken(String token) {
        return execute(userRepository.requestUserByName(token));
    }

    /** Sets the user's "operated" flag on the server. */
    public Observable<JsonObject> updateOperation(int operation) {
        RequestParams params = new RequestParams();
        params.putInt("operation", operation);
        // fromCallable defers the POST until subscription, and each subscription sends it again.
        // Unlike the other methods this one bypasses the repository and builds the URL from
        // ApiConfig.userUrl.
        return execute(Observable.fromCallable(() -> com.torravel.foreign.domain.base.http.ApiClient.getInstance()
                .post(com.torravel.foreign.domain.base.http.ApiConfig.userUrl + "users/update_operation.json", params)));
    }

    public Observable<JsonObject> fetchLanguageList() {
        return execute(userRepository.requestUserConfig());
    }

    public Observable verifyUser(String data, String flag) {
        return execute(userRepository.requestUserVerify(data, flag));
    }

    public void saveLanguageSetting() {
        // Reads the stored tag with an empty string as the default, so a user who never chose a
        // language sends "".
        String languageTag = ConfigStore.INSTANCE.getString("sp_key_language", "", 0L);
        // Subscribes immediately and returns nothing, so callers cannot wait on or react to the
        // result; failures are only logged.
        LanguageStore.INSTANCE.saveLanguage(languageTag)
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Keeps the base observer's error handling before adding the log line.
                        super.onError(throwable);
                        Logger.logError("he", "初次登陆设置语言,网络不好,语言未保存到服务器");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        Logger.info("he", "初次登陆设置语言,成功保存语言到服务器");
                    }
                });
    }
}
