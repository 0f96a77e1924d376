/*
 * View contract used by ChartPresenter; it adds no members to BasePresenter.View.
 */
package com.torravel.foreign.service.presentation

import com.torravel.foreign.base.BasePresenter

interface ChartView : BasePresenter.View {
}
