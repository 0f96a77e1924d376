package com.torravel.foreign.wrist.mvp.presenter.impl

import com.torravel.foreign.base.BasePresenter
import heartrate.HeartRateTestView
import prefs.SpHelper

/**
 * 心率检测模式
 */
class HeartRatePresenter(view: HeartRateTestView) : BasePresenter<HeartRateTestView>(view) {

    /** Shows the stored mode (0 automatic, the default, 1 manual). */
    fun initData() {
        view.onDetectionChanged(SpHelper.getInstance().getInt("key_heart_rate_detection", 0))
    }
}
