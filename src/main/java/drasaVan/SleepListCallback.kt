/*
 * View callback that receives a list of sleep records from the wrist history data result.
 */
package drasaVan

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

interface SleepListCallback : BasePresenter.View {
    fun showSleepList(list: ArrayList<WristHistoryDataResult.BraceletSleepData>)

}
