/*
 * Click handler that ignores the clicked view and does nothing.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

/**
 * 点击时不做任何处理
 */
internal object EmptyViewClick : (View?) -> Unit {
    override fun invoke(view: View?) {}
}
