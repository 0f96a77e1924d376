/*
 * View callback that receives a list of untyped items to display.
 */
package drasaVan

import com.torravel.foreign.base.BasePresenter

interface SleepItemsCallback : BasePresenter.View {
    fun showItems(list: ArrayList<Any>)

}
