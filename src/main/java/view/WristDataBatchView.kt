/*
 * Delivers a batch of wrist data models, and the list may be null.
 */
package view

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel

interface WristDataBatchView : BasePresenter.View {
    fun onWristDataBatchReceived(list: ArrayList<WristDataModel>?)
}
