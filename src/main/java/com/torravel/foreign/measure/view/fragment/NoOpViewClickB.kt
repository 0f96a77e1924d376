package com.torravel.foreign.measure.view.fragment

import android.view.View

/**
 * 空操作 View 回调 B
 */
internal object NoOpViewClickB : (View?) -> Unit {
    /**
     * Does nothing with the view, null included, the same as NoOpViewClickA.
     */
    override fun invoke(it: View?) {
        // 空实现
    }
}
