package views

import com.torravel.foreign.base.BasePresenter

/**
 * Adds argument-free start and finish measurement callbacks to BasePresenter.View.
 */
interface StartMeasureView : BasePresenter.View {

    fun startMeasure()

    fun finishMeasure()
}
