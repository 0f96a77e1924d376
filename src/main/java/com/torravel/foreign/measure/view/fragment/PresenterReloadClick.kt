/*
 * Click handler that asks the fragment's presenter to refresh and ignores the clicked view.
 */
package com.torravel.foreign.measure.view.fragment

import android.view.View

/**
 * 点击时触发 Presenter 重新加载
 */
internal class PresenterReloadClick(private val fragment: MeasureFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        fragment.presenter.refresh()
    }
}
