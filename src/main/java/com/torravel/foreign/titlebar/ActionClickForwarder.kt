/*
 * Adapts a no-argument action into a view click callback that ignores the view, which may be null.
 */
package com.torravel.foreign.titlebar

import android.view.View

internal class ActionClickForwarder(
    private val action: () -> Unit
) : (View?) -> Unit {

    override
    fun invoke(p1: View?) = action.invoke()

}
