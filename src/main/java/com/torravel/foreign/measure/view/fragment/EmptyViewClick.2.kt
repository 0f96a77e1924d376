package com.torravel.foreign.measure.view.fragment

import android.view.View

import kotlin.jvm.internal.Lambda

/**
 * Click handler that does nothing. One shared instance serves every use.
 */
internal class EmptyViewClick : Lambda<Unit>(1), (View?) -> Unit {
    override fun invoke(view: View?) {}

    companion object {
        val instance: EmptyViewClick = EmptyViewClick()
    }
}
