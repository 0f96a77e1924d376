package views

import com.torravel.foreign.base.BasePresenter

/**
 * Adds no members, so any BasePresenter.View implementation can be used as a ShareView.
 */
interface ShareView : BasePresenter.View
