package heartrate

import com.torravel.foreign.base.BasePresenter

/** Heart-rate detection mode screen: 0 automatic, 1 manual. */
interface HeartRateTestView : BasePresenter.View {
    fun onDetectionChanged(checkIndex: Int)
}
