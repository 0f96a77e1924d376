package com.torravel.foreign.domain.base.http

/**
 * Base URLs of the backend API, read from ApiConfig (set in ApiConfig.init).
 */
object ApiUrls {
    @JvmStatic
    val API_BASE_URL: String
        get() = ApiConfig.baseUrl

    @JvmStatic
    val API_V2_BASE_URL: String
        get() = ApiConfig.baseUrl + "v2/"

    @JvmStatic
    val API_V3_BASE_URL: String
        get() = ApiConfig.baseUrl + "v3/"
}
