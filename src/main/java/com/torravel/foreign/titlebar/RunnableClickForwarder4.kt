/*
 * Click callback that runs the wrapped Runnable, ignoring the clicked view, which may be null.
 */
package com.torravel.foreign.titlebar

import android.view.View

internal class RunnableClickForwarder4(
    private val runnable: Runnable
) : (View?) -> Unit {

    override
    fun invoke(p1: View?) = runnable.run()

}
