package views

import com.torravel.foreign.base.BasePresenter

/**
 * Adds argument-free start and finish measurement callbacks to BasePresenter.BaseView.
 */
interface StartMeasureView : BasePresenter.BaseView {

    fun startMeasure()

    fun finishMeasure()
}
