package click

import android.view.View

/** Handles a click on a view (HandlerClickListener forwards to it). */
interface ViewClickHandler {
    fun transform(view: View)
}
