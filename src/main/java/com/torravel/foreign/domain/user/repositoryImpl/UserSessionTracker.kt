package com.torravel.foreign.domain.user.repositoryImpl

import com.google.firebase.analytics.FirebaseAnalytics
import com.torravel.foreign.base.BaseApplication

/** Counts the analytics events that follow under the user just saved or signed in. */
object UserSessionTracker {

    fun trackUser(userId: String) {
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).setUserId(userId)
    }
}
