/*
 * Holds URL lists that decide whether a backend request needs a logged-in session, plus one shared
 * Gson for JSON conversion. Each list is built once, on first access to the object, by joining
 * ApiConfig's base URLs with endpoint paths. Later changes to those base URLs are therefore not
 * seen here. needsLogin and isNotNeedLogin check different lists, so they are not opposites. Every
 * lookup is an exact whole-string comparison.
 */
package com.torravel.foreign.domain.base.http.util

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torravel.foreign.domain.base.http.ApiConfig

object HttpUtils {

    /**
     * Created on the first toJson or fromJson call and reused by every later call.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * A URL in this list makes needsLogin return false. For example, baseUrl + "notice.json" gives
     * false, but the same URL with a query string appended gives true.
     */
    val urlArray: Array<String> =
        arrayOf(
            ApiConfig.baseUrl + "apps/check_app_revision.json",
            ApiConfig.userUrl + "feedbacks/user_feedback.json",
            ApiConfig.userUrl + "users/agree_or_not.json",
            ApiConfig.baseUrl + "devices/list_lastest_model.json",
            ApiConfig.hostUrl + "/api/api/get_qiniu_uptoken.json",
            ApiConfig.userUrl + "commons/save_errors.json",
            ApiConfig.baseUrl + "commons/show_method.json",
            ApiConfig.baseUrl + "notice.json",
            ApiConfig.baseUrl + "bluetooth_logs/create_bluetooth_log")

    /**
     * Shares only the feedback and get_qiniu_uptoken entries with urlArray. Several third_accounts
     * and fcm_tokens paths here have no .json suffix, so they match only URLs written exactly that
     * way.
     */
    val notNeedLoginUrlArray: Array<String> =
        arrayOf(
                ApiConfig.userUrl + "users/session_sign_in.json",
                ApiConfig.userUrl + "users/sign_in.json",
                ApiConfig.userUrl + "users/sign_up.json",
                ApiConfig.userUrl + "users/sign_up_for_third.json",
                ApiConfig.userUrl + "feedbacks/user_feedback.json",
                ApiConfig.userUrl + "users/send_code.json",
                ApiConfig.userUrl + "users/validate_code.json",
                ApiConfig.userUrl + "users/reset_password.json",
                ApiConfig.userUrl + "users/validate_account.json",
                ApiConfig.userUrl + "users/validate_user_column.json",
                ApiConfig.userUrl + "users/retrieve.json",
                ApiConfig.hostUrl + "/api/api/get_qiniu_uptoken.json",
                ApiConfig.baseUrl + "fcm_tokens/delete_fcm_token",
                ApiConfig.baseUrl + "third_accounts/check_third_account_status",
                ApiConfig.baseUrl + "third_accounts/bind_email",
                ApiConfig.baseUrl + "third_accounts/sign_in_for_third_account",
                ApiConfig.baseUrl + "third_accounts/sign_up_for_third_account",
                ApiConfig.baseUrl + "third_accounts/check_email_present"
                )


    /** The backend base URLs whose hosts NetworkInfoTask resolves again after a network change. */
    @JvmField
    val requestConfig: Array<String> = arrayOf(ApiConfig.baseUrl, ApiConfig.userUrl)

    fun needsLogin(url: String): Boolean {
        return !urlArray.contains(url)
    }

    fun isNotNeedLogin(url: String): Boolean {
        return if (notNeedLoginUrlArray.contains(url))
            true
        else
            false
    }

    /**
     * Called after the language changes. Requests read the session key, version and base URL when
     * they are made (RequestInterceptor, ApiConfig), so nothing is kept here to refresh.
     */
    @JvmStatic
    fun refreshHttpConfig() {
    }

    /**
     * 对象转json字符串
     */
    fun toJson(obj: Any): String {
        val o = gson.toJson(obj)
        return o
    }


    /**
     * 将json数据转化为实体类
     */
    fun <T> fromJson(jsonResult: JsonObject, clz: Class<T>): T {
        return gson.fromJson(jsonResult, clz)
    }

}
