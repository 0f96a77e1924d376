/*
 * Gives user-list operations: server requests for all users, one user's info or devices, a sync
 * and a count, each wrapped through the inherited execute. Local lookups fetch repository entities
 * and convert them to UserModel lists with the mapper. fetchUsersByType wraps one such local query
 * in an Observable that emits a single list and then completes. The other local lookups run
 * synchronously when called.
 */
package com.torravel.foreign.user.bizcase;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.bizcase.BaseBizCase;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.user.model.UserModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import mapper.UserModelMapper;

public class UserListBizCase extends BaseBizCase {

    UserRepositoryImpl userRepository = new UserRepositoryImpl();

    UserModelMapper userModelConverter = new UserModelMapper();

    /**
     * Phát ra danh sách người dùng lấy từ repository theo cờ isDefaultType, rồi kết thúc.
     */
    private void emitUsersByType(final boolean isDefaultType, ObservableEmitter<List<UserModel>> emitter) throws Exception {
        // If the repository or mapper throws, Observable.create routes the exception to onError,
        // so neither onNext nor onComplete is emitted.
        List<UserModel> userModels = userModelConverter.toUserModels(userRepository.getUsers(isDefaultType));
        emitter.onNext(userModels);
        emitter.onComplete();
    }

    public Observable<JsonObject> fetchAllUsers() {
        return execute(userRepository.requestAllUsers());
    }

    public Observable<JsonObject> fetchUserInfo(long userServerId) {
        return execute(userRepository.requestUserInfo(userServerId));
    }

    public Observable<JsonObject> fetchUserDevices(long userServerId) {
        return execute(userRepository.requestUserDevices(userServerId));
    }

    public List<UserModel> getNonOwnerUserList() {
        // Runs synchronously on the calling thread with no execute wrapping.
        List<UserModel> models = userModelConverter.toUserModels(userRepository.getNonOwnerUsers());
        return models;
    }

    public Observable<JsonObject> syncUsers() {
        return execute(userRepository.syncUsersFromServer());
    }

    public Observable<List<UserModel>> fetchUsersByType(boolean isDefaultType) {
        // The local query runs only when subscribed, once for each subscriber.
        return execute(Observable.create(emitter -> emitUsersByType(isDefaultType, emitter)));
    }

    public List<UserModel> getUsersByServerIds(List<Long> serverIds) {
        // Results come from the local repository lookup by server id, converted to models
        // synchronously.
        return userModelConverter.toUserModels(userRepository.findUsersByServerIds(serverIds));
    }

    public Observable<JsonObject> fetchUserByType(int status) {
        return execute(userRepository.requestUserCount(status));
    }

}
