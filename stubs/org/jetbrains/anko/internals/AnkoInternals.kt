// Stand-in for the anko library (not served here): only the members this app calls.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoException

object AnkoInternals {

    /** A context wrapper that remembers the style it was made with. */
    class ThemedContext(base: Context, val themeResource: Int) : ContextThemeWrapper(base, themeResource)

    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        else -> throw AnkoException("$manager is the wrong parent")
    }

    fun addView(manager: ViewManager, view: View) {
        when (manager) {
            is ViewGroup -> manager.addView(view)
            else -> throw AnkoException("$manager is the wrong parent")
        }
    }

    fun addView(activity: Activity, view: View) {
        activity.setContentView(view)
    }

    /** Wraps [ctx] with the style [theme] unless theme is 0 or ctx already carries it. */
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
        if (theme != 0 && (ctx !is ThemedContext || ctx.themeResource != theme)) ThemedContext(ctx, theme) else ctx
}
