/*
 * Exposes user account operations as Observables. Most remote calls turn a UserModel into request
 * params through userModelMapper, hand them to the UserRepositoryImpl instance, map any returned
 * entity back into a UserModel, and pass the stream through the inherited wrap. Message-centre and
 * friend-request calls skip mapping and return the repository's JsonObject unchanged. findUserById
 * is the only synchronous call, and register uses it to decide whether to add an extra field.
 * retrieve instead builds its request from stored config values plus caller-supplied key/value
 * pairs.
 */
package com.torravel.foreign.user.bizcase

import com.google.gson.JsonObject
import com.torravel.foreign.domain.base.bizcase.BaseCase
import com.torravel.foreign.domain.base.http.RequestParams as HttpParams
import com.torravel.foreign.domain.user.bean.UserGoalBean
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.user.model.UserModel

import io.reactivex.Observable

import java.util.Date

/**
 * 用户业务
 */

class UserCase : BaseCase() {

    /**
     * Converts in both directions, from UserModel to request params and from repository entities
     * to UserModel, and every method of this class shares it.
     */
    var userModelMapper = mapper.UserModelMapper()
    var userRepository = UserRepositoryImpl()


    /**
     * 注册用户
     */
    fun register(userModel: UserModel, password: String): Observable<UserModel> {
        var request: HttpParams = userModelMapper.toUserParams(userModel)
        // The password goes in through ParamsHelper rather than putString, with null as the third
        // argument, the same way retrieve handles a password pair.
        helper.ParamsHelper.putPassword(request, password, null)
        // This is a local, blocking lookup. For example, with serverId 42 already stored, the
        // request also carries b_user_id=42; otherwise that field is left out.
        val myUser = findUserById(userModel.serverId)
        if (myUser != null) {
            request.putLong("b_user_id", userModel.serverId)
        }
        return wrap(
                userRepository.registerRemote(request)
                        .map { userModelMapper.transform(it) }
        )
    }

    /**
     * 更新用户信息
     */
    fun updateUser(userModel: UserModel): Observable<UserModel> {
        var request = userModelMapper.toUserParams(userModel)
        return wrap(
                userRepository.editorUser(request,userModel.serverId)
                        .map {
                            userModelMapper.transform(it)
                        }
        )

    }

    /**
     * 更改密码
     * @param oldPwd 原密码
     * @param newPwd 新密码
     */
    fun modifyPassword(oldPwd: String, newPwd: String): Observable<Boolean> {
        return wrap(
                userRepository.modifyPwd(oldPwd, newPwd)
                        .map { it != null }
        )
    }

    /**
     * 编辑宝宝信息
     */
    fun updateBaby(userModel: UserModel): Observable<UserModel> {
        // Baby edits build their params with toBabyParams instead of toUserParams, but they still
        // target the same serverId.
        val request = userModelMapper.toBabyParams(userModel)
        return wrap(
                userRepository.editorBaby(request, userModel.serverId)
                        .map {
                            userModelMapper.transform(it)
                        }
        )
    }

    /**
     * 向服务器发送反馈
     * @param serverId 服务器Id
     * @param select 选中情况
     */
    fun respondMessage(message: String, serverId: Long, select: Int): Observable<*> {
        // select is passed through unchanged, and the result is not mapped, which is why the
        // return type is Observable<*>.
        return wrap(
                userRepository.acceptOrReject(message, serverId, select)
        )
    }

    /** A page of the message centre (data: messages_ary, last_id). */
    fun fetchMessages(lastId: Long): Observable<JsonObject> {
        return wrap(userRepository.requestMessages(lastId))
    }

    /** Deletes messages by their comma-separated ids. */
    fun deleteMessages(ids: String): Observable<JsonObject> {
        return wrap(userRepository.requestDeleteMessages(ids))
    }

    /** Marks the given messages read; null (or none) marks them all. */
    fun markAllRead(messages: List<com.torravel.foreign.user.model.MessageModel>?): Observable<JsonObject> {
        // A null list and an empty list give the same ids value, while messages with ids 3 and 7
        // give "3,7".
        val ids = messages?.joinToString(",") { it.id.toString() } ?: ""
        return wrap(userRepository.requestMarkRead(ids))
    }

    /** The account behind a friend request message (avatar, email, account_name, gender). */
    fun fetchUserInfo(msgId: String): Observable<JsonObject> {
        return wrap(userRepository.requestMessageDetail(msgId))
    }

    /** Answers the friend request of a message: 1 accepts, 2 refuses. */
    fun updateUserType(msgId: String, type: Int): Observable<JsonObject> {
        return wrap(userRepository.requestBindStatus(msgId, type))
    }

    /**
     * 查找用户
     */
    fun findUserById(id: Long): UserModel? {
        // This call is not wrapped and runs on the calling thread; the mapper accepts a null
        // entity here and the method returns UserModel?.
        val findUserById: model.User? = userRepository.findUserByServerId(id)
        return userModelMapper.transform(findUserById)
    }


    /**
     * 设置目标
     */
    fun setGoalWeight(bean: UserGoalBean): Observable<UserModel> {
        return wrap(
                userRepository.syncUserGoal(bean)
                        .map { userModelMapper.transform(it) }
        )

    }

    /**
     * 设置目标日期
     */
    fun setGoalDate(id: Long, date: Date): Observable<UserModel> {
        return wrap(
                userRepository.setGoalDate(id,date).map {
                    userModelMapper.transform(it)
                }
        )
    }


    /**
     * 获取用户
     */
    fun fetchUser(id: Long): Observable<UserModel> {
        return wrap(
                userRepository.fetchUserEntity(id)
                        .map {
                            userModelMapper.transform(it)
                        }
        )
    }

    /**
     * 添加用户到服务器
     */
    fun addUser(name: String): Observable<*> {
        return wrap(
                userRepository.doAdd(name)
        )
    }

    /**
     * 找回密码
     */
    fun retrieve(type: Int, datas: List<com.torravel.foreign.retrieve.present.RetrieveParam>): Observable<JsonObject> {
        var request = HttpParams()
        // With type 0 only the supplied pairs are sent. Any nonzero type adds the stored email and
        // account name, and type 3 also adds gender, birthday, height and weight. Each value falls
        // back to the default given when nothing is stored.
        if (type != 0) {
            request.putString("email", com.torravel.foreign.domain.other.config.ConfigStore.getString("key_user_email", ""))
            request.putString("account_name", com.torravel.foreign.domain.other.config.ConfigStore.getString("key_user_name", ""))
            if (type == 3) {
                request.putString("gender", com.torravel.foreign.domain.other.config.ConfigStore.getString("KEY_USER_GENDER", ""))
                request.putString("birthday", com.torravel.foreign.domain.other.config.ConfigStore.getString("KEY_USER_BIRTHDAY", ""))
                request.putString("height", com.torravel.foreign.domain.other.config.ConfigStore.getString("KEY_USER_HEIGHT", ""))
                request.putString("weight", com.torravel.foreign.domain.other.config.ConfigStore.getString("KEY_USER_WEIGHT", ""))
            }
        }
        for (data in datas) {
            val key = data.key
            val value = data.value
            // Password pairs are routed through ParamsHelper like register does, and all other
            // keys are added as plain strings after the stored fields.
            if ("password" == key) {
                helper.ParamsHelper.putPassword(request, value, null)
            } else {
                request.putString(key, value)
            }
        }
        // The request goes to doRetrieve without mapping, so callers receive the repository's
        // JsonObject directly.
        return wrap(
                userRepository.doRetrieve(request)
        )
    }
}
