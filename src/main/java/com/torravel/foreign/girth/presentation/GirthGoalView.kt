/*
 * Callbacks the goal presenter uses to report save results.
 */
package com.torravel.foreign.girth.presentation

import com.torravel.foreign.base.BasePresenter

interface GirthGoalView : BasePresenter.View {
    fun onGoalSaved()
    fun showSameGoalError()
    fun showNoGoalError()
}
