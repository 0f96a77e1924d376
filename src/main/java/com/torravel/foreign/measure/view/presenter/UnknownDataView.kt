/*
 * Adds assign and delete success callbacks to the base View and ErrorView contracts.
 */
package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter

interface UnknownDataView:BasePresenter.View,BasePresenter.ErrorView {
    fun showAssignSuccess()
    fun showDeleteSuccess()
}
