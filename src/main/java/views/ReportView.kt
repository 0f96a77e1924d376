package views

import com.torravel.foreign.base.BasePresenter

/**
 * Declares no members; implementers satisfy BasePresenter.BaseView alone.
 */
interface ReportView : BasePresenter.BaseView {}
