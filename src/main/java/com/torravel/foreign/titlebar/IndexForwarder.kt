/*
 * Adapts an Int callback so each selected index is passed unchanged to the IndexListener.
 */
package com.torravel.foreign.titlebar

import listener.IndexListener

internal class IndexForwarder(
    private val listener: IndexListener
) : (Int) -> Unit {

    override
    fun invoke(p1: Int) = listener.onIndexSelected(p1)

}
