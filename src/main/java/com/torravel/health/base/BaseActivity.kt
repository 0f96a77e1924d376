package com.torravel.health.base

import android.content.Context
import com.torravel.foreign.titlebar.TitleBar

/** Base of the screens built in code (anko): the app's activity base plus the title bar factory. */
open class BaseActivity : com.torravel.foreign.base.view.activity.BaseActivity() {

    /** Screens with switches re-read their stored state here. */
    open fun syncSwitchState() {
    }

    companion object {
        val titleBarFactory = { ctx: Context -> TitleBar(ctx) }
    }
}
