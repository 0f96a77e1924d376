package callback

import android.view.View

/** Receives a clicked view. */
interface ViewHandler {
    fun transform(view: View)
}
