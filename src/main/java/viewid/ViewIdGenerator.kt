/*
 * Returns View.generateViewId(), an id that does not clash with generated resource ids.
 */
package viewid

import android.view.View

object ViewIdGenerator {
    @JvmStatic
    fun generateViewId(): Int = View.generateViewId()
}
