/*
 * Exposes two JS bridge methods that answer a web page with user data. One returns the text and
 * image URLs of a cached feedback entry. The other returns a user's server id, gender and avatar,
 * looked up through the user repository and mapped to a model. Missing input, a failed lookup and
 * any exception are all answered with responseError on resolve and code 1003; success is answered
 * with responseOK and a JSONObject.
 */
package com.torravel.foreign.h5.module

import android.text.TextUtils
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JBMap
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.torravel.foreign.system.model.FeedBackModel
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.dravanex.qnble.utils.enerOener0OOo_2
import feedback.FeedbackCache
import mapper.UserModelMapper
import org.json.JSONObject

class UserModule: BaseJsModule() {
    companion object {
        private val TAG = "UserModule"
    }

    /**
     *获取反馈信息详情
     */
    @JSBridgeMethod
    fun getFeedBackContent(params: JBMap, resolve: JBCallback, reject: JBCallback) {
        try {
            val feedback_id = params.getString("feedback_id")
            val id = params.getString("id")
            // Both keys must be non-empty even though at most one is used to filter.
            if(TextUtils.isEmpty(feedback_id) || TextUtils.isEmpty(id)){
                responseError(resolve, 1003)
                return
            }
            val feedbackList  = ArrayList<FeedBackModel>()
            // feedback_id wins whenever it is not "0" and matches on replyCount; otherwise a
            // non-"0" id matches on userId. For example, feedback_id "0" with id "42" selects
            // entries whose userId is 42.
            if("0" != feedback_id){
                feedbackList.addAll(FeedbackCache.CUR_FEEDBACK_DATAS.filter { e-> e.replyCount.toString() == feedback_id}.toList())
            }else if("0" != id){
                feedbackList.addAll(FeedbackCache.CUR_FEEDBACK_DATAS.filter { e-> e.userId.toString() == id}.toList())
            }else{
                enerOener0OOo_2.enerDalteTix(TAG,"没有对应的反馈信息!")
                responseError(resolve, 1003)
                return
            }
            val obj = JSONObject()
            // Only the first match is sent. With no matches, indexing throws and the catch answers
            // with 1003.
            obj.put("content",feedbackList[0].content)
            val imgArray = feedbackList[0].imageDataList
            // img_array is left out entirely when the entry has no images.
            if(imgArray.isNotEmpty()){
                obj.put("img_array", Array(imgArray.size){ imgArray[it].url})
            }
            responseOK(resolve, obj)
        } catch (e: Exception) {
            e.printStackTrace()
            responseError(resolve, 1003)
        }
    }

    /**
     * 根据id获取用户信息
     * */
    @JSBridgeMethod
    fun getUserInfo(params: JBMap, resolve: JBCallback, reject: JBCallback){
        try {
            val user_id = params.getString("user_id")
            if(TextUtils.isEmpty(user_id)){
                responseError(resolve, 1003)
                return
            }
            // A user_id that is not a number makes toLong throw, and the catch turns that into
            // error 1003.
            val user = UserRepositoryImpl().findUserByServerId(user_id.toLong())?.let { UserModelMapper().transform(it) }
            if(user == null){
                enerOener0OOo_2.enerDalteTix(TAG,"查询用户为null")
                responseError(resolve, 1003)
                return
            }
            // Any gender value other than 1 is reported as female.
            val male_str = if(user.gender == 1) "male" else "female"
            val obj = JSONObject()
            obj.put("user_id",user.serverId)
            obj.put("gender",male_str)
            obj.put("avatar_url",user.avatar)
            responseOK(resolve, obj)
        }catch (e: Exception){
            e.printStackTrace()
            responseError(resolve, 1003)
        }
    }

}
