package views

import com.torravel.foreign.base.BasePresenter

/**
 * Declares no members; only the BasePresenter.View contract applies.
 */
interface ShareView : BasePresenter.View {}
