/*
 * View callback receiving heart data entries nested in the wrist history result type.
 */
package view

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

interface HeartDataView : BasePresenter.View {
    fun onHeartDataReceived(dstList: ArrayList<WristHistoryDataResult.BraceletHeartData>)
}
