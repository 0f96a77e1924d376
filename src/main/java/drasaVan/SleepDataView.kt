/*
 * View callback that receives a single sleep record from the wrist history data result.
 */
package drasaVan

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

interface SleepDataView : BasePresenter.View {
    fun showData(data: WristHistoryDataResult.BraceletSleepData)
}
