/*
 * Builds the e-mail sign-up request from the new user's profile and password and hands it to the
 * user repository, whose Observable is wrapped before it is returned.
 */
package com.torravel.foreign.user.bizcase

import com.google.gson.JsonObject
import com.torravel.foreign.domain.base.bizcase.BaseCase
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.user.model.UserModel
import io.reactivex.Observable

/**
 * E-mail sign-up: the new account's profile and password; a successful reply signs the account in.
 */
class RegisterCase : BaseCase() {

    private val userRepository by lazy { UserRepositoryImpl() }
    private val userModelMapper = mapper.UserModelMapper()

    fun registerUser(
            userModel: UserModel, password: String, isSina: Int, sid: String,
            countryCode: String, languageCode: String, withDefaultText: Boolean
    ): Observable<JsonObject> {
        // The mapper turns the profile into the base params; the password and the fields below are
        // added on top of them.
        val params = userModelMapper.toUserParams(userModel)
        helper.ParamsHelper.putPassword(params, password, null)
        params.putInt("is_sina", isSina)
        params.putString("sid", sid)
        params.putString("area_code", countryCode)
        params.putString("language", languageCode)
        // Sent as 1 or 0, e.g. true gives default_text_flag=1.
        params.putInt("default_text_flag", if (withDefaultText) 1 else 0)
        return wrap(userRepository.requestUserRegister(params))
    }
}
