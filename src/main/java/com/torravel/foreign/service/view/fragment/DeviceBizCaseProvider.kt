package com.torravel.foreign.service.view.fragment

import com.torravel.foreign.measure.bizcase.DeviceBizCase

/**
 * Each call builds a new DeviceBizCase; callers never share an instance.
 */
object DeviceBizCaseProvider : () -> DeviceBizCase {
    override fun invoke(): DeviceBizCase = DeviceBizCase()
}
