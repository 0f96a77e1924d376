/*
 * Maps each not-yet-uploaded user-terms record to a parameter map, serializes the list with Gson
 * into one JSON array and posts it through the login case's uploadUserTerms. When the repository
 * returns null or an empty list, no request is sent.
 */
package com.torravel.foreign.measure.store

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.user.repositoryImpl.UserTermsRepository
import com.torravel.foreign.user.bizcase.LoginCase as UserLoginCase
import entity.UserTerms

object UserTermsUploader {
    private val mLoginCase: UserLoginCase by lazy {
        UserLoginCase()
    }
    private fun toParams(userTerms: UserTerms): Map<String, Any>{
        var result = HashMap<String,Any>()
        result.put("agree_flag", if (userTerms.is_agree) 1 else 0)
        // Integer division by 1000 drops the last three digits, so 1700 becomes 1.
        result.put("timestamp", (userTerms.timeStamp / 1000))
        result.put("user_id", userTerms.userId.toString())
        return result
    }
    // Sends all stored user-terms records to the server as one JSON array
    fun syncUserTerms(){
        val arrayList = UserTermsRepository.getUnuploadedTerms()?.map {
            toParams(it)
        }
        // A null list counts as size 0, so it is skipped like an empty one.
        if (arrayList?.size ?: 0 > 0) {
            val json = GsonBuilder().create().toJson(arrayList)
            postJson(json)
        }
    }
    private fun postJson(json : String) {
        mLoginCase.uploadUserTerms(json).subscribe(object : BaseSubscriber<JsonObject>() {
        })
    }
}
