/*
 * Each getter looks up the RxJava scheduler on every read, and ioThread and subscribeScheduler()
 * both return Schedulers.io().
 */
package threading

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Schedulers for background work and for the main thread.
 */
object ThreadHelper {
    val ioThread: Scheduler
        get() = Schedulers.io()

    /**
     * Exposes the nested object, so callers write uiThread.scheduler.
     */
    val uiThread = UiThread

    fun subscribeScheduler(): Scheduler = Schedulers.io()

    object UiThread {
        val scheduler: Scheduler
            get() = AndroidSchedulers.mainThread()
    }
}
