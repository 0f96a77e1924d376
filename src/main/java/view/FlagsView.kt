/*
 * Single callback handing a presenter-produced boolean array to the view.
 */
package view

import com.torravel.foreign.base.BasePresenter

interface FlagsView : BasePresenter.View {
    fun onFlagsReceived(booleanArrayOf: BooleanArray)
}
