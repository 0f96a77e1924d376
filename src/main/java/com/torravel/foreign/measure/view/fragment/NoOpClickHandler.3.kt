package com.torravel.foreign.measure.view.fragment

import android.view.View

/**
 * Stateless singleton, shared wherever a click should do nothing.
 */
internal object NoOpClickHandler : (View?) -> Unit {
    override fun invoke(view: View?) {
        // 不做任何事情
    }
}
