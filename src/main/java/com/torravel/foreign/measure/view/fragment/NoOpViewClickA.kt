package com.torravel.foreign.measure.view.fragment

import android.view.View

/**
 * 空操作 View 回调 A
 */
internal object NoOpViewClickA : (View?) -> Unit {
    /**
     * Ignores the clicked view, even null, so a click bound here does nothing.
     */
    override fun invoke(it: View?) {
        // 空实现
    }
}
