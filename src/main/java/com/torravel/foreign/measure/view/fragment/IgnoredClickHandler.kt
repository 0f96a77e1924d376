/*
 * Singleton click callback that ignores every view, null included.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

internal object IgnoredClickHandler : (View?) -> Unit {
    override fun invoke(view: View?) {
        // 不做任何事情
    }
}
