/*
 * Writes CORS headers into an AndServer response, allowing as origin only the H5 page's own site.
 */
package com.torravel.foreign.server

import com.torravel.foreign.h5.util.H5UrlHelper
import com.yanzhenjie.andserver.http.HttpResponse
import java.net.URI

object CorsHeaders {
    fun addHeaders(response: HttpResponse) {
        response.setHeader("Access-Control-Allow-Origin", URI(H5UrlHelper.getUrl()).let { "${it.scheme}://${it.authority}" })
        response.setHeader("Access-Control-Allow-Methods", "POST,GET,PUT,OPTIONS,DELETE")
        response.setHeader("Access-Control-Allow-Headers", "*")
        response.setHeader("Access-Control-Allow-Credentials", "true")
        // Browsers may cache the preflight for 86400 seconds, one day.
        response.setHeader("Access-Control-Max-Age", "86400")
        response.setHeader("Allow", "POST,GET,PUT,OPTIONS,DELETE")
    }
}
