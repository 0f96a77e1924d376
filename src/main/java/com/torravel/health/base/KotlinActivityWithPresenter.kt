package com.torravel.health.base

import android.content.Intent
import android.view.ViewManager
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.titlebar.TitleBar

/**
 * A signed-in screen built in code (buildLayout) that holds its presenter. The presenter is told
 * when the screen is destroyed.
 */
abstract class KotlinActivityWithPresenter<P : BasePresenter<V>, V : BasePresenter.View> : base.BaseActivity() {

    abstract val presenter: P

    override val needLogin: Boolean
        get() = true

    @get:JvmName("themeColorValue")
    val themeColor: Int
        get() = getThemeColor()

    fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    inline fun ViewManager.titleBar(init: TitleBar.() -> Unit): TitleBar = createTitleBar(init)

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
