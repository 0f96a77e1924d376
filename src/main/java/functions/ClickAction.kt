package functions

import android.view.View

/** An action run with the clicked view. */
interface ClickAction {
    fun invoke(v: View)
}
