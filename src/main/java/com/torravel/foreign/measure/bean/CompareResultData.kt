package com.torravel.foreign.measure.bean

import measure.MeasuredData
import report.MeasureReport

/** The baseline record picked for comparison and the latest report it is compared with. */
class CompareResultData(
    @JvmField var compareData: MeasuredData? = null,
    @JvmField var latestReport: MeasureReport? = null
)
