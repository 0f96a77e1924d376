package views

import com.torravel.foreign.base.BasePresenter

/**
 * Declares no members; implementers satisfy BasePresenter.View alone.
 */
interface ReportView : BasePresenter.View {}
