package views

import com.torravel.foreign.base.BasePresenter
import indicator.IndicatorBuilder

/**
 * The report of the latest measurement (ReportPresenter).
 */
interface ReportView : BasePresenter.View {
    /** The report of the latest record, null when the user has no records. */
    fun onReport(report: IndicatorBuilder?)
}
