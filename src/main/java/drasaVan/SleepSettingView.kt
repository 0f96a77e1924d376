/*
 * View callback through which a presenter shows untyped items, an empty state, a boolean check
 * state and a dialog.
 */
package drasaVan

import com.torravel.foreign.base.BasePresenter

interface SleepSettingView : BasePresenter.View {
    fun showItems(list: ArrayList<Any>)
    fun showEmpty()
    fun setCheckState(checkState: Boolean)
    fun showDialog()
}
