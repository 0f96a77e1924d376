package com.torravel.foreign.measure.result

import com.torravel.health.base.BaseResult

/** Response of the unassigned (invalid) measurements request. */
class MeasuredDataInvalidResult : BaseResult()
