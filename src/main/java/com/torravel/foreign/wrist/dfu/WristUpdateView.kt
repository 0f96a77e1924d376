/*
 * Callbacks the firmware update presenter uses to show DFU start, progress and outcome.
 */
package com.torravel.foreign.wrist.dfu

import com.torravel.foreign.base.BasePresenter

interface WristUpdateView :BasePresenter.View{
    fun onDfuStarting()
    fun setProgress(process: Int)
    fun onUpdateSuccess()
    fun onUpdateFailed()

}
