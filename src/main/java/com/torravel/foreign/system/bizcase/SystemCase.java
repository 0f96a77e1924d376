/*
 * Gathers system-level queries for the business layer and returns each as an Observable. Most
 * methods forward their arguments to a network client built on the shared ApiClient instance,
 * while two read from a local repository instead. Every result passes through the inherited wrap
 * before it is returned. The class keeps no state beyond these two sources, so its methods can be
 * called in any order.
 */
package com.torravel.foreign.system.bizcase;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.bizcase.BaseCase;
import com.torravel.foreign.domain.system.net.impl.SystemApiImpl;

import io.reactivex.Observable;

public class SystemCase extends BaseCase {
    /**
     * Repository source, used only by fetchByType and fetchByIndex.
     */
    com.torravel.foreign.domain.system.repository.SystemRepository systemRepository = new com.torravel.foreign.domain.system.repository.SystemRepository();
    /**
     * Network source bound to the ApiClient singleton when the case is created; every other method
     * delegates here.
     */
    SystemApiImpl systemNet = new SystemApiImpl(com.torravel.foreign.domain.base.http.ApiClient.getInstance());
    public Observable fetchByCode(String code) {
        return wrap(systemNet.fetchByCode(code));
    }

    public Observable fetchByIds(String userId, String shareCodeID, String shareID) {
        return wrap(systemNet.fetchByIds(userId, shareCodeID, shareID));
    }

    public Observable fetchByTime(long timestamp, String token, String accountID, String macID) {
        return wrap(systemNet.fetchByTime(timestamp, token, accountID, macID));
    }

    public Observable fetchByKey(String showID) {
        return wrap(systemNet.fetchByKey(showID));
    }

    public Observable fetchPair(String deviceId, String opByPhoneTag) {
        return wrap(systemNet.fetchPair(deviceId, opByPhoneTag));
    }

    public Observable fetchByPhone(String phone) {
        return wrap(systemNet.fetchByPhone(phone));
    }

    public Observable fetchByAccount(String keyword) {
        return wrap(systemNet.fetchByAccount(keyword));
    }

    public Observable checkAccount(String account, String extraKey, String extraValue) {
        return wrap(systemNet.checkAccount(account, extraKey, extraValue));
    }

    public Observable fetchByToken(String numberAccount) {
        return wrap(systemNet.fetchByToken(numberAccount));
    }

    public Observable fetchByName(String keyword) {
        return wrap(systemNet.fetchByName(keyword));
    }

    public Observable saveWithParams(com.torravel.foreign.domain.base.http.RequestParams params, String token, String cardKey, String accountId) {
        return wrap(systemNet.saveWithParams(params, token, cardKey, accountId));
    }

    public Observable updateWithParams(com.torravel.foreign.domain.base.http.RequestParams params, String token, String cardKey, String accountId,String deviceId) {
        // The network call takes params last, so this method moves it from first place to the end
        // of the argument list.
        return wrap(systemNet.updateWithParams(token, cardKey, accountId,deviceId, params));
    }

    public Observable fetchWithParams(com.torravel.foreign.domain.base.http.RequestParams params, String token, String userCardKey, String userMemberKey) {
        return wrap(systemNet.fetchWithParams(params, token, userCardKey, userMemberKey));
    }

    /**
     * The only method here with a typed result, declaring JsonObject as its element type.
     */
    public Observable<JsonObject> submitRecord(String deviID, String uploadTimestamp, String token, String phone, String macID, int type, String modeName, String fingerData) {
        return wrap(systemNet.submitRecord(deviID, uploadTimestamp, token, phone, macID, type, modeName, fingerData));
    }

    public Observable sendCode(String token, String checkType, String registKeyID, int scene, String type) {
        // Type and scene are passed to the network call in the reverse order of this method's own
        // parameters.
        return wrap(systemNet.sendCode(token, checkType, registKeyID, type, scene));
    }

    public Observable fetchByType(int type) {
        return wrap(systemRepository.fetchByType(type));
    }

    public Observable fetchByIndex(int index) {
        return wrap(systemRepository.fetchByIndex(index));
    }

}
