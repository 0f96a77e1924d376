package com.torravel.foreign.server

import com.yanzhenjie.andserver.http.HttpResponse

object CorsHeaders {
    fun addHeaders(response: HttpResponse) {
        response.setHeader("Access-Control-Allow-Origin", "*")
        response.setHeader("Access-Control-Allow-Methods", "POST,GET,PUT,OPTIONS,DELETE")
        response.setHeader("Access-Control-Allow-Headers", "*")
        response.setHeader("Access-Control-Allow-Credentials", "true")
        response.setHeader("Access-Control-Max-Age", "86400")
        response.setHeader("Allow", "POST,GET,PUT,OPTIONS,DELETE")
    }
}
