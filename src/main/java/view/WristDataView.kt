/*
 * View callbacks for one wrist data model and for a list of day detail entries.
 */
package view

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristDayDetailBean

interface WristDataView : BasePresenter.View {
    /**
     * 接收到腕部数据的回调
     */
    fun onWristDataReceived(wristData: WristDataModel)

    /**
     * The list parameter is non-nullable.
     */
    fun onPeyDayDetailsReceived(peyDayDetail: ArrayList<WristDayDetailBean.PeyDayDetail>)
}
