/*
 * View contract for a report screen, with IndicatorBuilder imported under the name ReportData. The
 * view exposes its current report and a FragmentManager, and shows comparison results, a report
 * for unknown data, and a list of UnKnownData entries with a cancelable flag.
 */
package com.torravel.foreign.measure.presentation

import androidx.fragment.app.FragmentManager
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.result.UnKnownData

import java.util.ArrayList

import indicator.IndicatorBuilder as ReportData

interface ReportView: BasePresenter.View {

    val curReportData: ReportData?

    fun fragmentManager(): FragmentManager

    fun showCompareResult(newReportData: ReportData?, newCompareResult: CompareResultData)
    fun refresh()
    fun showReportData(unknownReportData: ReportData)
    fun showUnknownList(cancelable: Boolean, unknownDataList: ArrayList<UnKnownData>)

}
