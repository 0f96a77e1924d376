package com.torravel.foreign.server

import com.yanzhenjie.andserver.http.HttpResponse

object CorsHeaders {
    fun addHeaders(response: HttpResponse) {
        response.enerSyvaNix("Access-Control-Allow-Origin", "*")
        response.enerSyvaNix("Access-Control-Allow-Methods", "POST,GET,PUT,OPTIONS,DELETE")
        response.enerSyvaNix("Access-Control-Allow-Headers", "*")
        response.enerSyvaNix("Access-Control-Allow-Credentials", "true")
        response.enerSyvaNix("Access-Control-Max-Age", "86400")
        response.enerSyvaNix("Allow", "POST,GET,PUT,OPTIONS,DELETE")
    }
}
