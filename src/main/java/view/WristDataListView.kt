/*
 * Delivers a list of wrist data models, which may be null.
 */
package view

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel

interface WristDataListView : BasePresenter.View {
    fun onWristDataListReceived(dataList: ArrayList<WristDataModel>?)
}
