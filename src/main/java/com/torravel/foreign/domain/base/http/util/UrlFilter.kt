package com.torravel.foreign.domain.base.http.util

/**
 * Which URLs may go out while no user is signed in; the lists are HttpUtils'.
 */
object UrlFilter {

    /** Sign-in, sign-up, codes and the other calls made before a user exists. */
    fun isExemptUrl(url: String): Boolean = HttpUtils.isNotNeedLogin(url)

    /** False for the app-level calls (version check, feedback, logs ...) in HttpUtils.urlArray. */
    fun requiresLogin(url: String): Boolean = HttpUtils.needsLogin(url)
}
