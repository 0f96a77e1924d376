/*
 * View contract with a single onRefresh callback that takes no arguments.
 */
package views

import com.torravel.foreign.base.BasePresenter

interface RefreshView : BasePresenter.View {
    fun onRefresh()
}
