package callback

import android.view.View

/** Callback that receives a clicked view. */
interface ViewTransform {
    fun transform(view: View)
}
