/*
 * Receives the entry list that ChoosePresenter.loadItems builds.
 */
package choose

import com.torravel.foreign.base.BasePresenter

interface ChooseView : BasePresenter.View {
    fun showItems(listData: List<ChooseItem>)
}
