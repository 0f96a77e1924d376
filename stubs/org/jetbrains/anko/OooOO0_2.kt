// Stand-in for the anko library (not served here): the two view-property setters the compare list calls by their shipped names.
package org.jetbrains.anko

import android.view.View

object OooOO0_2 {
    /** Left and right padding of [view]. */
    @JvmStatic
    fun enero00O0oO0(view: View, value: Int) = view.setPadding(value, view.paddingTop, value, view.paddingBottom)

    /** Bottom padding of [view]. */
    @JvmStatic
    fun enerOOenerOO(view: View, value: Int) = view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, value)
}
