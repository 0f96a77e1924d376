package wristview

import android.content.Context
import com.torravel.foreign.base.BasePresenter

/** Sport history: today's entry first, then week titles and their days. */
interface BraceletSportHistoryView : BasePresenter.View {
    fun getContext(): Context

    fun showSportList(list: ArrayList<Any>)
}
