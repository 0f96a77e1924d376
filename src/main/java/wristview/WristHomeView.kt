package wristview

import android.content.Context
import com.torravel.foreign.base.BasePresenter

/** The wrist tab: the step header, then the heart-rate, sleep and band cards. */
interface WristHomeView : BasePresenter.View {
    fun getContext(): Context

    fun showData(points: ArrayList<Any>)
}
