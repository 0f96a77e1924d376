package views

import com.torravel.foreign.base.BasePresenter

/**
 * Declares no members; only the BasePresenter.BaseView contract applies.
 */
interface ShareView : BasePresenter.BaseView {}
