package chart

/**
 * The parts of a day the trend chart can be drawn for, by their position in the fragment's
 * day-part list (morning, afternoon, all day).
 */
object DayParts {
    const val morningId = 0
    const val afternoonId = 1
    const val allDayId = 2

    val parts = listOf(morningId, afternoonId, allDayId)
}
