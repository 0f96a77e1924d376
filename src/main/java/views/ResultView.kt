package views

import com.torravel.foreign.base.BasePresenter

/**
 * Empty body; behaviour comes entirely from BasePresenter.View.
 */
interface ResultView : BasePresenter.View {

}
