/*
 * Base presenter that holds its screen's View and gives subclasses empty lifecycle and loading
 * hooks to override; resume and destroy forward to onResume and onDestroy. The View interfaces
 * expose a Context, and their default methods start activities and finish the host when that
 * Context is an Activity.
 */
package com.torravel.foreign.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.titlebar.TitleBar

/**
 * 界面Presenter的基类，持有对应的界面View
 */
open class BasePresenter<V : BasePresenter.View> {

    public val view: V

    constructor(view: V) {
        this.view = view
    }

    open fun onCreate() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onDestroy() {}

    /** Lifecycle steps as PresenterActivity hands them on. */
    open fun resume() = onResume()

    open fun pause() {}

    open fun destroy() = onDestroy()

    open fun loadData() {}

    open fun loadUsers() {}

    /**
     * Looked up from view.ctx on each call, so it follows the view's Context.
     */
    fun getLocalBroadcastManager(): LocalBroadcastManager = LocalBroadcastManager.getInstance(view.ctx)

    public interface View {

        public val ctx: Context

        public fun startActivity(intent: Intent) {
            ctx.startActivity(intent)
        }

        /**
         * 启动界面后结束当前Activity
         */
        public fun startActivity2(intent: Intent) {
            // When ctx is not an Activity the as? cast gives null, so the new screen starts but
            // nothing finishes.
            ctx.startActivity(intent)
            (ctx as? Activity)?.finish()
        }

    }

    /** A view that is told about failures (ProgressSubscriber shows them). */
    public interface ErrorView : View

    /** A view that is a whole screen (an activity). */
    public interface BaseActivityView : View

    public interface TitleBarView : View {
        fun getTitleBar(): TitleBar?
    }

    /**
     * 提供成功回调的界面
     */
    public interface SuccessView : View {

        /**
         * 默认结束当前Activity
         */
        public fun onSuccess() {
            (ctx as? Activity)?.finish()
        }

    }


}
