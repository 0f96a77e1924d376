package com.torravel.foreign.domain.other.data

import java.util.Date

/** Whole days from date to now; 0 for no date. */
fun daysSince(date: Date?): Int = if (date == null) 0 else DateUtils.daysBetween(date, Date())
