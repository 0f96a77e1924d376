/*
 * A click handler that accepts a nullable View and does nothing; one shared instance lives in the
 * companion.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

import kotlin.jvm.internal.Lambda

internal class OtherEmptyViewClick : Lambda<Unit>(1), (View?) -> Unit {
    override fun invoke(view: View?) {}

    companion object {
        val instance: OtherEmptyViewClick = OtherEmptyViewClick()
    }
}
