/*
 * View callback that receives an untyped list, so implementers must cast each element.
 */
package view

import com.torravel.foreign.base.BasePresenter

interface ObjectListView : BasePresenter.View {
    fun onObjectListReceived(arrayList: ArrayList<Any>)
}
