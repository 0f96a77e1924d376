/*
 * A function object whose every call returns a newly constructed MeasureDeviceBizCase.
 */
package com.torravel.foreign.history.adapter

import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase as DeviceBizCase

object DeviceBizCaseProvider : () -> DeviceBizCase {
    override fun invoke(): DeviceBizCase {
        return DeviceBizCase()
    }
}
