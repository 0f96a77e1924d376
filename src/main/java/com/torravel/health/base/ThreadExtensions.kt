/*
 * Subscribes upstream on ThreadHelper's scheduler and delivers emissions on Android's main thread,
 * for RetrofitService's result checks.
 */
package com.torravel.health.base

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import threading.ThreadHelper

fun <T> Observable<T>.prepareThread(): Observable<T> {
    return subscribeOn(ThreadHelper.subscribeScheduler())
            .observeOn(AndroidSchedulers.mainThread())
}
