/*
 * Click callback that runs the runnable if one was given; with null it does nothing.
 */
package com.torravel.foreign.titlebar

import android.view.View

internal class NullSafeRunnableClickForwarder(
    private val runnable: Runnable?
) : (View?) -> Unit {

    override
    fun invoke(p1: View?) = runnable?.run() ?: Unit

}
