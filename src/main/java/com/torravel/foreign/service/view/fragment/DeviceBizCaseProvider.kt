/*
 * Supplies a new MeasureDeviceBizCase, under its DeviceBizCase alias, on each call.
 */
package com.torravel.foreign.service.view.fragment

import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase as DeviceBizCase

object DeviceBizCaseProvider : () -> DeviceBizCase {
    override fun invoke(): DeviceBizCase = DeviceBizCase()
}
