/*
 * Display contract for girth measuring: stored girth records, first shown or refreshed, a tape
 * measurement result or error code, the tape's user, and tape disconnection.
 */
package com.torravel.foreign.girth.presentation

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.girth.model.OnGirthModel
import com.dravanex.tape.model.TapeMeasureResult
import com.dravanex.tape.model.TapeUser

interface GirthMeasureView : BasePresenter.View {

    fun showGirthModel(data: OnGirthModel)
    fun showGirthModelRefresh(data: OnGirthModel)
    fun dismissLoading()
    fun showMeasureResult(data: TapeMeasureResult)
    fun showMeasureError(code: Int)
    fun showTapeUser(bean: TapeUser)
    fun showTapeDisconnected()
}
