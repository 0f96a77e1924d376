/*
 * View callback that receives one integer index to mark as checked.
 */
package drasaVan

import com.torravel.foreign.base.BasePresenter

interface SleepIndexView : BasePresenter.View {
    fun showIndex(checkIndex: Int)
}
