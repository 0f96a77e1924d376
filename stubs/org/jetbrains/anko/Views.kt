// Stand-in for the anko library (not served here): only the members this app calls.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView as customAnkoView

// View factories: on a parent (ViewManager) the new view is added to it, on an Activity it
// becomes the content view, on a Context it is only returned. init runs before the view is added.

inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T =
    customAnkoView(factory, theme, init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView =
    customAnkoView({ TextView(it) }, 0, init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView =
    customAnkoView({ ImageView(it) }, 0, init)

inline fun ViewManager.button(init: Button.() -> Unit = {}): Button =
    customAnkoView({ Button(it) }, 0, init)

inline fun ViewManager.space(init: Space.() -> Unit = {}): Space =
    customAnkoView({ Space(it) }, 0, init)

/** A horizontal linear layout (LinearLayout's default orientation). */
inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    customAnkoView({ _LinearLayout(it) }, 0, init)

inline fun Context.linearLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    customAnkoView({ _LinearLayout(it) }, 0, init)

@PublishedApi
internal fun verticalLinearLayout(ctx: Context): _LinearLayout =
    _LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    customAnkoView(::verticalLinearLayout, 0, init)

inline fun Context.verticalLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    customAnkoView(::verticalLinearLayout, 0, init)

inline fun Activity.verticalLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    customAnkoView(::verticalLinearLayout, 0, init)

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): _RelativeLayout =
    customAnkoView({ _RelativeLayout(it) }, 0, init)

inline fun Context.relativeLayout(init: _RelativeLayout.() -> Unit = {}): _RelativeLayout =
    customAnkoView({ _RelativeLayout(it) }, 0, init)

inline fun Activity.relativeLayout(init: _RelativeLayout.() -> Unit = {}): _RelativeLayout =
    customAnkoView({ _RelativeLayout(it) }, 0, init)

inline fun Context.frameLayout(init: _FrameLayout.() -> Unit = {}): _FrameLayout =
    customAnkoView({ _FrameLayout(it) }, 0, init)
