/*
 * Base for business cases that run RxJava streams on an I/O scheduler and deliver their results on
 * the UI scheduler to one consumer. The consumer is read when subscribe runs, so setConsumer must
 * be called before it. dispose cancels the newest subscription and clears the rest. Because
 * CompositeDisposable.clear leaves the container usable, the same instance can subscribe again
 * afterwards.
 */
package com.torravel.foreign.domain.base.bizcase

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import kotlin.jvm.JvmOverloads
import threading.ThreadHelper
import functions.ResultConsumer

abstract class BizCase @JvmOverloads constructor(
        private val ioScheduler: Scheduler = ThreadHelper.ioThread,
        private val uiScheduler: Scheduler = ThreadHelper.uiThread.scheduler) {
    private var consumer: ResultConsumer<Any>? = null
    private var disposable: Disposable
        = Disposables.empty()
    private val subscriptions = CompositeDisposable()

    fun dispose() {
        if (!disposable.isDisposed())
            disposable.dispose()
        subscriptions.clear()
    }

    protected fun subscribe(observable: Observable<Any>) {
        // Every subscription is tracked; dispose() cancels all of them started by this instance.
        disposable = observable.subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(consumer)
        subscriptions.add(disposable)
    }


    fun setConsumer(consumer: ResultConsumer<Any>) {
        this.consumer = consumer
    }

    /**
     * Only adds threading. Unlike subscribe, it neither subscribes nor tracks the stream, so the
     * caller owns its disposal.
     */
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> {
        return observable.subscribeOn(ioScheduler).observeOn(uiScheduler)
    }
}
