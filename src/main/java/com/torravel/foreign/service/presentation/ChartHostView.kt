/*
 * Empty view contract extending BasePresenter.View, with no members of its own.
 */
package com.torravel.foreign.service.presentation

import com.torravel.foreign.base.BasePresenter

interface ChartHostView : BasePresenter.View {

}
