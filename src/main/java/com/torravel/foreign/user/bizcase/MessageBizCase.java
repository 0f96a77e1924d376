/*
 * Wraps user-repository requests as Observables passed through the inherited execute: marking
 * messages read, loading a local user, and fetching users by account, id, token, status or list,
 * plus login. Each method only forwards its arguments. The one method with its own logic joins
 * message ids into a single comma-separated string, so many messages are marked in one request.
 */
package com.torravel.foreign.user.bizcase;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.bizcase.BaseBizCase;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.user.model.MessageModel;

import io.reactivex.Observable;

import java.util.List;

public class MessageBizCase extends BaseBizCase{

    UserRepositoryImpl userRepository=new UserRepositoryImpl();

    /**
     * Joins the ids with commas and skips the separator after the last one, so ids 4, 7 and 9 give
     * "4,7,9". A null or empty list leaves the builder empty, and requestMarkRead is still called
     * with "".
     */
    public Observable markMessagesRead(List<MessageModel> list) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                stringBuilder.append(list.get(i).id);
                if (i < list.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        return execute(userRepository.requestMarkRead(stringBuilder.toString()));
    }

    /**
     * Single-id form of the same request; messageId must be non-null because toString is called on
     * it directly.
     */
    public Observable markMessageRead(Long messageId) {
        return execute(userRepository.requestMarkRead(messageId.toString()));
    }

    public Observable loadLocalUser(String token) {
        return execute(userRepository.requestUserInfoLocal(token));
    }

    public Observable fetchUserByAccount(String countryCodeAccount) {
        return execute(userRepository
                .requestUserByAccount(countryCodeAccount));
    }

    public  Observable<JsonObject> fetchUserDetail(Long userId) {
        return execute(userRepository
                .requestUserDetail(userId));
    }

    public Observable<JsonObject> fetchUserByToken(String token) {
        return execute(userRepository.requestUserByToken(token));
    }

    public Observable login(String countryAccount,int accountType) {
        return execute(userRepository.requestLogin(countryAccount,accountType));
    }

    public Observable<JsonObject> fetchUserStatus(long userId, int userType) {
        return execute(userRepository.requestUserStatus(userId,userType));
    }
    public Observable fetchUserList() {
        return execute(userRepository.requestUserList());
    }

}
